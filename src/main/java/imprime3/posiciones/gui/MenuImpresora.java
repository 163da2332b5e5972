/*
 * Menu entry for one installed printer inside one position's submenu. Clicking it stores that
 * printer's name as the position's assignment through PosicionService. impresora, service and
 * posicion must be set before init, because init reads impresora to build the label and the click
 * handler uses all three.
 */
package imprime3.posiciones.gui;

import imprime3.posiciones.Impresora;
import imprime3.posiciones.PosicionService;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MenuImpresora extends MenuItem {

	private Impresora impresora;
	private PosicionService service;
	private int posicion;
	
	public void init(){
		// The "-ACTIVO" suffix marks the printer already assigned to this position.
		if(impresora.isSeleccionado()){
			this.setLabel(impresora.getNombre()+"-ACTIVO");
		}else{
			this.setLabel(impresora.getNombre());
		}
		
		ActionListener oyente=new ActionListener() {   
		   public void actionPerformed(ActionEvent e){
		        seleccionar();
		   }
		};
		this.addActionListener(oyente);  
	}
	
	
	public void seleccionar(){

		// The change goes straight to the database, but labels keep the old "-ACTIVO" mark until
		// ControlPosicion rebuilds the menus on the next press.
		service.selecionaPosicion(posicion,impresora.getNombre());
	
	} 
	
	
 
	public Impresora getImpresora() {
		return impresora;
	}

	public void setImpresora(Impresora impresora) {
		this.impresora = impresora;
	}

	public PosicionService getService() {
		return service;
	}

	public void setService(PosicionService service) {
		this.service = service;
	}

	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}

	
	
}
