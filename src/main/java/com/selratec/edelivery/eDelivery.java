/*
 * Starts the eDelivery MIDlet and holds its shared state in static fields, so any class in the
 * package reaches the display, managers, user data and guide lists through this class. On first
 * start, startApp builds the display, ZoomManager, user data and ZoomDBManager, opens the database
 * and runs the manager on its own thread. destroyApp closes the database. The five-entry colour
 * arrays follow the order given by their inline comments.
 */
package com.selratec.edelivery;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class eDelivery extends MIDlet{
	
  static String URL = "http://www.downloads.example/eDeliveryZoom.jar";
  static String VERSION = "1.6";
  
  /**
   * Holds the running MIDlet and also serves as the already-started flag tested at the top of
   * startApp.
   */
  static MIDlet instance;
  static Canvas canvas;
  static Display disp;
  /**
   * These three Vectors are created when the class loads, not in startApp, so they exist before
   * setup and keep their contents across pause and resume.
   */
  static Vector vctGuias = new Vector();
  static Vector vctGuiasSelected = new Vector();
  static Vector vctGuiasPending = new Vector();
  static ZoomUserData userData;
  static ZoomManager manager;
  static ZoomNetworkManager Nmanager;
//**********************************************************************************************
  static final int[] winColors = {
	0xEBEBEB, //BackGround color
	0xEBEBEB, //skimColor
	0xFFFFFF, //textColor			
	0x71A0E8, //fillColor
	0xFFFFFF, //viewFillColor
  };
//**********************************************************************************************
  static final int[] winColors2 = {
	0xFFFFFF, //BackGround color
	0xEBEBEB, //skimColor
	0xFFFFFF, //textColor			
	0x71A0E8, //fillColor
	0xFFFFFF, //viewFillColor
  };
//**********************************************************************************************
  static final int[] bttColors = {
	0xFFFFFF, //BackGround color
	0xFFFFFF, //skimColor
	0xFFFFFF, //textColor			
	0x71A0E8, //fillColor
	0xFFFFFF, //viewFillColor
  };
//**********************************************************************************************
  static final int[] bttColorsF = {
	0xEBEBEB, //BackGround color
	0xEBEBEB, //skimColor
	0x000000, //textColor			
	0x71A0E8, //fillColor
	0x71A0E8, //viewFillColor
  };
//**********************************************************************************************
  static final int[] bttColorsP = {
	0xEBEBEB, //BackGround color
	0xEBEBEB, //skimColor
	0xFFFFFF, //textColor			
	0x000000, //fillColor
	0x000000, //viewFillColor
  };
//**********************************************************************************************
  static final int[] TbttColors = {
	0x3E58B7, //BackGround color
	0xFFFFFF, //skimColor
	0xFFFFFF, //textColor			
	0x3E58B7, //fillColor
	0x3E58B7, //viewFillColor
  };
//**********************************************************************************************  
  static final int[] TbttColorsF = {
	0x3E58B7, //BackGround color
	0x000000, //skimColor
	0x000000, //textColor			
	0x3E58B7, //fillColor
	0x3E58B7, //viewFillColor
  };
//**********************************************************************************************   
  static ZoomDBManager zbm;
  
  
    	
	protected void startApp(){
		// On resume the platform calls startApp again; all is set up already and stays as it is.
		if(instance == this) return;
		// Any exception during setup is printed and swallowed, so statics assigned after the
		// failing step stay null.
		try{
			// Set before any other setup so that a later startApp returns at the guard even if
			// this setup failed, and setup is never retried.
			instance = this;
		    disp = Display.getDisplay(this);
		    // The display must be fetched first because the manager is built from it.
		    manager = new ZoomManager(disp);
		    userData = new ZoomUserData();
		    zbm = new ZoomDBManager("identificador", true);
		    // The database is opened before the manager thread starts.
		    zbm.openDB();
		    // The manager runs on its own thread, so startApp returns to the platform while that
		    // thread keeps working.
		    Thread th = new Thread(manager);
			th.start();
		}catch(Exception  e){
			e.printStackTrace();
		}
	  }
//**********************************************************************************************	 
	 

	  protected void pauseApp(){ 
		  
	  }

//**********************************************************************************************	  
	  protected void destroyApp(boolean unconditional) {
		  // Needs zbm from startApp; if setup failed before zbm was created, it is still null
		  // here.
		  zbm.closeDB();
		  System.out.println("Destroying");
	  }
 
  }
