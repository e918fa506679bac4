package com.lanbemex.ws.utileria;

import com.lanbemex.ws.totvs.service.GeradorTitulosIntegracion;
import com.lanbemex.ws.totvs.service.GerenciadorEnvioTitulosWS;

import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Start of the integration: generates the period's titles, then sends them to TOTVS.
 * Arguments: the JDBC URL, the period's first and last day (dd/MM/yyyy). The Connection stays open
 * for the sending threads, and the program ends when they do.
 */
public class IntegracaoTotvs {
	public static void main(String[] args) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date inicio = sdf.parse(args[1]);
		Date fim = sdf.parse(args[2]);
		Connection con = DriverManager.getConnection(args[0]);
		new GeradorTitulosIntegracion(con, null, inicio, fim, true).execute();
		new GerenciadorEnvioTitulosWS(con, true, true, true, true, true, false, inicio, fim).execute();
	}
}
