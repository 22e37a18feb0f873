/*
 * Builds the status and observation catalogs from the two built-in strings and offers lookups on
 * them. The constructor splits statuses into ZoomEstatus objects and obss into ZoomObs objects
 * with separate. The get methods then scan these vectors linearly and return the first match or
 * null. getEstatusActual and getObsActual step through the same vectors one item per call and wrap
 * to the start; their counters are static, so every instance shares them.
 */
package com.selratec.edelivery;

import java.util.Vector;

public class ZoomStatusObservaciones{

	/**
	 * Count of statuses already handed out by getEstatusActual, 0 before the first call; being
	 * static, it is not reset when a new instance is built.
	 */
	static int index_st =  0;
	static int	index_obs = 0;

   //Vectores auxiliares
	Vector aux  = new Vector();
	/**
	 * Scratch vectors for the constructor only; it sets both to null when it is done.
	 */
	Vector aux2 = new Vector();

	//Vectores con la
	//informacion
	Vector obs    	= new Vector();
	/**
	 * Filled once by the constructor in string order, which is the order both the lookups and the
	 * cycling methods follow.
	 */
	Vector status 	= new Vector();

	/**
	 * Entries are "codobs:text:codestatus" separated by "|". The text is what lies between the first
	 * and the last ":", so it may hold a ":" itself. Trailing "\n" in a text stays part of it.
	 */
	String obss = "1:VERIFICAR SERVICIO:44|2:VERIFICAR PESO:44|3:VERIFICAR DIRECCION DE ENTREGA:45|4:CONTACTAR AL DESTINATARIO:45|5:CONTACTAR AL REMITENTE:45|6:CONTACTAR AL ALIADO COMERCIAL:45|9:FALTA PUNTO DE REFERENCIA:22|10:FALTA NOMBRE DEL EDIFICIO / CASA:22|11:FALTA NUMERO DEL APARTAMENTO / CASA:22|12:DESTINATARIO AUSENTE:28|13:DESTINATARIO MUDADO:28|16:EMPRESA CERRADA:28|18:NO CONOCEN AL DESTINATARIO:28|19:EL CLIENTE NO ACEPTA LA ENTREGA POR SER UN COD:28|20:FALTA PERSONA CONTACTO:28|21:ZONA NO CUBIERTA POR ZOOM:42|22:MANIFESTACIONES / HUELGA:42|24:NO TIENE INTERCOMUNICADOR:42|25:NO TIENE TIMBRE:42|27:SE GENERA FACTURA DEL ENVIO:31|28:PROBLEMA DE EMBALAJE:11|29:CUSTODIA POR SEGURIDAD:13|30:IDENTIFICACION ERRADA:13|31:RETRASO POR CAUSAS AJENAS AL CONTROL DE ZOOM:13|32:MATERIAL PROHIBIDO:13|33:MAL ENRUTADO:11|35:ACCIDENTE DE TRANSITO:11|36:ROBO:11|38:FALTA DE TIEMPO:11|39:RETRASO POR CAUSAS AJENAS AL CONTROL DE ZOOM\n:13|40:MATERIAL PROHIBIDO\n:13|41:MAL ENRUTADO\n:11|42:TRANSPORTE ACCIDENTADO\n:13|44:ROBO\n:13|46:FALTA DE TIEMPO\n:13|43:ACCIDENTE DE TRANSITO:13|45:FALTA DE FISICO Y PRUEBA DE ENTREGA\n:13|7:DIRECCION INCOMPLETA:22|8:DIRECCION INCORRECTA:22|14:CLIENTE NO ACEPTA LA ENTREGA:28|17:NADIE EN CASA:28|48:RETARDO EN EL  TRANSPORTE MARITIMO\n:49|49:RETARDO EN EL  TRANSPORTE TERRESTRE\n:49|50:FALLA DE ENLACE\n:49|51:OBSTACULO EN LA VIA\n:49|52:ACCIDENTE DE TRANSITO\n:49|53:FALTANTE DE PIEZA\n:49|47:RETARDO EN EL  TRANSPORTE AeREO:49|37:FALTA DE FISICO Y PRUEBA DE ENTREGA:11|15:DESTINATARIO DE VACACIONES:28|26:FECHA ESPERADA DE PAGO: DIA / MES / ANO:31|23:IMPIDEN EL ACCESO AL MENSAJERO:42|34:TRANSPORTE ACCIDENTADO:11";
	/**
	 * Entries are two ":" fields separated by "|"; the constructor passes them to ZoomEstatus in
	 * order, giving 17 statuses.
	 */
	String statuses = "42:AD|83:CO|86:DT|7:E|47:ED|18:EP|51:F|82:FE|31:HD|22:IA|11:LF|28:NH|46:R|20:RD|15:RO|17:RR|25:ZA";

	public ZoomStatusObservaciones() {


		//Obteniendo los Status
		aux = separate(statuses,"|");
		for(int i=0;i<aux.size();i++)
		{
			aux2 = separate((String)aux.elementAt(i),":");
			status.addElement( new ZoomEstatus((String)aux2.elementAt(0),(String)aux2.elementAt(1)) );
		}

		//Obteniendo las observaciones
		aux = separate(obss,"|");
		for(int i=0;i<aux.size();i++)
		{
			// The whole entry is kept so the text can be cut between the first and last ":", since
			// the split pieces lose any ":" inside the text.
			String entry = (String) aux.elementAt(i);
			aux2 = separate(entry,":");
			// ZoomObs receives the fields as code, codestatus, text: the first piece, the last one
			// and all between them.
			obs.addElement( new ZoomObs( (String)aux2.elementAt(0),(String)aux2.lastElement(),entry.substring(entry.indexOf(':')+1,entry.lastIndexOf(':'))));
		}


		// The lookups never touch aux or aux2, so dropping them frees the parse pieces.
		aux  = null;
		aux2 = null;

	}


	/**
	 * Returns the first status whose code equals codestatus exactly, with case mattering, or null
	 * when none does; ze starts as a new object only to be overwritten by the scan.
	 */
	public ZoomEstatus getStatusCodEstatus(final String codestatus)
	{
	   boolean 	found 	= false;
	   ZoomEstatus ze			= new ZoomEstatus();

		for(int i=0;i < status.size();i++)
		{
			ze = (ZoomEstatus)status.elementAt(i);
			if(ze.getCodestatus().equals(codestatus))
			{
				found = true;
				break;
			}
		}

		if(found)
			return ze;
		else
			return null;
	}

	public ZoomEstatus getStatusSiglas(final String siglas)
	{
	   boolean 	found 	= false;
	   ZoomEstatus ze			= new ZoomEstatus();

		for(int i=0;i < status.size();i++)
		{
			ze = (ZoomEstatus)status.elementAt(i);
			if(ze.getSiglas().equals(siglas))
			{
				found = true;
				break;
			}
		}

		if(found)
			return ze;
		else
			return null;
	}


	/**
	 * Several observations share a codestatus, so this returns the first in obss order: for "44"
	 * it is the entry with code "1".
	 */
	public ZoomObs getObsCodEstatus(final String codestatus)
	{
	   boolean 	found 	= false;
	   ZoomObs 		zobs		= new ZoomObs();

		for(int i=0;i < obs.size();i++)
		{
			zobs = (ZoomObs)obs.elementAt(i);
			if(zobs.getCodestatus().equals(codestatus))
			{
				found = true;
				break;
			}
		}

		if(found)
			return zobs;
		else
			return null;
	}


	/**
	 * Codes in obss are not in numeric order, so the scan compares strings across the whole list
	 * and stops at the first equal code.
	 */
	public ZoomObs getObsCodObs(final String codobs)
	{
	   boolean 	found 	= false;
	   ZoomObs 		zobs		= new ZoomObs();

		for(int i=0;i < obs.size();i++)
		{
			zobs = (ZoomObs)obs.elementAt(i);
			if(zobs.getCodobs().equals(codobs))
			{
				found = true;
				break;
			}
		}

		if(found)
			return zobs;
		else
			return null;
	}



	//Esta funcion recorre, por asi decirlo,
	//el vector de estatus a medida que se
	//va llamando la misma
	public ZoomEstatus getEstatusActual()
	{

		// Wraps once every status has been returned: with 17 statuses, calls return elements 0
		// through 16, then the 18th call sets index_st to 1 and returns element 0 again. An empty
		// vector would make elementAt(0) throw.
		if(index_st >= status.size())
		   index_st =  1;
		else
			index_st++;

		return (ZoomEstatus)status.elementAt(index_st-1);
	}


	//Esta funcion recorre, por asi decirlo,
	//el vector de observaciones a medida que se
	//va llamando la misma
	public ZoomObs getObsActual()
	{

		// Same cycle as getEstatusActual, run over obs with its own static counter.
		if(index_obs >= obs.size())
		   index_obs =  1;
		else
			index_obs++;

		return (ZoomObs)obs.elementAt(index_obs-1);
	}

	/**
	 * Splits on sep, skipping one character after each match, so sep acts as a single character.
	 * Empty pieces between adjacent separators are kept but a trailing empty piece is dropped:
	 * "a::b" gives a, "", b, while "a:" gives only a, and an empty string gives an empty vector.
	 */
	public Vector separate(String some,final String sep)
	{
		 int l_idx 	 		= 0;
		 int idx   	 		= -1;
		 String 	 rest	= some;
		 boolean     cont   = true;

		 Vector result  = new Vector();

		while(cont)
		{
		 idx = rest.indexOf(sep);

		 if(idx != -1)
		 {
		 	// l_idx stays 0 because rest is cut down to the text after each separator.
		 	result.addElement( rest.substring(l_idx,idx) );
		 	rest = rest.substring(idx+1,rest.length());
		 }
     else
        cont = false;
		}

   	if(!"".equalsIgnoreCase(rest) )
		result.addElement(rest);

		return result;
  	}

}
