/*
 * Runs the port 7654 listener of a SalidaService directly on a daemon thread, with position 1 set
 * to TICKETERA. Outputs are toggled the way the Salidas menu does it. Every test that switches an
 * output restores it at its end, because the listener, the outputs and the captured console are
 * shared by all the tests in this class.
 */
package imprime3.socket;

import static imprime3.Pruebas.*;
import static org.junit.Assert.*;

import imprime3.posiciones.PosicionService;
import imprime3.salidas.SalidaService;

import java.awt.Frame;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * El oyente de 7654 con las salidas que registra SalidaService, cambiadas como lo hace el menu Salidas.
 */
public class OyenteTest {

	/**
	 * Separator the console output is expected to print around each job.
	 */
	static final String LINEA="----------------------------------------------------------------------------------------------------------";
	static SalidaService servicio;

	@BeforeClass
	public static void arrancar(){
		capturarConsola();
		new PosicionService().selecionaPosicion(1,TICKETERA);
		servicio=new SalidaService();
		// The listener runs on its own thread so arrancar returns; the tests reach the port
		// through conectar's retries.
		Thread hilo=new Thread(()->servicio.iniciarOyente());
		hilo.setDaemon(true);
		hilo.start();
	}

	@Test
	public void leeHastaQueCierranYCambiaTildePorSaltoDeLinea() throws Exception{
		// Three writes 100 ms apart form one job until the socket closes: "1Uno~Do"+"s~~"+"tres"
		// drops the 1, and each tilde becomes a newline, giving "Uno\nDos\n\ntres".
		assertEquals("Uno\nDos\n\ntres",imprimir(TICKETERA,"1Uno~Do","s~~","tres"));
	}

	@Test
	public void unaConexionCortadaNoDetieneAlOyente() throws Exception{
		Socket cortada=conectar();
		cortada.getOutputStream().write('1');
		Thread.sleep(300);
		// Linger 0 makes close reset the connection after a single byte; the next job must still
		// print.
		cortada.setSoLinger(true,0);
		cortada.close();
		assertEquals("sigue",imprimir(TICKETERA,"1sigue"));
	}

	@Test
	public void consolaImprimeEntreLineas() throws Exception{
		servicio.activarSalida(SalidaService.SALIDA_CONSOLA);
		enviar("1Consola~bien");
		// On the console the position byte stays, and the closing separator follows the text with
		// no newline.
		String esperado=LINEA+"\n1Consola\nbien"+LINEA;
		esperar(()->consola().contains(esperado),"la consola no imprimio el trabajo entre lineas");
		servicio.desactivarSalida(SalidaService.SALIDA_CONSOLA);
	}

	@Test
	public void salidaInactivaNoRecibeYElCambioValeDesdeElSiguiente() throws Exception{
		servicio.desactivarSalida(SalidaService.SALIDA_IMPRESORA);
		servicio.activarSalida(SalidaService.SALIDA_CONSOLA);
		int antes=impreso(TICKETERA).length();
		enviar("1inactiva");
		// Waiting for the second job on the console ensures the first was handled while the
		// printer was off.
		enviar("1marca");
		esperar(()->consola().contains("1marca"),"la consola no recibio el trabajo");
		servicio.activarSalida(SalidaService.SALIDA_IMPRESORA);
		servicio.desactivarSalida(SalidaService.SALIDA_CONSOLA);
		enviar("1activa");
		// n of 0 just returns whatever arrived since antes.
		esperar(()->impresoDesde(TICKETERA,antes,0).contains("activa"),"la impresora no recibio el trabajo");
		assertFalse(impresoDesde(TICKETERA,antes,0).contains("inactiva"));
		assertFalse(consola().contains("1activa"));
	}

	@Test
	public void ventanaMuestraElTextoYLosCodigos() throws Exception{
		servicio.activarSalida(SalidaService.SALIDA_VENTANA);
		// Tab, space and z stay as they are, the tilde becomes a newline, and the other characters
		// appear as numbers in parentheses, as the expected text shows.
		enviar("1\t z{|~\r\u001f\u00ff");
		// The viewer is expected to be the only frame in this JVM.
		esperar(()->Frame.getFrames().length==1 && Frame.getFrames()[0].isVisible(),"no se abrio el visor");
		JFrame visor=(JFrame)Frame.getFrames()[0];
		assertEquals("VISOR IMPRESION",visor.getTitle());
		JTextArea texto=(JTextArea)visor.getContentPane().getComponent(0);
		// 30 is the length of the expected text below.
		esperar(()->texto.getText().length()>=30,"el visor no mostro el trabajo");
		assertEquals("1\t z(123)(124)\n(13)(31)(65535)",texto.getText());
		servicio.desactivarSalida(SalidaService.SALIDA_VENTANA);
	}
}
