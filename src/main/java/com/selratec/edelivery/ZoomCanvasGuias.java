/*
 * Lists the guides in eDelivery.vctGuias as rows of a check button, a Zoom-number label and a
 * reference label, at most seven at a time, and lets the user toggle each guide in
 * eDelivery.vctGuiasSelected. Key and button handlers change only index, page and the flags change
 * and selected. paint calls populateGuias when change is set, so every rebuild of the rows happens
 * on the paint path, driven by the repaint loop in run. Text in the search box switches the
 * rebuild from a paged window to a prefix filter. Liquidar moves on only when a guide is selected,
 * and left or right opens the focused guide's details.
 */
package com.selratec.edelivery;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import mwt.Button;
import mwt.Component;
import mwt.EventListener;
import mwt.Label;
import mwt.Skin;

public class ZoomCanvasGuias extends Canvas implements Runnable,EventListener,CommandListener{
	
	boolean winIsFocused=true;
	
	//Elementos de la intefaz
	ZoomGuia zGuiaAux;
	/**
	 * Top bar holding the user name, the search box and the route; it receives every key through
	 * setKeyState.
	 */
	ZoomWindow win;
	ZoomWindow win_src;
	ZoomScroll win2;
	ZoomTextBox txtBuscar;
	
	Display disp;
		
	final int ACTION_EXIT=1;
	final int ACTION_CHECK=2;
	final int ACTION_DET=3;
		
	boolean exit;

	int width;
	int height;
		
	/**
	 * page is the index in vctGuias of the guide in the top row; first copies it on each
	 * unfiltered rebuild.
	 */
	int page=0;
	int first=0;
	/**
	 * Rows per screen: the smaller of seven and the number of guides, set in the constructor.
	 */
	int forpage=7;
	int forpageaux=0;
	int last=0;
	boolean newpage=false;

	/**
	 * Two pools of seven row buttons at the same positions; a row takes its button from
	 * vctBotonesGuias when its guide is selected and from vctBotonesGuiasII otherwise, so the skin
	 * shows the state.
	 */
	Vector vctBotonesGuias=new Vector();
	Vector vctBotonesGuiasII=new Vector();
	/**
	 * Row labels are created once, on the first populateGuias call, and are afterwards reused by
	 * slot with setText.
	 */
	Vector vctLabelsZoom=new Vector();
	Vector vctLabelsRef=new Vector();
	
	/**
	 * False until the first populateGuias call has built and added the initial rows.
	 */
	boolean isset=false;  
	
	ZoomButtonB bttAux;
	Label lblAux;
	
	Skin sel;
	Skin notsel;
	
	Skin notselF;
	Skin selF;
	
	/**
	 * Focused row within the visible rows, kept in step with win_src focus moves by keyPressed.
	 */
	int index=0;
	int indexaux=0;
	/**
	 * Set whenever the rows must be rebuilt; it starts true so the first paint builds them.
	 */
	boolean change=true;
	/**
	 * Set by processEvent so the next rebuild puts focus back on row index after the buttons are
	 * swapped.
	 */
	boolean selected=false;
	
	Component lastcomp;
	
	/**
	 * Last non-empty search text; when the box is emptied again, the unfiltered rebuild returns
	 * focus to the first row.
	 */
	String buscar="";
		
	public ZoomCanvasGuias(Display d){
		super();
		disp=d;
				
		try{
			sel=new Skin(eDelivery.TbttColors);
			selF= new Skin(eDelivery.TbttColorsF);
			
			notsel= new Skin(eDelivery.bttColors);
			notselF= new Skin(eDelivery.bttColorsF);					
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Example: 4 guides give forpage 4, and 12 guides give 7.
		if(eDelivery.vctGuias.size()>6){
			forpage=7;
		}else{
			forpage=eDelivery.vctGuias.size();
		}
		System.out.println("FORPAGEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE: "+forpage);
		width=getWidth();
		height=getHeight();
		ZoomFonts font=new ZoomFonts(ZoomFonts.loadImages("b/"),ZoomFonts.charset,0);
				
		int space_y=20;			
		// The default skins are switched before each constructor call so the two pools get
		// different skins; the id passed here is replaced by the guide index in populateGuias.
		for(int i=0;i<7;i++){
			Button.setDefaultSkin(0, notsel);
			Button.setDefaultSkin(1, notselF);
			vctBotonesGuiasII.addElement(new ZoomButtonB(5, 5+(space_y*i), 15, 15, "", this, ACTION_CHECK,""+i));	
			
			Button.setDefaultSkin(0, sel);
			Button.setDefaultSkin(1, selF);
			vctBotonesGuias.addElement(new ZoomButtonB(5, 5+(space_y*i), 15, 15, "", this, ACTION_CHECK,""+i));				
		}	
		      
		Label.setDefaultFont(0, font);
		
		
		win=new ZoomWindow(0, 0,290, 30);
		win.setSkin(0, new Skin(eDelivery.winColors2));
		
		txtBuscar=new ZoomTextBox(140,6,60,15,font);
		win.add(txtBuscar);
		
		win.add(new Label(5,5,80,20,eDelivery.userData.getUsuario()));
		System.out.println("Ruta: "+eDelivery.userData.getRuta());
		win.add(new Label(205,5,60,20,"Ruta: "+eDelivery.userData.getRuta()));
									
		win_src=new ZoomWindow(0, 40, 290,145);
		// Both commands carry ACTION_EXIT; commandAction tells them apart by label and command
		// type instead.
		addCommand(new Command("Liquidar",Command.ITEM,ACTION_EXIT));
		addCommand(new Command("Regresar",Command.BACK,ACTION_EXIT));
				
		setCommandListener(this);	
		win.setFocusFirst();	
		win_src.setFocusFirst();
	}
	
	/**
	 * Liquidar goes to LIQ only when at least one guide is selected. The focused button's id
	 * is the guide index handed to ZoomManager.detguia.
	 */
	public void commandAction(Command comm, Displayable disp) {
		if("Liquidar".equalsIgnoreCase(comm.getLabel())){
			System.out.println("SIZE: "+eDelivery.vctGuiasSelected.size());
			if(eDelivery.vctGuiasSelected.size()>0){
				eDelivery.manager.setCurrentState(ZoomManager.LIQ);
			}
		}else if("Detalles".equalsIgnoreCase(comm.getLabel())){
			ZoomButtonB auxB=(ZoomButtonB)win_src.getFocus();			
			ZoomManager.detguia=Integer.parseInt(auxB.getId());			
			eDelivery.manager.setCurrentState(ZoomManager.DET);			
		}else if (comm.getCommandType()==Command.BACK){
			eDelivery.manager.setCurrentState(ZoomManager.MENU);
		}
	}
	
	/**
	 * The component's id is the guide's index in vctGuias as a string, so the selection vector
	 * holds strings and a second click on the same guide removes it.
	 */
	public void processEvent(int event, Component component, Object[] param){
			// alterna la seleccion de la guia asociada al boton
			indexaux=eDelivery.vctGuiasSelected.indexOf(component.getId());
			System.out.println("IndexAux: "+indexaux);
			if(indexaux>-1){
				eDelivery.vctGuiasSelected.removeElementAt(indexaux); 
			}else{
				eDelivery.vctGuiasSelected.addElement(component.getId());
			}
			
			change=true;
			selected=true;			
	}
	
	/**
	 * Repaints and waits for the repaint until exit is set, sleeping one millisecond per pass.
	 */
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
	
	/**
	 * index is the focused row, 0 to forpage-1 (6 with seven guides or more). page is the position
	 * of the top guide and moves by one guide, not by a screen.
	 */
	protected void keyPressed(int keyCode) {	
		int ACTION=eDelivery.canvas.getGameAction(keyCode);
		switch(ACTION){
		case Canvas.UP:		
			// At the top row, up scrolls back one guide instead of moving focus.
			if(index==0){
				if(page>0){
					System.out.println("Si");
					page--;			
					change=true;		
				}
			}else{
				if(index>0){
					win_src.setFocusPrevious();
					index--;	
				}
			}	
			System.out.println("Index Nuevo: "+index);
		break;
		case Canvas.DOWN:
			// At the bottom row, down scrolls forward one guide while guides remain below: with 10
			// guides, page goes from 0 up to 3, showing guides 3 to 9. With fewer than seven
			// guides, index stops at forpage-1 and this branch is not reached.
			if(index==6){
				if(eDelivery.vctGuias.size()>forpage+page){
					page++;
					change=true;
					newpage=true;
				}
			}else{
				if(index<forpage-1){
					win_src.setFocusNext();
					index++;	
				}
			}	
			System.out.println("IDX DOWN: "+index);
		break;
		case Canvas.FIRE:			
			System.out.println("IDX FIRE: "+index);
			bttAux=(ZoomButtonB)win_src.getFocus();			
			// With no rows shown (no guides, or a search that matches none) nothing has focus.
			if(bttAux==null) break;
			bttAux.click();	
		break;
		// Left and right both open details for the focused guide, using its id as the guide index.
		case Canvas.LEFT:			
			ZoomButtonB auxB=(ZoomButtonB)win_src.getFocus();			
			if(auxB==null) break;
			ZoomManager.detguia=Integer.parseInt(auxB.getId());			
			eDelivery.manager.setCurrentState(ZoomManager.DET);	
		break;
		case Canvas.RIGHT:					
			auxB=(ZoomButtonB)win_src.getFocus();			
			if(auxB==null) break;
			ZoomManager.detguia=Integer.parseInt(auxB.getId());			
			eDelivery.manager.setCurrentState(ZoomManager.DET);	
		break;
		default:
			// Any other key marks a rebuild, so characters typed into the search box refilter the
			// rows on the next paint.
			change=true;
		}
		// Every key also reaches the top window, which is how the search box gets its text.
		win.setKeyState(keyCode, 1, true);
	}
	
	protected void keyReleased(int keyCode) {
	}
	
	public void paint(Graphics g) {	
		try{																											
			win.paint(g);
			// populateGuias adds and removes children of win_src, so it runs before win_src is
			// painted.
			if(change){				
				populateGuias();
				change=false;									
			}		
			win_src.paint(g);
		}catch(Exception e){
			e.printStackTrace();
		}							
	} 
	
	private void populateGuias(){
		int space_y=20;
		
		if(isset==false){			
			// First build: guides 0 to forpage-1, with row i using button i and labels i.
			for(int i=first; i<forpage;i++){							
				zGuiaAux=(ZoomGuia)eDelivery.vctGuias.elementAt(i);
				// A guide selected before this screen opened shows as selected.
				bttAux=(ZoomButtonB)(eDelivery.vctGuiasSelected.indexOf(i+"")>-1?vctBotonesGuias:vctBotonesGuiasII).elementAt(i);
				bttAux.setId(i+"");
				
				vctLabelsZoom.addElement(new Label(50,5+(space_y*i),100,20,zGuiaAux.getNroZoom()));
				vctLabelsRef.addElement(new Label(130,5+(space_y*i),130,20,zGuiaAux.getNroRef()));	
				
				win_src.add(bttAux);
				win_src.add((Label)vctLabelsZoom.elementAt(i));
				win_src.add((Label)vctLabelsRef.elementAt(i));
				last++;
			}	
			win_src.setFocusFirst();
			isset=true;
		}else{
			String ref="";
			try{
				// Removes up to seven rows of three children from the front; an exception from
				// removeChild, as when fewer remain, ends the removal and is ignored.
				for(int i=0;i<7;i++){							
					for(int j=0;j<3;j++){		
						win_src.removeChild(0);
					}
				}
			}catch(Exception e){
				
			}
			
			// An empty search box shows the paged window; any text shows filter results instead.
			if(txtBuscar.text.toString().equalsIgnoreCase("")){
				first=page;								
				int idx=0;
				try{
					for(int i=0;i<7;i++){							
						for(int j=0;j<3;j++){		
							win_src.removeChild(0);
						}
					}
				}catch(Exception e){
					
				}
				// Shows guides page to page+forpage-1 in slots 0 to forpage-1; with page 2 and
				// forpage 7, that is guides 2 to 8. Each row takes the button from the pool that
				// matches its guide's selection.
				for(int i=first; i<forpage+page;i++){							
					zGuiaAux=(ZoomGuia)eDelivery.vctGuias.elementAt(i);							
					ref=zGuiaAux.getNroZoom();
						System.out.println(ref);
							System.out.println("AQUIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
							System.out.println("AQUIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
							System.out.println("AQUIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
							System.out.println("AQUIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII");
							
							System.out.println("I: "+i);
							if(eDelivery.vctGuiasSelected.indexOf(i+"")>-1){								
								bttAux=(ZoomButtonB)vctBotonesGuias.elementAt(idx);
							}else{								
								bttAux=(ZoomButtonB)vctBotonesGuiasII.elementAt(idx);		
							}
							bttAux.setId(i+"");
							win_src.add(bttAux);
							lblAux=(Label)vctLabelsZoom.elementAt(idx);
							lblAux.setText(zGuiaAux.getNroZoom());
							win_src.add(lblAux);
							
							lblAux=(Label)vctLabelsRef.elementAt(idx);
							lblAux.setText(zGuiaAux.getNroRef());
							win_src.add(lblAux);
							
							if(selected && (idx==index)){
								win_src.setFocus(bttAux);
								System.out.println("En FOCUS----");
								selected=false;
							}
							idx++;
				}	
				if(buscar.equalsIgnoreCase("")){
					
				}else{
					win_src.setFocusFirst();
					buscar="";
					index=0;
				}
			}else{
				int idx=0;
				int tot=0;
				buscar=txtBuscar.text.toString();
				System.out.println("Hay algo en el txtBuscar: "+eDelivery.vctGuias.size());
				// Scans all guides from the start, ignoring page, and keeps the first seven whose
				// Zoom number or reference starts with the search text; tot is the slot and idx is
				// the guide index stored as the button id.
				while(tot<7 && idx<eDelivery.vctGuias.size()){
					System.out.println("IDX BUSCAR: "+idx);
					zGuiaAux=(ZoomGuia)eDelivery.vctGuias.elementAt(idx);
					if(zGuiaAux.getNroZoom().startsWith(txtBuscar.text.toString()) || zGuiaAux.getNroRef().startsWith(txtBuscar.text.toString())){
						if(eDelivery.vctGuiasSelected.indexOf(idx+"")>-1){							
							bttAux=(ZoomButtonB)vctBotonesGuias.elementAt(tot);
						}else{
							bttAux=(ZoomButtonB)vctBotonesGuiasII.elementAt(tot);		
						}
						bttAux.setId(idx+"");
						win_src.add(bttAux);
						lblAux=(Label)vctLabelsZoom.elementAt(tot);
						lblAux.setText(zGuiaAux.getNroZoom());
						win_src.add(lblAux);
						
						lblAux=(Label)vctLabelsRef.elementAt(tot);
						lblAux.setText(zGuiaAux.getNroRef());
						win_src.add(lblAux);
						
						if(selected && (idx==index)){
							win_src.setFocus(bttAux);
							selected=false;
						}
						tot++;
					}
					idx++;
				}
				// After filtering, focus returns to the first matching row.
				index=0;
				win_src.setFocusFirst();
				change=false;					
			}
		}		
	}	
	
	
}
