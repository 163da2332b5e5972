/*
 * Contract for an output that can be switched on or off, given a byte payload, and run.
 */
package imprime3.salidas;

public interface Salida{	
	public boolean isActivo();
	public void setActivo(boolean activo);
	public void correr();
	public void setContenido(byte[] contenido);
	public byte[] getContenido();
}
