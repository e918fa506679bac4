/*
 * Shared test setup. Loading the class starts the local TOTVS SOAP services on a free port, once
 * per JVM. Each test gets its own in-memory H2 database whose endpoint constant points at those
 * services. Also offers date parsing, a single-count query and a wait for the sending threads.
 */
package com.lanbemex.ws;

import com.lanbemex.ws.totvs.service.ThreadEnvioIntegracion;
import com.lanbemex.ws.totvs.stubs.ServidorTotvs;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A new H2 database from schema.sql with the records of dados.sql, and the TOTVS stand-in, started
 * once for all tests.
 */
public class BaseTeste {
	/**
	 * Initialised when the class loads, so the first test that touches BaseTeste publishes the
	 * endpoints.
	 */
	public static final String ENDPOINT = iniciaServidor();
	private static int bases = 0;

	private static String iniciaServidor() {
		// Port 0 lets the system pick a free port; the socket is closed so the server can bind
		// that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			int porta = socket.getLocalPort();
			socket.close();
			return ServidorTotvs.iniciar(porta);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Connection novaBase() throws SQLException {
		// Clears the titles received so far, so each test counts only its own.
		ServidorTotvs.titulos.clear();
		// teste1, teste2 and so on: a new name gives an empty database, and INIT runs both scripts
		// on connect.
		Connection con = DriverManager.getConnection("jdbc:h2:mem:teste" + (++bases)
				+ ";INIT=RUNSCRIPT FROM 'classpath:schema.sql'\\;RUNSCRIPT FROM 'classpath:dados.sql'");
		con.createStatement().execute("UPDATE constante SET valor = '" + ENDPOINT + "' WHERE nome = 'WS_TOTVS_TITULOS_RECEBER_ENDPOINT'");
		return con;
	}

	public static Date dia(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	public static int conta(Connection con, String sql) throws SQLException {
		ResultSet rs = con.createStatement().executeQuery(sql);
		// Expects at least one row and reads the first column as an int.
		rs.next();
		return rs.getInt(1);
	}

	public static void aguardaThreads() throws InterruptedException {
		// Waits up to 60 seconds for each sending thread alive at this moment.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof ThreadEnvioIntegracion) {
				t.join(60000);
			}
		}
	}
}
