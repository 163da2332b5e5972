/*
 * A menu item that turns one named output on or off. init registers the click listener and sets
 * the label from the starting state. Each click then flips estado, asks the service to activate or
 * deactivate nombreSalida, and shows a tray message. The service, name, state and icon must all be
 * set before init and before any click.
 */
package imprime3.salidas.gui;

import imprime3.salidas.SalidaService;

import java.awt.MenuItem;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MenuSalida extends MenuItem{

    /**
     * Starting state comes from setEstado; on each click it picks the activate branch when false
     * and the deactivate branch when true.
     */
    private boolean estado;
    private TrayIcon iconoTray;
    private SalidaService service;
    private String nombreSalida;
    
    public void init(){
        // Every call adds the listener again, so after two calls one click runs it twice and
        // toggles back.
        this.addActionListener(activarDesactivarListener);
        if(estado){
            setLabel(nombreSalida+"-ACTIVO");
        }else{
            setLabel(nombreSalida+"-DESACTIVO");
        }
    }
    
    ActionListener activarDesactivarListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(!estado){
                    System.out.println("Activar...");
                    try{
                        iconoTray.displayMessage("Activando", "Escuchando en "+nombreSalida, TrayIcon.MessageType.INFO);
                        service.activarSalida(nombreSalida);
                        // The label changes only when activarSalida returns without throwing.
                        setLabel(nombreSalida+"-ACTIVO");
                    }catch(Exception error){
                        // The error text is whatever message the exception carries, which may be
                        // null.
                        iconoTray.displayMessage("Error de Inicio", error.getMessage(), TrayIcon.MessageType.ERROR);
                    }
                    // This runs after success or a caught failure alike, so after a failure the
                    // label stays DESACTIVO while the next click takes the deactivate branch.
                    estado = true;
                    
                }else{
                     System.out.println("Desactivar...");
                    try{
                        iconoTray.displayMessage("Desactivando", "Desactivando "+nombreSalida, TrayIcon.MessageType.INFO);
                        service.desactivarSalida(nombreSalida);
                        setLabel(nombreSalida+"-DESACTIVO");
                    }catch(Exception error){
                        iconoTray.displayMessage("Error de Inicio", error.getMessage(), TrayIcon.MessageType.ERROR);
                    }
                    estado = false;
                }
            }
        };
    
    
    public String getNombreSalida() {
        return nombreSalida;
    }

    public void setNombreSalida(String nombreSalida) {
        this.nombreSalida = nombreSalida;
    }

    public TrayIcon getIconoTray() {
        return iconoTray;
    }

    public void setIconoTray(TrayIcon iconoTray) {
        this.iconoTray = iconoTray;
    }

    public boolean isEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public SalidaService getService() {
        return service;
    }

    public void setService(SalidaService service) {
        this.service = service;
    }

    public ActionListener getActionListener() {
        return activarDesactivarListener;
    }

    /**
     * Only replaces the field; init registers whatever the field holds when it runs, so a
     * replacement set after init is never added.
     */
    public void setActionListener(ActionListener actionListener) {
        this.activarDesactivarListener = actionListener;
    }

    
}
