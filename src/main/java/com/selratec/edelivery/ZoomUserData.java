package com.selratec.edelivery;

/**
 * Holds the courier's office code, user name, user code and route. ValidarMensajero sets the first
 * three and GetGuiasRuta sets the route. Every field starts as "", which the getters return before
 * those calls.
 */
public class ZoomUserData {

	private  String codoficina = "";
	private  String usuario    = "";
	private  String codusuario = "";
	private  String ruta       = "";


	/*Getters*/
	public String getCodOficina(){

		return codoficina;
	}


	public String getUsuario()
	{
		return usuario;
	}

	public String getCodUsuario()
	{
		return codusuario;
	}


	public String getRuta()
	{
		return ruta;
	}


	/*Setters*/
	public void setCodOficina(final String value){
			 codoficina = value;
	}

	public void setUsuario(final String value)
	{
		 usuario = value;
	}

	public void setCodUsuario(final String value)
	{
		 codusuario = value;
	}

	public void setRuta(final String value)
	{
		 ruta = value;
	}


}
