/*
 * Sends a raw byte payload to a printer chosen by the payload's first byte. That byte is read as a
 * position digit and resolved to a printer name through PosicionService, then to an installed
 * PrintService by exact name. If that fails, it falls back first to position 1 and then to the
 * system default printer. The remaining bytes are sent as one job with an autosensed format.
 * correr runs the job on the calling thread.
 */
package imprime3.salidas;

import imprime3.posiciones.PosicionService;

import java.io.ByteArrayInputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

public class SalidaImpresora extends Thread implements Salida{

	/**
	 * Each instance has its own service and DAO, so the position lookup reads the current database
	 * on every print.
	 */
	private PosicionService posicionService=new PosicionService();
	private byte[] contenido;	
	private boolean activo;
	
	public SalidaImpresora(){
		super("Oyente De Impresora");	
		System.out.println(this);
		
	}
	
	public SalidaImpresora(boolean activo){
		super("Oyente De Impresora");	
		System.out.println(this);
		this.activo=activo;		
	}
	
	public SalidaImpresora(byte[] salida){
		super("Oyente De Impresora");	
		System.out.println(this);
		this.contenido=salida;
		
	}
	
	/**
	 * The result is null both when the position has no stored name and when no installed printer
	 * has exactly that name.
	 */
	public PrintService getPrintServicePorOrden(int orden){
		String nombreImpresora=posicionService.getNombrePosicion(orden);
		if(nombreImpresora!=null){
			PrintService[] listaPrint= PrintServiceLookup.lookupPrintServices(null,null);
			for(int i=0;i<listaPrint.length;i++){
				String nombre=listaPrint[i].getName();
				if(nombre.equals(nombreImpresora)){
					return listaPrint[i];
				}
			}		
			return null;
		}else{
			return null;			
		}		
	}
	
	public PrintService getImpresoraDefecto(){
		return PrintServiceLookup.lookupDefaultPrintService();
	}
	
	public void imprimir(){
		try{
	         PrintService impresora=null;
	         ByteArrayInputStream entrada = new ByteArrayInputStream(contenido);   

	       
	         // A first byte of -1 (0xFF) skips printing entirely. An empty payload throws on this
	         // index, and a null one throws when the stream is built; both are caught below and
	         // their stack traces printed.
	         if(contenido[0]!=-1){

	        	 //el primer byte indica la posicion de impresion
	        	 int c=contenido[0]; 
	        	 	
	        	 // The first byte is an ASCII digit, for example '2' (50) selects position 2. It
	        	 // only selects the printer, so the job is sent without it.
	        	 entrada.skip(1);
	        	 System.out.print((char)c);
	    		 // A non-digit first byte maps to 1; for example 'A' selects position 1, and the
	    		 // byte is still skipped.
	    		 int n=charToInt((char)c);
	    		
	        		impresora=getPrintServicePorOrden(n);
	    	
	        	
		    	if(impresora==null){
		        		// The fallback order is the requested position, then position 1, then the
		        		// system default printer.
		        		impresora=getPrintServicePorOrden(1);//default numero 1
		        			
		    	}
			    if(impresora==null){
			        	impresora=getImpresoraDefecto();	//cualquiera
			    }
	        
	        	// If no default printer exists either, impresora is null and getName throws; the
	        	// catch below logs it.
	        	System.out.println("deberia imprimir en"+impresora.getName());
	            DocPrintJob dpj=impresora.createPrintJob(); 
	             
	            System.out.println(impresora.getName());
	            
	            // AUTOSENSE leaves the data format to the print service, and the null attribute
	            // set makes the job use that service's defaults.
	            Doc doc=new SimpleDoc(entrada,DocFlavor.INPUT_STREAM.AUTOSENSE,null);
	            
	            dpj.print(doc,null);
	        
	         }
	        }catch(Exception e){
	        	e.printStackTrace();
		     	
		    }
			
	}
	
	
	/**
	 * This returns the digit's value from 0 to 9, or 1 when the char is not a digit. For example
	 * '0' gives 0, a position with no seeded row, so getPrintServicePorOrden returns null and
	 * imprimir falls back to position 1.
	 */
	private int charToInt(char c){
		int n=1;
		
		try{
			
			n=Integer.parseInt(String.valueOf(c));

			return n;
		}catch(NumberFormatException e){
			return n;
		}
	
		
		
	}
	
	@Override
	public void run() {	
		imprimir();
			
	}

	@Override
	public boolean isActivo() {
		
		return activo;
	}

	@Override
	public void correr() {
		run();
		
	}

	@Override
	public byte[] getContenido() {	
		return contenido;
	}

	@Override
	public void setContenido(byte[] contenido) {
		this.contenido=contenido;
		
	}

	@Override
	public void setActivo(boolean activo) {
		this.activo=activo;
		
	}

}
