/*
 * Stores which printer name is assigned to each numbered print position, in an HSQLDB file
 * database named "impresoras". Each public query opens a connection through conectar, runs its
 * statement and ends with cerrar, so no connection is held between calls. On the first connect the
 * IMP_POSICION table is created and seeded with positions 1 and 2. On later connects the CREATE
 * fails and the error is swallowed. The fields conn, st and rst1 are shared by every method, so
 * each call overwrites what the previous one left in them.
 */
package imprime3.posiciones;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class PosicionDAO {
	
	Connection conn = null;
	Statement st=null;
	String sql=null;
	/** Result set for the query */
	ResultSet rst1=null;
	/**
	 * If the driver class cannot be loaded, this only logs and returns without connecting, and
	 * conn and st keep whatever they held before.
	 */
	public void conectar() throws SQLException {
		//Cargando el JDBC Driver
	    try {
	        Class.forName("org.hsqldb.jdbcDriver");
	    } catch (Exception ex) {
	       System.err.println("Se pa producido un error al cargar el controlador JDBC");
	       return;
	    }
	    
	    //nombre del archivo
	    conn = DriverManager.getConnection("jdbc:hsqldb:file:impresoras");

	    //crea la tabla la primera vez; si ya existe falla y se ignora
	    try{
	    	 st = conn.createStatement();
	     	// The inserts follow the CREATE in the same try, so rows 1 and 2 are seeded only when
	     	// the table is new; when the table exists, CREATE throws and both inserts are skipped.
	     	sql = "CREATE TABLE IMP_POSICION (posicion integer PRIMARY KEY,nombre VARCHAR(100))";
	        st.executeUpdate(sql);
	    	System.out.println("CREANDO DB...");
	    	sql = "insert into IMP_POSICION values(1,'')";
	        st.executeUpdate(sql);
	       sql = "insert into IMP_POSICION values(2,'')";
	        st.executeUpdate(sql);
	         
	    }
	       catch(Exception e) {
		        	
		        }
	    
	
	}
	public String getNombre(int posicion){
		String nombre=null;
		try{
		conectar();
		// The position is an int, so concatenating it into the SQL yields a plain number. The
		// result is null when no row matches, and it can be blank for a seeded row that was never
		// assigned.
		rst1 = st.executeQuery("SELECT nombre FROM IMP_POSICION where posicion="+posicion);
	       if(rst1.next()){	    	  
	    	   nombre=rst1.getString("nombre");	
	    	   System.out.println("->"+nombre);
	       }
	       cerrar();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return nombre;
	}
	
	public int getPosicion(String nombre){
		int posicion=0;
		try{
			conectar();
			// This is the reverse lookup by name, and it returns 0 when no row has that name; if
			// several positions share a name, whichever row the query returns first wins.
			PreparedStatement ps=conn.prepareStatement("SELECT posicion FROM IMP_POSICION where nombre=?");
			ps.setString(1,nombre);
			rst1 = ps.executeQuery();
			if(rst1.next()){	    	  
				posicion=rst1.getInt("posicion");
			}
			ps.close();
			cerrar();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return posicion;
	}
	
	public void updatePosicion(int posicion,String nombre){
		try{
			conectar();		
			// Updating a position that has no row changes nothing and reports no error.
			PreparedStatement ps=conn.prepareStatement("update IMP_POSICION set nombre=? where posicion =?");
			ps.setString(1,nombre);
			ps.setInt(2,posicion);
			ps.executeUpdate();
			ps.close();
			
			cerrar();
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	public List<Posicion> getPosiciones(){
		List<Posicion> lista=new ArrayList<Posicion>();
		try{
			conectar();
			rst1 = st.executeQuery("SELECT posicion,nombre FROM IMP_POSICION");
			// One Posicion is built per row; if the query fails, the list comes back empty rather
			// than null.
			while(rst1.next()){
				Posicion posicion=new Posicion();
				posicion.setPosicion(rst1.getInt("posicion"));
				posicion.setNombre(rst1.getString("nombre"));		
				lista.add(posicion);
			}
			rst1.close();
			cerrar();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return lista;
	}


	/**
	 * Every public query ends here, so the next call starts from a new connection made by
	 * conectar.
	 */
	public void cerrar() {
		try{
			st=conn.createStatement();
			st.close();
			conn.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		
	}
	
	 public static void main(String args[]) {
         PosicionDAO pos= new PosicionDAO();
        
         // This lists every stored position with its name, then looks up position 1 again by
         // number.
         for(Posicion poss:pos.getPosiciones()){
        	 System.out.println(poss.getPosicion());
        	 System.out.println(poss.getNombre());
         }
         System.out.println(pos.getNombre(1));
	 }
	
}
