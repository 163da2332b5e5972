/*
 * Output that shows a payload in a new read-only Swing window titled "VISOR IMPRESION". Each run
 * builds a fresh frame, so every payload opens its own window, and closing a window only disposes
 * that one frame. Bytes that esImprimible accepts appear as text, and all others appear as their
 * numeric code in parentheses. correr runs this on the calling thread.
 */
package imprime3.salidas;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class SalidaVentana extends Thread implements Salida{

	private JFrame mainFrame = null;
	private JTextArea salidaText=null;
	private byte[] contenido;	
	private boolean activo;
	
	public SalidaVentana(){
		super("Hilo OyenteVentana");	
		System.out.println(this);
	}   
	
	public SalidaVentana(boolean activo){
		super("Hilo OyenteVentana");	
		System.out.println(this);
		this.activo=activo;
	}   
	
	public SalidaVentana(byte[] contenido){
		super("Hilo OyenteVentana");
		this.contenido=contenido;
		System.out.println(this);
	}
	
	@Override
	public void run() {		
		mostrarContenido();
	}
	
	private void initGUI() {
		salidaText=new JTextArea(25,50);
		salidaText.setLineWrap(true);
		salidaText.setEditable(false);
		salidaText.setForeground(Color.blue);
		
	    JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.add(salidaText,BorderLayout.CENTER);
		
		mainFrame = new JFrame("VISOR IMPRESION");
		mainFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		mainFrame.setContentPane(mainPane);
		// pack runs after this, so the final size comes from the 25 by 50 text area, not from
		// setSize.
		mainFrame.setSize(mainFrame.getPreferredSize());
		mainFrame.setLocation(200, 200);
		mainFrame.pack();
		mainFrame.setVisible(true);
	}
	
	/**
	 * This accepts tab (9), newline (10) and codes 32 to 122, which is space through 'z'. Carriage
	 * return (13), '{' (123) and '~' (126) are therefore shown as codes.
	 */
	public boolean esImprimible(char imprimible){
		int valor=imprimible;
		if( valor==9 || valor==10 || (valor>31 && valor<123) ){
			return true;
		}
		return false;
	}
	
	
	public void mostrarContenido(){
		initGUI();
		for(int i=0;i<contenido.length;i++){
			// Bytes are signed, so 0xFF becomes char 65535 and is shown as "(65535)", while 'A'
			// (65) appears as A.
			char x=(char)contenido[i];
			if(esImprimible(x)){
				salidaText.append(String.valueOf(x));
			}else{
				
				salidaText.append("("+(int)x+")");
			}
		}
		
	}

	@Override
	public void setActivo(boolean activo) {
		this.activo=activo;
	}

	@Override
	public boolean isActivo() {
		return activo;	
	}

	@Override
	public void correr() {
		run();
		
	}

	@Override
	public void setContenido(byte[] contenido) {
		this.contenido=contenido;
	}

	@Override
	public byte[] getContenido() {
		return contenido;
	}


}
