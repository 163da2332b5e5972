package imprime3.gui;

import imprime3.posiciones.gui.ControlPosicion;
import imprime3.salidas.gui.ControlSalidas;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

//este es un servicio de impresion el cual crea un Icono Tray e intercepta la data para imprimirla
//enlazado a demonios

public class ImprimeTray {

	
	private ControlPosicion cPosicion=new ControlPosicion();
	private ControlSalidas cSalidas=new ControlSalidas();
	
	private TrayIcon iconoTray;
	private String nombreIcono="imprime3/icono/icono1.jpg";

	/**
	 * Looks the icon up on the system class loader, first by the path as given and then with a
	 * leading slash. If both lookups miss, url stays null.
	 */
	public Image getIconoImagen(){
		
		//Cargo la imagen para mostrar en el tray	
		ClassLoader loader=ClassLoader.getSystemClassLoader();
		URL url=null;
		if(loader!=null){
			url=loader.getResource(nombreIcono);
			if(url==null){
				url=loader.getResource("/"+nombreIcono);
			}
		}
		return Toolkit.getDefaultToolkit().getImage(url);	
	}

	
	/**
	 * Does nothing when the platform has no system tray. The listeners are started only after the
	 * icon is in the tray. If adding the icon throws AWTException, escuchar is never called.
	 */
	public void run(){
		
		if(SystemTray.isSupported()){
			
			SystemTray tray=SystemTray.getSystemTray();
			
			Image iconoImagen=getIconoImagen();
			
			//Creo el icono
			iconoTray=new TrayIcon(iconoImagen,"Imprime3.0-CAJ");
			PopupMenu popup=new PopupMenu();
				
			//Asigno el menu pop-up al icono
			iconoTray.setPopupMenu(popup);
			
			
			//Escala el Icono
			iconoTray.setImageAutoSize(true);
			
			//Agrego un listener para saber si se hizo click
			iconoTray.addActionListener(actionListener);
			
			//Agrego un oyente para cargar los menus posicion				
			iconoTray.addMouseListener(alMostrarMenuListener);
			
			// This is the same PopupMenu object that recargarPopup empties and refills, so the
			// submenu added here stays current.
			popup.add(cPosicion.getPopup());
				
			popup.addSeparator();
			
			//Agrego los menus configuracion salida al iconoTray				
			cSalidas.setIconoTray(iconoTray);
			cSalidas.llenarMenus();
			
			
			popup.add(cSalidas.getPopup());	
			
			popup.addSeparator();

			MenuItem salir=new MenuItem("Salir");
			salir.addActionListener(salirListener);
			
			popup.add(salir);
			
		
			
			try {
				//Agrega el icono al SystemTray
				tray.add(iconoTray);
			
				
				//enciendo los demonios de escucha de la aplicacion
				cSalidas.escuchar();
				
		     } catch (AWTException e) {
		        System.err.println("Icono Tray no puede ser agregado.");
		     }
		   }
	   }
		
	/**
	 * Clicking the icon only shows a balloon saying the service is running.
	 */
	ActionListener actionListener=new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
		    	iconoTray.displayMessage("Imprime CAJ", "Servicio de Impresion en Ejecucion.",
		        TrayIcon.MessageType.INFO);
		          
		  }
	};
	
	ActionListener salirListener=new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			  // Ends the whole JVM, listener threads included.
			  System.exit(0);
		  }
	};
		
	MouseAdapter alMostrarMenuListener=new MouseAdapter(){        	
	        
	        @Override
	       	public void mousePressed(MouseEvent e) {
	       	// Rebuilds the positions menu on every press, before the popup shows, so it reflects
	       	// the database and the installed printers at that moment.
	       	cPosicion.recargarPopup();	
	        }	   
	    };
	    

	    
	public static void main(String args[]){
		ImprimeTray tray=new ImprimeTray();			
		tray.run();
	}

	
				
	

	

}
