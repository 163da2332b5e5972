/*
 * Output that dumps a payload to standard output, one char per byte, between two dashed rule
 * lines. The class extends Thread, but correr calls run directly, so that path prints on the
 * caller's thread; start would print on the thread's own.
 */
package imprime3.salidas;

public class SalidaConsola extends Thread implements Salida{

	private byte[] contenido;	
	private boolean activo=false;
	
	public SalidaConsola(){
		super("Hilo OyenteConsola");	
		System.out.println(this);
	}
	
	public SalidaConsola(boolean activo){
		super("Hilo OyenteConsola");	
		System.out.println(this);
		this.activo=activo;
	}
	
	/**
	 * Unlike the other two constructors, this one names the thread "Hilo OyenteGUI".
	 */
	public SalidaConsola(byte[] contenido){
		super("Hilo OyenteGUI");
		this.contenido=contenido;
		System.out.println(this);
	}
	
	public void imprimir(){
		System.out.println("----------------------------------------------------------------------------------------------------------");
	

		for(int i=0;i<contenido.length;i++){ 
			// Bytes are signed, so a byte of -1 widens to char 0xFFFF, while ASCII bytes print as
			// themselves.
			System.out.print((char)contenido[i]);
		}
	        
		
		System.out.println("----------------------------------------------------------------------------------------------------------");		
		
		

			
	}
	
	@Override
	public void run() {	
		imprimir();
			
	}

	@Override
	public void correr() {
		run();
	}

	@Override
	public boolean isActivo() {
		
		return activo;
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
