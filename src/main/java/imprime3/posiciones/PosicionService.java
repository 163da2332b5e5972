/*
 * Joins the printers installed on the machine, as reported by the Java print service lookup, with
 * the stored position assignments. getListaImpresorasPosicion marks the installed printer whose
 * name equals a position's stored name. The remaining methods pass straight through to
 * PosicionDAO.
 */
package imprime3.posiciones;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public class PosicionService {
	 
	PosicionDAO posiciondao=new PosicionDAO();
	
	public List<String> getListaImpresoras(){
		List<String> listaImpresoras=new ArrayList<String>();
	
		
		PrintService[] listaPrint= PrintServiceLookup.lookupPrintServices(null,null);
		for(int i=0;i<listaPrint.length;i++){
			String nombre=listaPrint[i].getName();
			listaImpresoras.add(nombre);
		}
		return listaImpresoras;
	
	}	
	
	/**
	 * For example, if position 1 stores "A" and printers "A" and "B" are installed, seleccionar is
	 * called only on "A". A stored name that matches no installed printer marks none of them.
	 */
	public List<Impresora> getListaImpresorasPosicion(int posicion){
	    String nombrePosicion=posiciondao.getNombre(posicion);
		List<String> nombresImpresoras=getListaImpresoras();
		List<Impresora> impresoras=new ArrayList<Impresora>();

		for(String nombre:nombresImpresoras){
			Impresora impresora=new Impresora();
			impresora.setNombre(nombre);
			if(nombre.equals(nombrePosicion)){			
				impresora.seleccionar();
			}
			impresoras.add(impresora);
		}
			
		
		return impresoras;
		
	}
	
	public String getNombrePosicion(int posicion){
		return posiciondao.getNombre(posicion);
	}
	
	public void selecionaPosicion(int posicion,String nombre){
		posiciondao.updatePosicion(posicion, nombre);
	}
	
	public List<Posicion> getPosiciones(){
		return posiciondao.getPosiciones();
	}
	
	public static void main(String args[]){
	      
	    PosicionService c=new PosicionService();
	    // This assigns a printer name to position 1, then prints each installed printer with its
	    // selected flag to check the match.
	    c.selecionaPosicion(1,"EPSON FX-890 Ver 2.0");
	    for(Impresora imp:c.getListaImpresorasPosicion(1)){
	    	System.out.print(imp.getNombre());
	    	System.out.println(imp.isSeleccionado());
	    
	    }
	}
}
