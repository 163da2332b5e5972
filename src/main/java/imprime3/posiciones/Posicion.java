package imprime3.posiciones;

/**
 * Una fila de IMP_POSICION: el numero de posicion de impresion y el nombre de su impresora.
 */
public class Posicion {

	private int posicion;
	private String nombre;

	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

}
