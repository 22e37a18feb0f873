/*
 * A Runnable that carries one remote call. The constructor used sets the inputs and the action
 * code, and run dispatches on that code. Each call creates a fresh ZoomSimpleXmlRpc, passes the
 * method name and parameters to CrearMensaje, and then calls the matching method. For the version
 * check, login and route calls, an err above zero sets the NOCONN message and moves ZoomManager to
 * ALERT.
 */
package com.selratec.edelivery;

import java.util.Vector;

public class ZoomNetworkManager implements Runnable{

    final static int NONE=0;
    final static int VALIDAR=1;
    final static int GUIAS=2;
    final static int CHECKVER=3;
    final static int LIQUIDAR=4;

    /**
     * Left at 0 (NONE) or given any unlisted value, run does nothing.
     */
    int action=0;
    String login,pass,ruta;

    Vector guias;

    /**
     * Inputs used only by the LIQUIDAR action.
     */
    String receptor,codestatus,obs,gps;


    public ZoomNetworkManager(int Action)
    {
        action=Action;
    }

    public ZoomNetworkManager(String receptor,String codestatus,String obs,String gps, int Action)
    {
        this.receptor=receptor;
        this.codestatus=codestatus;
        this.obs=obs;
        this.gps=gps;
        action=Action;
    }

    public ZoomNetworkManager(String ruta, int Action)
    {
        this.ruta=ruta;
        action=Action;
    }

    public ZoomNetworkManager(String login, String pass, int Action)
    {
        this.login=login;
        this.pass=pass;
        action=Action;
    }

    public void run()
    {
        switch(action)
        {

            case VALIDAR:
                this.ValidarMensajero(login, pass);

            break;

            case GUIAS:
                this.GetGuiasRuta(ruta);

            break;
    
			case CHECKVER:
				this.checkVersion();
			break;
			
            case LIQUIDAR:
                this.liquidarGuia();
            break;

        }
    }


    public void checkVersion()
    {

        ZoomSimpleXmlRpc xmlrpc= new ZoomSimpleXmlRpc();
        Vector params = new Vector();
        params.addElement(eDelivery.VERSION);

        // The message is built from the method name and parameters before the specific call is
        // made, and err is read afterwards.
        xmlrpc.CrearMensaje("CheckVersion", params);
		xmlrpc.checkVersion(eDelivery.VERSION);

        if(xmlrpc.err>0)
        {
				// The message is set before the state change so the ALERT canvas can read it when
				// ZoomManager builds it.
				ZoomManager.erromsg=ZoomCanvasAlert.NOCONN;	
                eDelivery.manager.setCurrentState(ZoomManager.ALERT);
        }
    }


    public void liquidarGuia()
    {

        ZoomSimpleXmlRpc xmlrpc= new ZoomSimpleXmlRpc();

        xmlrpc.liquidarGuia(receptor, codestatus, obs, gps);

    }

    public void ValidarMensajero(String login,String pass)
    {

        
        System.out.println("TESTING Network Manager...");
        System.out.println("Login: "+login);
        // The password itself is not logged.
        System.out.println("Password: ***");

        ZoomSimpleXmlRpc xmlrpc= new ZoomSimpleXmlRpc();
        Vector params = new Vector();
        params.addElement(login);
        params.addElement(pass);

        xmlrpc.CrearMensaje("ValidarMensajero", params);
        xmlrpc.ValidarMensajero(login, pass);
        
        if(xmlrpc.err>0)
        {
                ZoomManager.erromsg=ZoomCanvasAlert.NOCONN;
                eDelivery.manager.setCurrentState(ZoomManager.ALERT);
        }
        
    }


    public void GetGuiasRuta(String ruta)
    {

        System.out.println("TESTING Network Manager...");
        System.out.println("Here in GetGuiasRuta: "+ruta);

        ZoomSimpleXmlRpc xmlrpc= new ZoomSimpleXmlRpc();
        Vector params = new Vector();
        params.addElement(ruta);


        xmlrpc.CrearMensaje("GetGuiasRuta", params);
        // A failure does not throw here; it shows up only through err.
        xmlrpc.GetGuiasRuta(ruta);
        if(xmlrpc.err>0)
        {
                ZoomManager.erromsg=ZoomCanvasAlert.NOCONN;
                eDelivery.manager.setCurrentState(ZoomManager.ALERT);
        }

    }

    
    
}
