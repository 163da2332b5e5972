package imprime3.gui;

import static imprime3.Pruebas.*;
import static org.junit.Assert.assertFalse;

import java.awt.Menu;
import java.awt.SystemTray;
import java.io.File;

import org.junit.Test;

/**
 * "Salir" termina el programa: se corre en otra JVM, que acaba por su cuenta con 3 si Salir no la cierra.
 */
public class SalirTest {

	public static void main(String args[]) throws Exception{
		new Thread(()->ImprimeTray.main(args)).start();
		esperar(()->SystemTray.getSystemTray().getTrayIcons().length==1,"el icono no llego a la bandeja");
		Menu menu=SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu();
		ImprimeTrayTest.clic(ImprimeTrayTest.item(menu,"Salir"));
		Thread.sleep(20000);
		System.exit(3);
	}

	@Test
	public void salirTerminaElPrograma() throws Exception{
		assertFalse(correr(new File("."),SalirTest.class).contains("Puerto usado"));
	}
}
