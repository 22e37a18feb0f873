/*
 * Shows a settlement form in one window, with boxes for receiver, status, seal and observation
 * plus an Enviar button. The status and observation boxes start with the current values from
 * ZoomStatusObservaciones. A right press rewrites one of them when it holds focus, and focus is
 * tracked through an index kept by hand. Enviar starts a ZoomNetworkManager in LIQUIDAR mode on
 * its own thread, passing the receiver text, the status code, the observation and the seal box
 * text.
 */
package com.selratec.edelivery;


import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mwt.Button;
import mwt.Component;
import mwt.EventListener;
import mwt.Label;
import mwt.Skin;

/**
 * Settlement form with fields for receiver, status, seal and observation. Enviar sends them
 * through ZoomNetworkManager in LIQUIDAR mode.
 */
public class ZoomCanvasLiq extends Canvas implements Runnable,EventListener{
	
	ZoomWindow win;
	Display disp;
		
	final int ACTION_EXIT=1;
		
	boolean exit;

	int width;
	int height;
	
	Button btt;
	
	ZoomTextBox txtBoxDestinatario;
	ZoomTextBox txtBoxStatus;
	ZoomTextBox txtBoxGPS;
	ZoomTextBox txtBoxObs;
	
	/**
	 * Source of status and observation values; ze and zobs hold the ones currently shown.
	 */
	ZoomStatusObservaciones zeo;
	ZoomEstatus ze;
	ZoomObs zobs;
	
	/**
	 * Position of focus in add order, kept by keyPressed rather than read from win.
	 */
	int index;
	
	public ZoomCanvasLiq(Display d){
		super();
		
		index=0;
		
		btt=null;		
		
		txtBoxDestinatario=null;
		txtBoxStatus=null;
		txtBoxGPS=null;
		txtBoxObs=null;	
		
		zeo=new ZoomStatusObservaciones();
				
		disp=d;
		
		width=getWidth();
		height=getHeight();
		ZoomFonts font=new ZoomFonts(ZoomFonts.loadImages("b/"),ZoomFonts.charset,0);
		Label.setDefaultFont(0, font);
		
		int[] winColors={0xebebeb, 0xebebeb, 0xffffff, 0x71a0e8, 0xffffff};  
		
		win=new ZoomWindow(10, 50, 300, height);
		
		ze=zeo.getEstatusActual();
		zobs=zeo.getObsActual();
		
		txtBoxDestinatario=new ZoomTextBox(155,5,100,20,font);
		txtBoxStatus=new ZoomTextBox(155,25,50,20,font);
		txtBoxStatus.setWriteOnly(true);
		
		txtBoxGPS=new ZoomTextBox(155,45,50,20,font);
		txtBoxObs=new ZoomTextBox(45,65,250,20,font);
		txtBoxObs.setWriteOnly(true);
		
		// Copies the status abbreviation and the observation into their boxes one character at a
		// time.
		for(int i=0;i<ze.siglas.length();i++){
			txtBoxStatus.text.append(ze.siglas.charAt(i));
		}	
		
		for(int i=0;i<zobs.obs.length();i++){
			txtBoxObs.text.append(zobs.obs.charAt(i));
		}		
				
		Button.setDefaultSkin(0, new Skin(eDelivery.bttColors));	
		Button.setDefaultSkin(2, new Skin(eDelivery.bttColorsP));	
		
		Button.setDefaultFont(0, font);
		Button.setDefaultFont(2, font);
		Button.setDefaultFont(1, font);		
				
		win.setSkin(0, new Skin(winColors));
						
		win.add(txtBoxDestinatario);
		win.add(txtBoxStatus);
		win.add(txtBoxGPS);
		win.add(txtBoxObs);
		
		win.add(new Label(50,5,100,20,"Receptor "));
		win.add(new Label(50,25,62,20,"Estatus "));
		win.add(new Label(50,45,62,20,"Sello "));
		win.add(new Label(10,65,30,20,"Obs "));
		
		btt=new Button(width/2-50,height/2+20,65,20,"Enviar",this,1);
		win.add(btt);
		win.setFocusFirst();
	}
	
	public void run() {
		try{
			while (!exit) {
				repaint();
				serviceRepaints();
				Thread.sleep(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	public void processEvent(int event, Component component, Object[] param){
		System.out.println("Liquidar");

		// The status is sent as ze.codestatus, not the abbreviation shown, and the seal value
		// comes from the box named txtBoxGPS.
		eDelivery.Nmanager= new ZoomNetworkManager(txtBoxDestinatario.text.toString(),ze.codestatus, zobs.obs,txtBoxGPS.text.toString(),ZoomNetworkManager.LIQUIDAR);
		new Thread(eDelivery.Nmanager).start();	
	}
	
	protected void keyPressed(int keyCode) {		
		int ACTION=eDelivery.canvas.getGameAction(keyCode);		
		// Game actions are handled only for key codes -5 to -1; every key still goes to the window
		// below.
		if(keyCode>-6 && keyCode<0){
			switch(ACTION){
			case Canvas.UP:
				win.setFocusPrevious();
				// index wraps through 0 to 4 in step with the focus moves. In add order, 1 is the
				// status box, 3 the observation box and 4 the Enviar button.
				if(index==0){
					index=4;
				}else{
					index--;
				}
				System.out.println("IDX: "+index);
			break;
			case Canvas.DOWN:
				if(index==4){
					index=0;
				}else{
					index++;
				}
				win.setFocusNext();
			break;
			case Canvas.FIRE:
				// Fire clicks Enviar whatever has focus.
				btt.click();
			break;
			case Canvas.RIGHT:
				if(index==1){
					changeNextStatus();
				}
				if(index==3){
					changeNextObs();
				}
				
				System.out.println("TomarAccion: "+win.getFocus().getClass().toString());
			break;
			}
		}	
		win.setKeyState(keyCode, 1, true);			
	}
		
	/**
	 * Rereads the status from zeo and replaces the box text with a new buffer filled with its
	 * abbreviation.
	 */
	public void changeNextStatus(){
		ze=zeo.getEstatusActual();
		txtBoxStatus.text=new StringBuffer();
		for(int i=0;i<ze.siglas.length();i++){
			txtBoxStatus.text.insert(i,ze.siglas.charAt(i));
		}	
	}
	
	/**
	 * Same as changeNextStatus, for the observation text.
	 */
	public void changeNextObs(){			
		zobs=zeo.getObsActual();			
		txtBoxObs.text=new StringBuffer();
		for(int i=0;i<zobs.obs.length();i++){
			txtBoxObs.text.insert(i,zobs.obs.charAt(i));
		}			
	}
	
	protected void keyReleased(int keyCode) {
	}
	
	public void paint(Graphics g) {	
		try{					
			// The header image is loaded from the resource on every paint and centred at the top.
			g.drawImage(Image.createImage("/mwt/zoom_top.png"),width/2, 0, Graphics.TOP|Graphics.HCENTER);
			win.paint(g);					
		}catch(Exception e){
			e.printStackTrace();
		}							
	}
}
