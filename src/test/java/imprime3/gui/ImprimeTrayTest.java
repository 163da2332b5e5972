/*
 * Starts the tray program's main once on a daemon thread, waits for its single tray icon and keeps
 * it for every test. The tests then read the icon's menus by label, fire events straight at its
 * listeners and search the visible windows for balloon text. Positions are set through
 * PosicionService before a menu is opened, because the Posiciones submenu reflects what is stored.
 * The console buffer and the database are shared with the other test classes in the JVM.
 */
package imprime3.gui;

import static imprime3.Pruebas.*;
import static org.junit.Assert.*;

import imprime3.posiciones.PosicionDAO;
import imprime3.posiciones.PosicionService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * El programa de bandeja tal como lo arranca su main, con Xvfb y trayer como escritorio.
 */
public class ImprimeTrayTest {

	/**
	 * Set once in arrancar; every test reads the same running instance.
	 */
	static TrayIcon icono;

	@BeforeClass
	public static void arrancar(){
		// Captures the console before main starts, so that output from the console output is in
		// the buffer.
		capturarConsola();
		Thread hilo=new Thread(()->ImprimeTray.main(new String[0]));
		// A daemon thread, so the program's thread does not keep the test JVM alive after the
		// tests end.
		hilo.setDaemon(true);
		hilo.start();
		// Polls every 100 ms for up to 30 s, and requires exactly one icon before it takes index
		// 0.
		esperar(()->SystemTray.getSystemTray().getTrayIcons().length==1,"el icono no llego a la bandeja");
		icono=SystemTray.getSystemTray().getTrayIcons()[0];
	}

	/**
	 * Labels in menu order, with separators appearing as "-" in the list.
	 */
	static List<String> etiquetas(Menu menu){
		List<String> lista=new ArrayList<String>();
		for(int i=0;i<menu.getItemCount();i++){
			lista.add(menu.getItem(i).getLabel());
		}
		return lista;
	}

	/**
	 * Exact label match on the first such item; on a miss, the error lists the labels that are
	 * present.
	 */
	static MenuItem item(Menu menu,String etiqueta){
		for(int i=0;i<menu.getItemCount();i++){
			if(menu.getItem(i).getLabel().equals(etiqueta)){
				return menu.getItem(i);
			}
		}
		throw new AssertionError(etiqueta+" no esta en "+etiquetas(menu));
	}

	/**
	 * Delivers ACTION_PERFORMED directly to the item, so its listeners run without any visible
	 * menu; the command string is the label.
	 */
	static void clic(MenuItem item){
		item.dispatchEvent(new ActionEvent(item,ActionEvent.ACTION_PERFORMED,item.getLabel()));
	}

	/** Solo aprieta el boton derecho: el menu se abre con eso, antes de soltar y del clic. */
	static Menu posiciones(){
		for(MouseListener oyente:icono.getMouseListeners()){
			// Every mouse listener gets a button-3 press flagged as a popup trigger, with a
			// throwaway Label as the source; the submenu is read only after they have reacted.
			oyente.mousePressed(new MouseEvent(new Label(),MouseEvent.MOUSE_PRESSED,0,0,1,1,1,true,MouseEvent.BUTTON3));
		}
		return (Menu)item(icono.getPopupMenu(),"Posiciones Impresion");
	}

	static boolean globoMuestra(String texto){
		// Looks for the balloon as any showing window whose component tree holds a Label with
		// exactly this text.
		for(Window ventana:Window.getWindows()){
			if(ventana.isShowing() && contiene(ventana,texto)){
				return true;
			}
		}
		return false;
	}

	static boolean contiene(Container contenedor,String texto){
		for(Component componente:contenedor.getComponents()){
			// Recurses depth first; an AWT Label is not a Container, so only one branch can match
			// a given component.
			if((componente instanceof Label && texto.equals(((Label)componente).getText()))
					|| (componente instanceof Container && contiene((Container)componente,texto))){
				return true;
			}
		}
		return false;
	}

	@Test
	public void iconoConSuMenuYOyenteEn7654() throws Exception{
		assertEquals("Imprime3.0-CAJ",icono.getToolTip());
		assertEquals(16,new ImageIcon(icono.getImage()).getIconWidth());
		PopupMenu menu=icono.getPopupMenu();
		assertEquals(List.of("Posiciones Impresion","-","Salidas","-","Salir"),etiquetas(menu));
		// Binding 7654 fails with BindException only while something holds the port, which counts
		// as listening; a successful bind is closed and the check is retried.
		esperar(()->{
			try{ new ServerSocket(7654).close(); return false; }catch(BindException e){ return true; }catch(Exception e){ return false; }
		},"nadie escucha en 7654");
	}

	@Test
	public void accionMuestraElGlobo(){
		// Fires the icon's action with a null command, as activating the icon would.
		for(ActionListener oyente:icono.getActionListeners()){
			oyente.actionPerformed(new ActionEvent(icono,ActionEvent.ACTION_PERFORMED,null));
		}
		esperar(()->globoMuestra("Servicio de Impresion en Ejecucion."),"no aparecio el globo");
	}

	@Test
	public void clicMarcaLaImpresoraDeCadaPosicion(){
		// An empty name for position 1 and EPSON for position 2: the expected result is that only
		// P-2 marks a printer, adding "-ACTIVO" to EPSON.
		new PosicionService().selecionaPosicion(1,"");
		new PosicionService().selecionaPosicion(2,EPSON);
		Menu menu=posiciones();
		assertEquals(List.of("P-1","P-2"),etiquetas(menu));
		assertEquals(List.of(TICKETERA,EPSON),etiquetas((Menu)item(menu,"P-1")));
		assertEquals(List.of(TICKETERA,EPSON+"-ACTIVO"),etiquetas((Menu)item(menu,"P-2")));
	}

	@Test
	public void clicEnImpresoraLaGuardaParaLaPosicion(){
		// Resets P-2 to EPSON so the click below is a real change whatever earlier tests left.
		new PosicionService().selecionaPosicion(2,EPSON);
		clic(item((Menu)item(posiciones(),"P-2"),TICKETERA));
		assertEquals(TICKETERA,new PosicionDAO().getNombre(2));
		// The menu is reopened, so the suffix must have moved to TICKETERA.
		assertEquals(List.of(TICKETERA+"-ACTIVO",EPSON),etiquetas((Menu)item(posiciones(),"P-2")));
	}

	@Test
	public void salidasSeActivanYDesactivan() throws Exception{
		// Position 1 must be TICKETERA so that the "1..." jobs land in that queue.
		new PosicionService().selecionaPosicion(1,TICKETERA);
		Menu salidas=(Menu)item(icono.getPopupMenu(),"Salidas");
		assertEquals(List.of("impresora-ACTIVO","ventana-DESACTIVO","consola-DESACTIVO"),etiquetas(salidas));
		MenuItem consola=item(salidas,"consola-DESACTIVO");
		// The same MenuItem stays in the menu; its label toggles in place.
		clic(consola);
		assertEquals("consola-ACTIVO",consola.getLabel());
		esperar(()->globoMuestra("Escuchando en consola"),"no aparecio el globo");
		enviar("1primero");
		esperar(()->consola().contains("1primero"),"la consola no recibio el trabajo");
		clic(consola);
		assertEquals("consola-DESACTIVO",consola.getLabel());
		// With the console off, the printer still receives the job: imprimir waits for 7 bytes,
		// the 8 sent minus the position byte.
		imprimir(TICKETERA,"1segundo");
		clic(consola);
		enviar("1tercero");
		esperar(()->consola().contains("1tercero"),"la consola no recibio el trabajo");
		assertFalse(consola().contains("1segundo"));
		// Leaves the console off again for the other tests.
		clic(consola);
	}
}
