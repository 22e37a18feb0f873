/*
 * Shows a login window with user and password boxes, a version label and an Ingresar button laid
 * out around mid-screen. Fire clicks the button, which starts a ZoomNetworkManager in VALIDAR mode
 * on a new thread with the user text and the password box's realtext. It then advances
 * eDelivery.manager.current_state by one directly.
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
 * Login screen. Ingresar starts ZoomNetworkManager in VALIDAR mode on a new thread.
 */
public class ZoomCanvasLogin extends Canvas implements Runnable,EventListener{
	
	ZoomWindow win;
	Display disp;
		
	final int ACTION_EXIT=1;
		
	boolean exit;

	int width;
	int height;
	
	Button btt;
	
	ZoomTextBox txtBoxLogin;
	ZoomPasswordBox txtBoxPassword;
	public ZoomCanvasLogin(Display d){
		super();
		
		btt=null;
		txtBoxLogin=null;
		txtBoxPassword=null;
				
		disp=d;
		
		width=getWidth();
		height=getHeight();
		ZoomFonts font=new ZoomFonts(ZoomFonts.loadImages("b/"),ZoomFonts.charset,0);
		Label.setDefaultFont(0, font);
		
		int[] winColors={0xebebeb, 0xebebeb, 0xffffff, 0x71a0e8, 0xffffff};  
		
		win=new ZoomWindow(10, 50, 300, 150);
		System.out.println("Height: "+height);
		System.out.println("Width: "+width);
		// Rows are placed relative to height/2, so the form moves with the screen size.
		txtBoxLogin=new ZoomTextBox(140,height/2-60,100,20,font);
		txtBoxPassword=new ZoomPasswordBox(140,height/2-30,100,20,font);
		
		Button.setDefaultFont(0, font);
		Button.setDefaultFont(2, font);
		Button.setDefaultFont(1, font);		
				
		win.setSkin(0, new Skin(winColors));
						
		win.add(txtBoxLogin);
		win.add(txtBoxPassword);
		
		win.add(new Label(70,height/2-60,60,20,"Usuario "));
		win.add(new Label(60,height/2-30,62,20,"Password "));
		win.add(new Label(width/2-60,height/2+30, 120, 20, "Version: "+eDelivery.VERSION));
		btt=new Button(width/2-50,height/2,65,20,"Ingresar",this,1);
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
		// Reads realtext from the password box rather than text.
		eDelivery.Nmanager= new ZoomNetworkManager(txtBoxLogin.text.toString(),txtBoxPassword.realtext.toString(),ZoomNetworkManager.VALIDAR);
		new Thread(eDelivery.Nmanager).start();	
	}
	
	protected void keyPressed(int keyCode) {		
		int ACTION=eDelivery.canvas.getGameAction(keyCode);		
		// Only key codes -5 to -1 are handled here.
		if(keyCode>-6 && keyCode<0){
			switch(ACTION){
			case Canvas.UP:
				win.setFocusPrevious();
			break;
			case Canvas.DOWN:
				win.setFocusNext();
			break;
			case Canvas.FIRE:
				System.out.println("FIRE");
				btt.click();
				// The state is advanced right after the click, without waiting for the validation
				// thread started by processEvent.
				eDelivery.manager.current_state++;
			break;
			default:
				System.out.println("Nothing");
			}
		}		
		// Every key also goes to the window so the focused box can take input.
		win.setKeyState(keyCode, 1, true);	
	}
	
	protected void keyReleased(int keyCode) {
	}
	
	public void paint(Graphics g) {	
		try{					
			g.drawImage(Image.createImage("/mwt/zoom_top.png"),width/2, 0, Graphics.TOP|Graphics.HCENTER);
			win.paint(g);					
		}catch(Exception e){
			e.printStackTrace();
		}							
	} 
	
}
