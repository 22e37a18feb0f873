package com.selratec.edelivery;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.torroza.XmlRpcClient;

/**
 * Sends XML-RPC calls to ZoomConf.url and moves eDelivery.manager to a new state based on each
 * reply. ValidarMensajero and GetGuiasRuta turn an exception into err, which ZoomNetworkManager
 * shows as the NOCONN alert; the other calls swallow theirs.
 */
public class ZoomSimpleXmlRpc{


	int			err = 0;
	static	boolean done = false;

	static	DataInputStream		ios;
	static	DataOutputStream		ous;
	static HttpConnection 	sc;


	static final String METHODCALL = "<?xml version='1.0'?><methodCall>";
	static final String CLOSEMETHODCALL = "</methodCall>";
	static final String METHODNAME = "<methodName>";
	static final String CLOSEMETHODNAME = "</methodName>";
	static final String METHODPARAMS = "<params>";
	static final String CLOSEMETHODPARAMS = "</params>";
	static final String METHODPARAM = "<param><value>";
	static final String CLOSEMETHODPARAM = "</value></param>";

	/**
	 * Static, and CrearMensaje only appends to it, so messages built by successive calls pile up
	 * in this one string, shared by all instances.
	 */
	static String mensaje = "";

	public boolean  AbrirSocket(){

      try {

      		sc =(HttpConnection)Connector.open(ZoomConf.url);

      } catch(Exception e){return false; }

        return true;
   }

	/**
	 * Builds a methodCall document that wraps every parameter as a string value. It consumes
	 * params: the vector is empty on return.
	 */
	public void CrearMensaje(String MethodName, Vector params){

		mensaje += METHODCALL;
      mensaje += METHODNAME;
		mensaje += MethodName;
		mensaje += CLOSEMETHODNAME;
		mensaje += METHODPARAMS;

		//debo recorrer el vector de parametros

		while (!params.isEmpty()) {

			// Taking from the front keeps the parameters in their original order in the message.
			Object value = params.elementAt(0);
			params.removeElementAt(0);
			params.trimToSize();


			mensaje+= 	METHODPARAM+"<string>"+value+"</string>"+ CLOSEMETHODPARAM;
		}

      mensaje += CLOSEMETHODPARAMS;

      mensaje += CLOSEMETHODCALL;

   }

	/**
	 * Makes one ProcesarGuiasDeliv call per entry in vctGuiasSelected. Each entry is a String
	 * holding an index into vctGuias.
	 */
	public  void liquidarGuia(String receptor,String codestatus,
										  String obs		,String sello)
	{
		try{

			String response =   "";
			Vector params = new Vector();
			Vector xmlArray = new Vector();
			Vector settled = new Vector();
			boolean refused = false;

			String GPS   = "";
			String fecha = ZoomMisc.getFecha();
			String hora  = ZoomMisc.getHora();
			eDelivery.vctGuiasSelected.trimToSize();

			System.out.println("***************************************************");
			System.out.println("***************************************************");
			System.out.println("***************************************************");
			System.out.println("***************************************************");
			System.out.println("***************************************************");
			System.out.println("SIZE: "+eDelivery.vctGuiasSelected.size());
			for(int i=0;i<eDelivery.vctGuiasSelected.size();i++)
			{

				XmlRpcClient xmlrpc = new XmlRpcClient(ZoomConf.url);
				System.out.println("VOY EN LA VEZ: "+i);

				ZoomGuia zg = (ZoomGuia)eDelivery.vctGuias.elementAt(Integer.parseInt( (String)eDelivery.vctGuiasSelected.elementAt(i) ) );

				// The ten fields go out in this order, not the argument order; sello comes before
				// obs. GPS is always empty here.
				xmlArray.addElement(zg.getNroZoom());
				xmlArray.addElement(receptor);
				xmlArray.addElement(codestatus);
				xmlArray.addElement(sello);
				xmlArray.addElement(obs);
				xmlArray.addElement(fecha);
				xmlArray.addElement(hora);
				xmlArray.addElement(eDelivery.userData.getCodUsuario());
				xmlArray.addElement(eDelivery.userData.getCodOficina());
				xmlArray.addElement(GPS);

				params.addElement(xmlArray);

				// A fault, or a reply that is not a String, counts as a null reply, so the remaining
				// guides are still sent.
				try{ response = (String)xmlrpc.execute("ProcesarGuiasDeliv",params); }catch(Exception e){ response = null; }
				System.out.println("Response***********************************: "+response);

				// A null or "false" reply sets NOCONN, returnCanvas GUIAS and state ALERT, but the loop
				// still goes on to the next guide. Any other reply besides "true" changes nothing.
				if(response == null)
				{
					refused = true;
					ZoomManager.erromsg  = ZoomCanvasAlert.NOCONN;
					ZoomManager.returnCanvas = ZoomManager.GUIAS;

					eDelivery.manager.setCurrentState(ZoomManager.ALERT);

				}
				else if(response.equalsIgnoreCase("true"))
				{
					//si es true entonces agrego la guia a las pendientes y la remuevo
					//de la lista de guias pues ya no la tengo que liquidar de vuelta

					System.out.println("Again");

					eDelivery.vctGuiasPending.addElement(zg.getNroZoom());
					// A settled guide moves from vctGuias to vctGuiasPending, keyed by its number.
					// It leaves vctGuias after the loop, so the indexes above stay valid.
					settled.addElement(zg);
				}
	          else if(response.equalsIgnoreCase("false"))
	          {
					refused = true;
					ZoomManager.erromsg  = ZoomCanvasAlert.NOCONN;
					ZoomManager.returnCanvas = ZoomManager.GUIAS;


					eDelivery.manager.setCurrentState(ZoomManager.ALERT);
	          }

	          // Both vectors are reused for the next guide, so they must be cleared here.
	          // Otherwise its fields would be appended after this guide's.
	          xmlArray.removeAllElements();
		       params.removeAllElements();
		       xmlrpc = null;

			}

			for(int i=0;i<settled.size();i++)
				eDelivery.vctGuias.removeElement(settled.elementAt(i));
			eDelivery.vctGuiasSelected.removeAllElements();

          // When a guide got a null or "false" reply, the alert stays until Aceptar returns to GUIAS.
          if(!refused)
          	eDelivery.manager.setCurrentState(ZoomManager.GUIAS);

		}catch(Exception e){} //Fin de Trin into Catch
    }

    /**
     * A reply equal to eDelivery.VERSION, ignoring case, gives NONEWVER; any other non-null reply
     * gives NEWVER. Both use returnCanvas MENU. A null reply gives NOCONN with returnCanvas INICIO.
     */
    public void checkVersion(String version)
	{

    	try{

			XmlRpcClient xmlrpc = new XmlRpcClient(ZoomConf.url);
			Vector params 		  = new Vector();
			Vector xmlArray	  = new Vector();

			xmlArray.addElement(version);
			params.addElement(xmlArray);

			String response = (String)xmlrpc.execute("CheckVersion",params);

			System.out.println("Response: "+response);

			if(response == null)
	      {
 					ZoomManager.erromsg  = ZoomCanvasAlert.NOCONN;
 					ZoomManager.returnCanvas = ZoomManager.INICIO;

				   eDelivery.manager.setCurrentState(ZoomManager.ALERT);

			}

	      else
	      {
		        System.out.println("RESPONSE: "+response);

	      	if( response.equalsIgnoreCase(eDelivery.VERSION) )
	      	{
				   System.out.println("HERE-1");
	      		ZoomManager.erromsg          = ZoomCanvasAlert.NONEWVER;
	      	}
	      	else
	      	{
					ZoomManager.erromsg  = ZoomCanvasAlert.NEWVER;
	      	}

				ZoomManager.returnCanvas = ZoomManager.MENU;
				eDelivery.manager.setCurrentState(ZoomManager.ALERT);
	      }

       }catch(Exception e){} //Fin de Trin into Catch
    }

	/**
	 * Switches to WAIT before the network call. A null reply gives NOCONN and an empty reply
	 * gives NOLOGIN, both with returnCanvas INICIO and state ALERT.
	 */
	public void ValidarMensajero(String login, String pass)
	{

	 	try{
		 		eDelivery.manager.setCurrentState(ZoomManager.WAIT);
				XmlRpcClient xmlrpc = new XmlRpcClient(ZoomConf.url);
				Vector params = new Vector();
				Vector xmlArray = new Vector();

				xmlArray.addElement(login);
				xmlArray.addElement(pass);
				params.addElement(xmlArray);

	       	//Response
				String response = (String)xmlrpc.execute("ValidarMensajero",params);

		      System.out.println("Response: "+response);

		      if(response == null)
		      {
			     			ZoomManager.erromsg  	    = ZoomCanvasAlert.NOCONN;
			     			ZoomManager.returnCanvas	= ZoomManager.INICIO;

							eDelivery.manager.setCurrentState(ZoomManager.ALERT);

				}

		      else if( "".equalsIgnoreCase(response) )
		      {
			     		ZoomManager.erromsg  	    = ZoomCanvasAlert.NOLOGIN;
			     		ZoomManager.returnCanvas	= ZoomManager.INICIO;

			     		eDelivery.manager.setCurrentState(ZoomManager.ALERT);

					}

		      else
		      {

						// The reply is "codusuario:codoficina"; for example, "15:3" stores user
						// code "15" and office "3".
						Vector data = separate(response,":");

		          	//set the values (codusuario and codoficina)
		          	eDelivery.userData.setCodUsuario( (String)data.elementAt(0) );
		          	eDelivery.userData.setCodOficina( (String)data.elementAt(1) );
		          	eDelivery.userData.setUsuario(login);

			     		eDelivery.manager.setCurrentState(ZoomManager.RUTA_SEL);

			   }

			} catch(Exception e){
				// A fault, a reply that is not a String or one without the ":" ends on the login screen.
				err = 1;
				ZoomManager.returnCanvas = ZoomManager.INICIO;
			} //Fin de Trin into Catch

	}

	/**
	 * The reply holds records separated by "|", each with six ":" fields passed in order to
	 * ZoomGuia. A reply with records replaces vctGuias and empties vctGuiasSelected.
	 */
	public void GetGuiasRuta(String ruta){

	try{

		eDelivery.manager.setCurrentState(ZoomManager.WAIT);
		String response = "";
	String fecha = getFecha();

				//Armando XML-RPC
	XmlRpcClient xmlrpc = new XmlRpcClient(ZoomConf.url);
	Vector params 		  = new Vector();
	Vector xmlArray	  = new Vector();

	xmlArray.addElement(eDelivery.userData.getCodOficina());
	xmlArray.addElement(ruta);
	xmlArray.addElement(fecha);

	params.addElement(xmlArray);

				//Response

            response = (String)xmlrpc.execute("GetDatosGuia",params);

			// A null reply gives NOCONN, an empty one NOGUIAS; both return to the route screen.
			if(response == null)
            {
					 ZoomManager.erromsg = ZoomCanvasAlert.NOCONN;
					 ZoomManager.returnCanvas = ZoomManager.RUTA_SEL;
					 eDelivery.manager.setCurrentState(ZoomManager.ALERT);

			}
			else
			{
            Vector data = separate(response,"|");

				// An empty reply splits into zero records and ends in the alert.
				if(data.size() > 0)
				{
					eDelivery.vctGuias.removeAllElements();
					eDelivery.vctGuiasSelected.removeAllElements();
					for(int i =0;i < data.size();i++)
				    {
						   Vector aux_guia = separate((String)data.elementAt(i),":");
						   System.out.println("Contando: "+i);

						   eDelivery.vctGuias.addElement(new ZoomGuia((String)aux_guia.elementAt(0),
																			   (String)aux_guia.elementAt(1),
																			   (String)aux_guia.elementAt(2),
																			   (String)aux_guia.elementAt(3),
																			   (String)aux_guia.elementAt(4),
																			   (String)aux_guia.elementAt(5)));
					}

					data = null;
					System.out.println("Ruta: "+ruta);
					eDelivery.userData.setRuta(ruta);

					eDelivery.manager.setCurrentState(ZoomManager.MENU);

				} //Fin de if(data.size() > 0)
				else
				{
					ZoomManager.erromsg = ZoomCanvasAlert.NOGUIAS;
					ZoomManager.returnCanvas = ZoomManager.RUTA_SEL;
					eDelivery.manager.setCurrentState(ZoomManager.ALERT);
				}
			}

		}catch(Exception e){
			// A fault, a reply that is not a String or a record with fewer than six fields ends on the
			// route screen.
			err = 1;
			ZoomManager.returnCanvas = ZoomManager.RUTA_SEL;
		} //Fin de Trin into Catch

	}


   /**
    * Splits on sep, which must be a single character, since the skip past the separator is one
    * char. "a::b" gives [a, "", b], "a:b:" gives [a, b], and "" gives []. A null some throws.
    */
   public Vector separate(String some,final String sep)
	{
		 System.out.println("HERE in separate: "+some);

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


  /**
   * Builds year-month-day without zero padding, so the length of the string varies.
   */
  public String getFecha(){

		Calendar now   = Calendar.getInstance();
		Date   	 now2  = new Date();

		now.setTime(now2);

		int 	 	ano   = now.get(Calendar.YEAR);

		//Calendar.MONTH empieza en cero
		int		mes	 = now.get(Calendar.MONTH)+1;
      int    	dia	 = now.get(Calendar.DAY_OF_MONTH);

    return (ano+"-"+mes+"-"+dia);
  }



}
