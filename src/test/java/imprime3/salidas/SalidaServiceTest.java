/*
 * Starts SalidaService's main once on a daemon thread and sends jobs through port 7654. The tests
 * check which printer queue receives each job as the positions change.
 */
package imprime3.salidas;

import static imprime3.Pruebas.*;
import static org.junit.Assert.*;

import imprime3.posiciones.PosicionService;

import java.awt.Frame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * El oyente sin bandeja, tal como lo arranca el main de SalidaService: solo la impresora activa.
 */
public class SalidaServiceTest {

	static PosicionService posiciones=new PosicionService();

	@BeforeClass
	public static void arrancar(){
		capturarConsola();
		Thread hilo=new Thread(()->SalidaService.main(new String[0]));
		hilo.setDaemon(true);
		hilo.start();
	}

	@Test
	public void mainImprimeEnLaImpresoraDeLaPosicionYNadaMas() throws Exception{
		posiciones.selecionaPosicion(1,TICKETERA);
		posiciones.selecionaPosicion(2,EPSON);
		// The leading 2 selects position 2 and the tilde becomes a newline. Nothing reaches the
		// console and no window opens.
		assertEquals("Hola\nMundo",imprimir(EPSON,"2Hola~Mundo"));
		assertFalse(consola().contains("Hola"));
		assertEquals(0,Frame.getFrames().length);
	}

	@Test
	public void sinImpresoraEnLaPosicionUsaLaUnoYLuegoLaDeDefecto() throws Exception{
		posiciones.selecionaPosicion(1,EPSON);
		posiciones.selecionaPosicion(2,"NO INSTALADA");
		// Position 2 names no installed printer, 9 is not a stored position and x is not a digit,
		// so each job goes to position 1's EPSON; once position 1 is empty too, TICKETERA gets it.
		assertEquals("a",imprimir(EPSON,"2a"));
		assertEquals("b",imprimir(EPSON,"9b"));
		assertEquals("c",imprimir(EPSON,"xc"));
		posiciones.selecionaPosicion(1,"");
		assertEquals("d",imprimir(TICKETERA,"2d"));
	}
}
