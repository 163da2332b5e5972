/*
 * Owns the "Posiciones Impresion" popup and rebuilds it from the stored positions. It adds one
 * MenuPosicion labelled "P-" plus the position number for each position, and each of those is
 * filled with the installed printers. recargarPopup clears and refills the same PopupMenu object,
 * so the reference returned by getPopup stays the one shown.
 */
package imprime3.posiciones.gui;

import imprime3.posiciones.Posicion;
import imprime3.posiciones.PosicionService;

import java.awt.PopupMenu;
import java.util.ArrayList;
import java.util.List;

public class ControlPosicion {

	PosicionService posicionService=new PosicionService();
	
	PopupMenu popup=new PopupMenu("Posiciones Impresion");
	
	public void recargarPopup(){
		// Everything is removed first so that entries do not pile up across reloads.
		popup.removeAll();
		for(MenuPosicion menu:getMenus()){
			popup.add(menu);
		}
	}

	public List<MenuPosicion> getMenus(){
		
		List<MenuPosicion> menus=new ArrayList<MenuPosicion>();
		
		List<Posicion> posiciones=posicionService.getPosiciones();
		
		for(Posicion posicion:posiciones){
			MenuPosicion menu=new MenuPosicion();
			menu.setLabel("P-"+posicion.getPosicion());
			menu.setControl(posicionService);
			menu.setPosicion(posicion.getPosicion());
			menu.poblarMenu();
			menus.add(menu);
		}
			
		return menus;
		
	}

	public PopupMenu getPopup() {
		return popup;
	}

	/**
	 * This replaces the object that recargarPopup fills; a menu already attached elsewhere keeps
	 * the old one.
	 */
	public void setPopup(PopupMenu popup) {
		this.popup = popup;
	}

	
		
}
