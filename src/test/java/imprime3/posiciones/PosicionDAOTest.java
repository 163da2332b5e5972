/*
 * Checks the position table through PosicionDAO: its main in a fresh JVM and an empty temp
 * directory, and direct lookups and updates.
 */
package imprime3.posiciones;

import static imprime3.Pruebas.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PosicionDAOTest {

	@Test
	public void mainCreaYSiembraLaTablaUnaSolaVezYGuardaLosNombres() throws Exception{
		File directorio=Files.createTempDirectory(new File(".").toPath(),"db").toFile();
		// The first run creates positions 1 and 2 with empty names. After PosicionService's main,
		// the second run skips creation and shows position 1's name.
		assertEquals("CREANDO DB...\n1\n\n2\n\n->\n\n",correr(directorio,PosicionDAO.class));
		correr(directorio,PosicionService.class);
		assertEquals("1\nEPSON FX-890 Ver 2.0\n2\n\n->EPSON FX-890 Ver 2.0\nEPSON FX-890 Ver 2.0\n",correr(directorio,PosicionDAO.class));
	}

	@Test
	public void posicionDeUnNombreYActualizarUnaQueNoExiste(){
		PosicionDAO dao=new PosicionDAO();
		dao.updatePosicion(2,"UNICA");
		assertEquals(2,dao.getPosicion("UNICA"));
		assertEquals(0,dao.getPosicion("DESCONOCIDA"));
		// Position 7 has no row, so the update adds none and the count stays 2.
		dao.updatePosicion(7,"DESCONOCIDA");
		assertEquals(0,dao.getPosicion("DESCONOCIDA"));
		assertNull(dao.getNombre(7));
		assertEquals(2,dao.getPosiciones().size());
	}
}
