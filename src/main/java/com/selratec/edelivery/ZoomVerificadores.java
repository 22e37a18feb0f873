package com.selratec.edelivery;

public class ZoomVerificadores {

	static final int  VERIFICAR_GUIAS = 0;

	/*
	Compara usuario, ruta y fecha actual con
	el valor guardado en el registro 1. Si son
	iguales retorna FALSE; si no, guarda el
	nuevo valor en ese registro y retorna TRUE.
	*/
	public static boolean verificarGuias(final String codusuario,
							  final String ruta)
	{
			String new_val = null;
			String val     = null;
			String fecha	 = ZoomMisc.getFecha();

			// For example, the same user and route on a new day produce a different key, so the
			// check returns true again.
			new_val = codusuario	+
						 "|"         +
						 ruta        +
						 "|"			 +
						 fecha;

			//Obteniendo el valor de la base de datos
			val = eDelivery.zbm.getRegistro(1);

			System.out.println("NEW_VAL: "+new_val);
			System.out.println("VAL: "+val);

			// equalsIgnoreCase returns false for a null val, so an empty record counts as a
			// change.
			if(new_val.equalsIgnoreCase(val))
				return false;
			else
			{
				//Colocando los nuevos valores en la base de datos
				System.out.println("Escribiendo Registros");
				eDelivery.zbm.deleteRegistro(1);
				eDelivery.zbm.insertRegistro(new_val);
				System.out.println("Escribi Registros ya!");

				return true;
			}
	}
}
