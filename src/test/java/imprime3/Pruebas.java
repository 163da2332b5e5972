package imprime3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Lo que comparten las pruebas: enviar un trabajo al puerto 7654, leer lo que guardo la impresora
 * stand-in de stubs/, leer la consola y correr un main en otra JVM.
 */
public class Pruebas {

	public static final String TICKETERA="TICKETERA";
	public static final String EPSON="EPSON_FX-890";
	private static final Path COLAS=Paths.get("/var/spool/impresoras-stub");
	private static final ByteArrayOutputStream consola=new ByteArrayOutputStream();

	/** Copia System.out a un buffer que consola() devuelve. */
	public static synchronized void capturarConsola(){
		final PrintStream original=System.out;
		System.setOut(new PrintStream(new OutputStream(){
			public void write(int b){
				original.write(b);
				synchronized(consola){ consola.write(b); }
			}
		},true));
	}

	public static String consola(){
		synchronized(consola){ return new String(consola.toByteArray(),StandardCharsets.ISO_8859_1); }
	}

	/** Espera a que el oyente acepte y devuelve la conexion. */
	public static Socket conectar() throws Exception{
		Socket socket=null;
		for(int i=0;socket==null;i++){
			try{
				socket=new Socket("localhost",7654);
			}catch(IOException e){
				assertTrue("nadie escucha en 7654",i<100);
				Thread.sleep(200);
			}
		}
		return socket;
	}

	/** Escribe cada parte y cierra. */
	public static void enviar(String... partes) throws Exception{
		Socket socket=conectar();
		for(String parte:partes){
			socket.getOutputStream().write(parte.getBytes(StandardCharsets.ISO_8859_1));
			socket.getOutputStream().flush();
			Thread.sleep(100);
		}
		socket.close();
	}

	/** Todo lo que la cola recibio hasta ahora. */
	public static String impreso(String cola){
		Path archivo=COLAS.resolve(cola);
		try{
			return Files.exists(archivo)?new String(Files.readAllBytes(archivo),StandardCharsets.ISO_8859_1):"";
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/** Espera a que la cola reciba n bytes mas de los que tenia (antes) y los devuelve. */
	public static String impresoDesde(String cola,int antes,int n){
		esperar(()->impreso(cola).length()>=antes+n,"la cola "+cola+" no recibio el trabajo");
		return impreso(cola).substring(antes);
	}

	/** Envia el trabajo y devuelve lo que llego a la cola que debe imprimirlo, sin el byte de posicion. */
	public static String imprimir(String cola,String... partes) throws Exception{
		int antes=impreso(cola).length();
		enviar(partes);
		return impresoDesde(cola,antes,String.join("",partes).length()-1);
	}

	public static void esperar(BooleanSupplier condicion,String mensaje){
		long limite=System.currentTimeMillis()+30000;
		while(!condicion.getAsBoolean()){
			assertTrue(mensaje,System.currentTimeMillis()<limite);
			try{ Thread.sleep(100); }catch(InterruptedException e){ throw new RuntimeException(e); }
		}
	}

	/** Corre el main de clase en otra JVM, en el directorio dado, y devuelve su salida si acabo con 0. */
	public static String correr(File directorio,Class<?> clase) throws Exception{
		Process proceso=new ProcessBuilder(Paths.get(System.getProperty("java.home"),"bin","java").toString(),
				"-cp",System.getProperty("java.class.path"),clase.getName())
				.directory(directorio).redirectErrorStream(true).start();
		String salida=new String(proceso.getInputStream().readAllBytes());
		assertEquals(salida,0,proceso.waitFor());
		return salida;
	}
}
