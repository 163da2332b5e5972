package imprime3.posiciones;

/**
 * Una impresora instalada; seleccionada cuando es la asignada a la posicion consultada.
 */
public class Impresora {

	private String nombre;
	private boolean seleccionado=false;

	public void seleccionar(){
		seleccionado=true;
	}

	public boolean isSeleccionado() {
		return seleccionado;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

}
