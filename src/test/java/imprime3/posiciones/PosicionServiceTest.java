/*
 * Runs PosicionService's main in this JVM, then checks the stored name for position 1 and the
 * printed list of installed printers.
 */
package imprime3.posiciones;

import static imprime3.Pruebas.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class PosicionServiceTest {

	@Test
	public void mainGuardaLaUnoYListaLasImpresorasInstaladas(){
		capturarConsola();
		PosicionService.main(new String[0]);
		assertEquals("EPSON FX-890 Ver 2.0",new PosicionDAO().getNombre(1));
		// Each printer line is its name followed by its selected flag.
		assertTrue(consola().contains("\n"+TICKETERA+"false\n"));
		assertTrue(consola().contains("\n"+EPSON+"false\n"));
	}
}
