/*
 * Builds the tray popup menu of outputs and starts the output listener. Each output name gets a
 * MenuSalida that shares one SalidaService and the tray icon, and escuchar hands off to that
 * service. setIconoTray must be called before llenarMenus, because crearMenuSalida copies the icon
 * reference held at that moment into each item.
 */
package imprime3.salidas.gui;

import imprime3.salidas.SalidaService;

import java.awt.PopupMenu;
import java.awt.TrayIcon;

public class ControlSalidas {

    private TrayIcon iconoTray;
    /**
     * One instance serves every menu item built here and escuchar.
     */
    private SalidaService service = new SalidaService();
    
    private PopupMenu popup = new PopupMenu("Salidas");
    
    public MenuSalida crearMenuSalida(String  nombreSalida, boolean estado){
        MenuSalida menu = new MenuSalida();
        menu.setService(service);
        menu.setNombreSalida(nombreSalida);
        menu.setEstado(estado);
        menu.setIconoTray(iconoTray);
        // init must come last, since it reads estado and nombreSalida to pick the label.
        menu.init();
        return menu;
    }
    
    /**
     * Each call appends three new items, so calling it twice shows each output twice.
     */
    public void llenarMenus(){
        popup.add(crearMenuSalida(SalidaService.SALIDA_IMPRESORA,SalidaService.ESTADO_IMPRESORA));
        popup.add(crearMenuSalida(SalidaService.SALIDA_VENTANA,SalidaService.ESTADO_VENTANA));
        popup.add(crearMenuSalida(SalidaService.SALIDA_CONSOLA,SalidaService.ESTADO_CONSOLA));
    }
     
    public TrayIcon getIconoTray() {
        return iconoTray;
    }

    public void setIconoTray(TrayIcon iconoTray) {
        this.iconoTray = iconoTray;
    }
    
    public void escuchar(){
        service.iniciarOyente();
    }

    public PopupMenu getPopup() {
        return popup;
    }

    public void setPopup(PopupMenu popup) {
        this.popup = popup;
    }
    
    
    
}
