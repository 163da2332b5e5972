/*
 * Registers three named outputs with an Oyente: window, console and printer. Their starting states
 * come from the ESTADO constants, so only the printer starts active. The service also exposes
 * switching each output on or off by its name. iniciarOyente calls oyente.run directly, on the
 * calling thread.
 */
package imprime3.salidas;

import imprime3.socket.Oyente;

public class SalidaService {

	Oyente oyente=new Oyente();
	
	public final static String SALIDA_VENTANA="ventana";
	public final static String SALIDA_CONSOLA="consola";
	public final static String SALIDA_IMPRESORA="impresora";
	
	/**
	 * These are the initial active flags, passed to each output's constructor in agregarSalidas.
	 */
	public final static boolean ESTADO_VENTANA=false;
	public final static boolean ESTADO_CONSOLA=false;
	public final static boolean ESTADO_IMPRESORA=true;
	
	public SalidaService(){
		//agrego salidas por default
		agregarSalidas();
	}
	
	
	public void iniciarOyente(){
		
		oyente.run();
	
	}
	

	public void agregarSalidas(){		
		oyente.agregarSalidas(SALIDA_VENTANA,new SalidaVentana(ESTADO_VENTANA));	
		oyente.agregarSalidas(SALIDA_CONSOLA,new SalidaConsola(ESTADO_CONSOLA));
		oyente.agregarSalidas(SALIDA_IMPRESORA,new SalidaImpresora(ESTADO_IMPRESORA));
	
	}
	
	public void desactivarSalida(String salida){
		oyente.desactivarSalida(salida);
	}
	
	public void activarSalida(String salida){
		oyente.activarSalida(salida);
	}
	
	
	
	
	public static void main(String args[]){
		
		SalidaService control=new SalidaService();
		// The constructor has already registered the outputs, so this registers them a second time
		// under the same names before the listener starts.
		control.agregarSalidas();
		control.iniciarOyente();
	}
	
	
	
	
	
}
