/*
 * Shows the fields of one ZoomGuia, chosen by ZoomManager.detguia from eDelivery.vctGuias, as six
 * labelled text boxes in a full-height window. The constructor reads the Guia once and copies each
 * field into its box through setText. run repaints in a loop, and the arrow keys move focus
 * between components. Any soft-key command returns to the GUIAS state. Because the Guia is read
 * only at construction, detguia must point at an existing element before this screen is built.
 */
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
import mwt.Label;
import mwt.Skin;

/**
 * This Canvas shows the details of the selected Guia in read-only text boxes.
 */
public class ZoomCanvasDetalles extends Canvas implements Runnable, CommandListener
{
    ZoomWindow win;
    Display disp;
    
    final int ACTION_EXIT = 1;
    
    boolean exit = false;
    int width, height; 
    
    Button btt = null;
    /**
     * This new ZoomGuia is replaced in the constructor by the selected element of vctGuias.
     */
    ZoomGuia zg = new ZoomGuia();
    ZoomTextBox txtBoxNroRef = null, txtBoxNroZoom = null, txtBoxCodServ = null, txtBoxNroPiezas = null, txtBoxTipoEnvio = null, txtBoxDestinatario = null; 
    
    /**
     * Constructor
     *
     * @param d Display
     */
    public ZoomCanvasDetalles(Display d)
    {
        disp = d;
        
        // An index outside vctGuias makes elementAt throw, so the screen cannot be built unless
        // detguia is set to a valid position first.
        zg = (ZoomGuia)eDelivery.vctGuias.elementAt(ZoomManager.detguia);
        
        // Get Window Dimensions
        width = getWidth();
        height = getHeight();
        
        // Define the fonts        
        ZoomFonts font = new ZoomFonts(ZoomFonts.loadImages("b/"), ZoomFonts.charset, 0);
        Label.setDefaultFont(0, font);
        int[] winColors = {0xEBEBEB, 0xEBEBEB,0xFFFFFF,0x71A0E8,0xFFFFFF};

        // Define main window
        win = new ZoomWindow(10, 50, 300, height);
            
        // Create and add TextBoxes
        txtBoxNroRef = new ZoomTextBox(80, 5, 200, 20, font);
        // Each box sits at x = 80 on its own 20-pixel row starting at y = 5, level with the label
        // at x = 5 on the same row; NroRef, for example, pairs its box at y = 5 with the label
        // "NroRef" at y = 5.
        txtBoxNroRef.setWriteOnly(true);
        setText(txtBoxNroRef, zg.getNroRef());

        txtBoxNroZoom = new ZoomTextBox(80, 25, 200, 20, font);
        txtBoxNroZoom.setWriteOnly(true);
        setText(txtBoxNroZoom, zg.getNroZoom());
        
        txtBoxCodServ = new ZoomTextBox(80, 45, 200, 20, font);
        txtBoxCodServ.setWriteOnly(true);
        setText(txtBoxCodServ, zg.getCodServicio());
        
        txtBoxNroPiezas = new ZoomTextBox(80, 65, 200, 20, font);
        txtBoxNroPiezas.setWriteOnly(true);
        setText(txtBoxNroPiezas, zg.getNroPiezas());
        
        txtBoxTipoEnvio = new ZoomTextBox(80, 85, 200, 20, font);
        txtBoxTipoEnvio.setWriteOnly(true);
        setText(txtBoxTipoEnvio, zg.getTipoEnvio());
        
        txtBoxDestinatario = new ZoomTextBox(80, 105, 200, 20, font);
        txtBoxDestinatario.setWriteOnly(true);
        setText(txtBoxDestinatario, zg.getDestinatario());
        
        // Only button fonts are set here; this screen creates no button, and these static defaults
        // are shared by buttons built later elsewhere.
        Button.setDefaultFont(0, font);
        Button.setDefaultFont(2, font);
        Button.setDefaultFont(1, font);
        
        // Set Window Colors
        win.setSkin(0, new Skin(winColors));
        
        // Add Components
        win.add(new Label(5, 5, 60, 20, "NroRef"));
        win.add(new Label(5, 25, 60, 20, "NroZoom"));
        win.add(new Label(5, 45, 60, 20, "CodServ"));
        win.add(new Label(5, 65, 60, 20, "NroPiezas"));
        win.add(new Label(5, 85, 60, 20, "TipoEnvio"));
        win.add(new Label(5, 105, 60, 20, "Dest"));
        win.add(txtBoxNroRef);
        win.add(txtBoxNroZoom);
        win.add(txtBoxCodServ);
        win.add(txtBoxNroPiezas);
        win.add(txtBoxTipoEnvio);
        win.add(txtBoxDestinatario);
        
        //Add SoftKeys
        this.addCommand(new Command("Regresar", Command.BACK, 1));
        // Registers this screen as the listener for its own Regresar command, so commandAction
        // receives it.
        this.setCommandListener(this);
        
        //Set first component focused
        win.setFocusFirst();
    }
    
    /**
     * Set Text
     *
     * @param btt TextBox to Modify
     * @param newtext New Value Text
     */
    public void setText(ZoomTextBox btt, String newtext)
    {
        // A new StringBuffer replaces the box's text, dropping earlier contents; inserting each
        // character at index i, the current end, appends it, so "AB" builds "A" then "AB". A null
        // newtext throws at length().
        btt.text = new StringBuffer();
        for (int i = 0; i < newtext.length(); i++)
        {
            btt.text.insert(i, newtext.charAt(i));
        }    
    }

    /**
     * Thread Run Method
     */
    public void run() 
    {
        try 
        {
            // Loops until exit turns true; an exception, such as an interrupt during sleep, ends
            // the loop after printing its trace.
            while (!this.exit)
            {                
                this.repaint();
                this.serviceRepaints();
                Thread.sleep(1);
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Button Action Event Handler
     */
    public void processEvent(int event, Component component, Object[] obj) 
    {
    }
    
    /**
     * Command Event Handler - SoftKeys
     */
    public void commandAction(Command comm, Displayable displ) 
    {
        // Any command, not only Regresar, switches to GUIAS, the state MenuCanvas opens for
        // Liquidacion de Envios.
        eDelivery.manager.setCurrentState(ZoomManager.GUIAS);
    }

    /**
     * Key Pressed Event Handler
     */
    protected void keyPressed(int keyCode) 
    {
        // The game action is taken from eDelivery.canvas before the key-code check; only codes -5
        // to -1 reach the switch, where UP and DOWN move focus back and forth among the window's
        // components.
        int ACTION = eDelivery.canvas.getGameAction(keyCode);        
        if ((keyCode > -6) && (keyCode < 0))
        {
            switch (ACTION)
            {
                case Canvas.UP : 
                {
                    win.setFocusPrevious();
                }break;
    
                case Canvas.DOWN : 
                {                    
                    win.setFocusNext();
                }break;
        
                case Canvas.FIRE : 
                {
                    System.out.println("FIRE");
                    // This screen has no button, so FIRE does nothing.
                    if (btt == null) break;
                    btt.click();
                    eDelivery.manager.current_state++;
                }break;
        
                default : 
                {
                    System.out.println("Nothing");
                }
            }
        }

        // Every key press, including codes outside -5 to -1, is still passed to the window.
        win.setKeyState(keyCode, 1, true);
    }

    /**
     * Releases are not forwarded, so the window only sees key presses.
     */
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
            // The header image is loaded again on each paint; if loading fails, the exception also
            // skips win.paint for that frame.
            g.drawImage(Image.createImage("/mwt/zoom_top.png"), width/2, 0, Graphics.TOP | Graphics.HCENTER);
            win.paint(g);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
