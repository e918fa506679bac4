/*
 * Generates the 02/06/2015 titles on a fresh database, then runs GerenciadorEnvioTitulosWS against
 * the local UTLWS104 server. Checks that each title is sent and marked once, that simulation
 * neither sends nor marks, and that titles of a switched-off type stay unsent.
 */
package com.lanbemex.ws.totvs.service;

import static com.lanbemex.ws.BaseTeste.conta;
import static com.lanbemex.ws.BaseTeste.dia;
import static org.junit.Assert.assertEquals;

import com.lanbemex.ws.BaseTeste;
import com.lanbemex.ws.totvs.stubs.ServidorTotvs;

import java.sql.Connection;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

public class GerenciadorEnvioTitulosWSTest {
	private Connection con;

	@Before
	public void setUp() throws Exception {
		con = BaseTeste.novaBase();
		new GeradorTitulosIntegracion(con, null, dia("02/06/2015"), dia("02/06/2015"), true).execute();
	}

	/**
	 * Only the CC flag and simulation vary; assertions run after waiting for the
	 * ThreadEnvioIntegracion threads.
	 */
	private void envia(boolean enviaCC, boolean simulacao) throws Exception {
		new GerenciadorEnvioTitulosWS(con, true, enviaCC, true, true, true, simulacao, dia("02/06/2015"), dia("02/06/2015")).execute();
		BaseTeste.aguardaThreads();
	}

	@Test
	public void executeEnviaCadaTituloUmaVez() throws Exception {
		envia(true, false);
		// 8 of the 9 titles arrive, all distinct; the BOL, with reference 03/06, falls outside the
		// period.
		assertEquals(8, ServidorTotvs.titulos.size());
		assertEquals(8, new HashSet<>(ServidorTotvs.titulos).size());
		assertEquals("the boleto issued the day after stays for its own period", 1,
				conta(con, "SELECT COUNT(*) FROM titulo_receber WHERE enviado = FALSE AND tipo = 'BOL'"));
		assertEquals(8, conta(con, "SELECT COUNT(*) FROM titulo_receber WHERE enviado = TRUE"));
		// A second send adds nothing, because the titles already sent are marked.
		envia(true, false);
		assertEquals(8, ServidorTotvs.titulos.size());
	}

	@Test
	public void simulacaoNaoEnviaNemMarca() throws Exception {
		envia(true, true);
		assertEquals(0, ServidorTotvs.titulos.size());
		assertEquals(0, conta(con, "SELECT COUNT(*) FROM titulo_receber WHERE enviado = TRUE"));
	}

	@Test
	public void tipoDesligadoFicaSemEnviar() throws Exception {
		envia(false, false);
		// With CC off, the 4 card-credit titles (three VISA parcels and HIPERCARD) stay unsent,
		// and the other 4 in the period arrive.
		assertEquals(4, ServidorTotvs.titulos.size());
		assertEquals(4, conta(con, "SELECT COUNT(*) FROM titulo_receber WHERE enviado = FALSE AND tipo = 'CC'"));
		assertEquals(0, conta(con, "SELECT COUNT(*) FROM titulo_receber WHERE enviado = FALSE AND tipo <> 'CC' AND tipo <> 'BOL'"));
	}
}
