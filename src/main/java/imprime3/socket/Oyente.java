/*
 * A thread that listens on TCP port 7654 and forwards each received job to the outputs that are
 * switched on. Each connection is read to its end into a buffer, with '~' turned into line feed
 * byte 10, and the bytes go to every registered Salida whose active flag is set. Outputs are
 * registered and toggled by the same string key. This thread reads the map and flags while callers
 * of the other methods change them.
 */
package imprime3.socket;

import imprime3.salidas.Salida;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Oyente extends Thread{

    /**
     * Keys are the ids given to agregarSalidas; a name not in the map makes activarSalida and
     * desactivarSalida throw NullPointerException.
     */
    Map<String, Salida> salidas = new HashMap<>();
    private int puerto = 7654;
    
    public Oyente(){
        super("Oyente");
    }
    
    public void escuchar(){
        try (ServerSocket server = new ServerSocket(puerto)) {
            while (true) {
                // Clients are served one at a time; the next is not accepted until this job has
                // been read and sent.
                Socket cliente = server.accept();
                // a connection that fails loses only its own job, the listener goes on
                try (cliente) {
                    InputStream inputStream = cliente.getInputStream();
                    ByteArrayOutputStream contenidoStream = new ByteArrayOutputStream();
                    int c;
                    // read returns -1 only once the client closes its side, so a job is delivered
                    // only after the sender finishes. For example, bytes A~B become A, 10, B.
                    while ((c = inputStream.read()) != -1) {
                        // '~' stands for a line break
                        if(c == '~'){
                            contenidoStream.write(10);
                        }else{
                            contenidoStream.write(c);
                        }
                    }
                    // Closing again when the try block ends has no further effect.
                    cliente.close();
                    byte[] arrayStream = contenidoStream.toByteArray();
                    enviarSalidas(arrayStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (BindException e) {
            System.out.println("Puerto usado");
            // Another process holding the port ends the whole program with status 0.
            System.exit(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    
    public void agregarSalidas(String id, Salida salida){
       salidas.put(id, salida);
    }
    
    public void activarSalida(String nombre){
        Salida salida = salidas.get(nombre);
        salida.setActivo(true);
    }
    
    public void desactivarSalida(String nombre){
        Salida salida = salidas.get(nombre);
        salida.setActivo(false);
    }
    
    /**
     * Order follows HashMap iteration, not registration order, and each active output receives the
     * same array object.
     */
    public void enviarSalidas(byte[] arrayStream){
        Iterator<Map.Entry<String, Salida>> it = salidas.entrySet().iterator();
         while (it.hasNext()) {
             Map.Entry<String, Salida> pair = it.next();
             Salida salida = pair.getValue();
             if(salida.isActivo()){
                 // Content must be set before correr so the output runs on this job.
                 salida.setContenido(arrayStream);
                 salida.correr();
             }
         }
    }

    @Override
    public void run() {
        // Returns only if the server socket fails with an IOException other than BindException.
        escuchar();
    }
    
    
}
