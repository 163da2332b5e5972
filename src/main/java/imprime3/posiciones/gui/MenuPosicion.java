/*
 * Submenu for one print position, listing every installed printer as a MenuImpresora. setControl
 * and setPosicion must be called before poblarMenu, which reads both to query the printers and to
 * wire each entry.
 */
package imprime3.posiciones.gui;

import imprime3.posiciones.Impresora;
import imprime3.posiciones.PosicionService;

import java.awt.PopupMenu;
import java.util.List;

public class MenuPosicion extends PopupMenu {

	
	private PosicionService posicionService;
	private int posicion;
	
	public MenuPosicion(){
		
	}
	
	
	/**
	 * Each call appends entries, so calling it twice on the same menu lists every printer twice.
	 */
	public void poblarMenu(){
		List<Impresora> impresoras=posicionService.getListaImpresorasPosicion(posicion);
		for(Impresora impresora:impresoras){
			MenuImpresora menu=new MenuImpresora();
			menu.setImpresora(impresora);
			menu.setPosicion(posicion);
			menu.setService(posicionService);
			menu.init();
			this.add(menu);
		}
	}
	
	/**
	 * Only the label is set here; the service and the order arguments are not stored.
	 */
	public MenuPosicion(PosicionService control, String nombre,int orden){
		super(nombre);
		
	 
	}



	public PosicionService getControl() {
		return posicionService;
	}


	public void setControl(PosicionService control) {
		this.posicionService = control;
	}


	public int getPosicion() {
		return posicion;
	}


	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}
	
	
}
