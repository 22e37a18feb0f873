package com.selratec.edelivery;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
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
 * This Canvas serves as the Main Menu for the application. From here the representative will be able to liquidate shipments (Liquidacion de Envios),
 * query shipments (Consulta de Envios), do a Synchronization with the server (Sincronizar), upgrade the app (Actualizar) or just leave it (Salir).
 */
public class MenuCanvas extends Canvas implements Runnable, EventListener, CommandListener 
{
    ZoomWindow win;
    Display disp;

    final int ACTION_EXIT = 1;
    final int ACTION_GUIAS = 2;
    final int ACTION_SALIR = 3;
    final int ACTION_SYNC = 4;


    boolean exit = false;
    int width, height;    

    String ID = "4";

    ZoomFonts font, font_w;
    
    /**
     * Constructor with UI Initialization
     */
    public MenuCanvas(Display d)
    {
        disp = d;

        // Initialize Fonts
        font = new ZoomFonts(ZoomFonts.loadImages("b/"), ZoomFonts.charset, 0);
        font_w = new ZoomFonts(ZoomFonts.loadImages("w/"), ZoomFonts.charset, 0);
        
        // Add Title Button
        Button.setDefaultFont(0, font_w);
        // Button font and skin defaults are static and shared by every Button. The title button
        // gets the font loaded from "w/" and the TbttColors skin only because it is built before
        // the defaults are switched below.
        Button.setDefaultSkin(0, new Skin(eDelivery.TbttColors));
        ZoomButtonW bttTitle = new ZoomButtonW(10,  5, 280, 20, "Menu Principal", this, ACTION_EXIT);
        // The title is not focusable, so every focusable component in the window is a plain
        // Button. The cast in keyPressed relies on this.
        bttTitle.setFocusable(false);
        
        // Define the fonts
        Button.setDefaultFont(0, font);
        // All three default slots get the same font, so a button's text looks the same in every
        // state.
        Button.setDefaultFont(1, font);
        Button.setDefaultFont(2, font);
        Button.setDefaultSkin(0, new Skin(eDelivery.bttColors));
        Button.setDefaultSkin(1, new Skin(eDelivery.bttColorsF));
        Button.setDefaultSkin(2, new Skin(eDelivery.bttColorsP));
        
        // Create Buttons
        Button bttGuias = new Button(10, 25, 280, 20, "Liquidacion de Envios", this, ACTION_GUIAS);
        Button bttConsulta = new Button(10, 45, 280, 20, "Consulta de Envios", this, ACTION_EXIT);
        Button bttSync = new Button(10, 65, 280, 20, "Sincronizar", this, ACTION_SYNC);
        Button bttUpdate = new Button(10, 85, 280, 20, "Actualizar", this, ACTION_EXIT);
        Button bttSalir = new Button(10, 105, 280, 20, "Salir", this, ACTION_SALIR);
        
        // Get Window Dimensions
        width = getWidth();
        height = getHeight();
        
        // Define main window
        Label.setDefaultFont(0, font);
        // The window starts at y=50, below the top banner drawn in paint. With height-60 it ends
        // 10 px above the bottom: on a 320 px canvas it runs from 50 to 310.
        win = new ZoomWindow(10, 50, 300, height-60);
        win.setSkin(0, new Skin(eDelivery.winColors));
        
        // Set ID's (processEvent dispatches on them)
        bttTitle.setId("-10");
        // processEvent calls Integer.parseInt on these ids, so each must be a decimal integer
        // string. The title's "-10" matches no case there and is ignored.
        bttGuias.setId("0");
        bttConsulta.setId("1");
        bttSync.setId("2");
        bttUpdate.setId("3");
        bttSalir.setId("4");
        
        // Add Buttons to the main window
        win.add(bttTitle);
        win.add(bttGuias);
        win.add(bttConsulta);
        win.add(bttSync);
        win.add(bttUpdate);
        win.add(bttSalir);
        
        // Add Commands
        this.addCommand(new Command("Regresar", Command.BACK, 1));       
        
        // Set Commands Listener
        this.setCommandListener(this);

        // Finish Window
        win.setFocusFirst();
    }
    
    /**
     * Thread Run Method
     */
    public void run() 
    {
        try 
        {
            // Repaints about once a millisecond until exit becomes true.
            while (!this.exit)
            {
                this.repaint();
                Thread.sleep(1);
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Command Action Event Handler
     */
    public void commandAction(Command comm, Displayable displ) 
    {
        if ( comm.getCommandType() == Command.BACK)
        {
            // The Back soft key always returns to the route screen.
            eDelivery.manager.setCurrentState(ZoomManager.RUTA_SEL);
        }
    }

    /**
     * Button Action Event Handler
     */
    public void processEvent(int event, Component component, Object[] obj) 
    {
        System.out.println("El evento fue: " + event);
        // Dispatch uses the component id, not the event or action value. Only ids 0, 3 and 4 do
        // anything here.
        switch(Integer.parseInt(component.getId()))
        {
            case 0: // Liquidacion de Envios
            {
                if (eDelivery.vctGuias.size() > 0)
                    eDelivery.manager.setCurrentState(ZoomManager.GUIAS);
                else
                {
                    // Both static fields are set before the switch to the alert. NOGUIAS picks the
                    // alert text, and returnCanvas MENU is the state reached after Aceptar.
                    ZoomManager.erromsg = ZoomCanvasAlert.NOGUIAS;
                    ZoomManager.returnCanvas = ZoomManager.MENU;
                    eDelivery.manager.setCurrentState(ZoomManager.ALERT);            
                }
            }break;
            case 3: // Actualizar
            {
                eDelivery.Nmanager = new ZoomNetworkManager(ZoomNetworkManager.CHECKVER);
                new Thread(eDelivery.Nmanager).start();
            }break;
            case 4: // Salir
            {
                eDelivery.manager.closeApp();
            }break;
        }
    }

    /**
     * Key Pressed Event Handler
     */
    protected void keyPressed(int keyCode) 
    {
        System.out.println("KeyCode:");
        System.out.println(keyCode);
        System.out.println("Selected: " + win.getFocus().getId());
        // Game actions are looked up only for key codes -5 through -1. Every key still reaches the
        // window through setKeyState below.
        if ((keyCode > -6) && (keyCode < 0))
        {
            int ACTION = eDelivery.canvas.getGameAction(keyCode);
            switch (ACTION)
            {
                // UP and DOWN do nothing here, and no focus change is made in this method.
                case Canvas.UP : 
                case Canvas.DOWN : 
                {
                }break;
        
                case Canvas.FIRE : 
                {
                    System.out.println("FIRE");
                    Button clk = (Button) win.getFocus();
                    clk.click();
                }break;
        
                default : 
                {
                    System.out.println("Nothing");
                }
            }
        }

        // Every key is forwarded, including FIRE after the click above.
        win.setKeyState(keyCode, 1, true);
    }

    protected void keyReleased(int keyCode) 
    {
    }
    
    /**
     * Screen Rendering
     */
    public void paint(Graphics g) 
    {
        try 
        {
            // The banner image is loaded again on each paint and centred horizontally at the top.
            g.drawImage(Image.createImage("/mwt/zoom_top.png"), width/2, 0, Graphics.TOP | Graphics.HCENTER);
            win.paint(g);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
