/*
 * Checks how GeradorTitulosIntegracion turns the 02/06/2015 records of dados.sql into
 * titulo_receber and titulo_pagar rows, on a fresh database for each test. Covers the row counts,
 * and that a second run adds nothing. Also covers the exact fields of every title and a company
 * whose entry fails, which is neither written nor marked. Then generation for a single point of
 * sale, and the DAO's counters and sent markers.
 */
package com.lanbemex.ws.totvs.service;

import static com.lanbemex.ws.BaseTeste.conta;
import static com.lanbemex.ws.BaseTeste.dia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ws.BaseTeste;
import com.lanbemex.ws.totvs.dao.DAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GeradorTitulosIntegracionTest {
	private Connection con;

	@Before
	public void setUp() throws Exception {
		con = BaseTeste.novaBase();
	}

	/**
	 * Generates for the single day 02/06/2015; the tests pass either null with true, which yields
	 * titles of points of sale 1, 2 and 3, or one point of sale with false.
	 */
	private void gera(Integer puntoventaId, boolean todos) throws Exception {
		new GeradorTitulosIntegracion(con, puntoventaId, dia("02/06/2015"), dia("02/06/2015"), todos).execute();
	}

	/**
	 * Each row is flattened to its fields joined by ';' in id order; a SQL NULL would appear as
	 * the text null.
	 */
	private List<String> titulosReceber() throws Exception {
		List<String> titulos = new ArrayList<>();
		ResultSet rs = con.createStatement().executeQuery("SELECT puntoventa_id, tipo, cnpj, empresa, parcela, valor, "
				+ "FORMATDATETIME(vencto, 'yyyy-MM-dd'), xagencia, nossonum, bandeira, FORMATDATETIME(datareferencia, 'yyyy-MM-dd') "
				+ "FROM titulo_receber ORDER BY id");
		while (rs.next()) {
			StringBuilder titulo = new StringBuilder(rs.getString(1));
			for (int i = 2; i <= 11; i++) {
				titulo.append(';').append(rs.getString(i));
			}
			titulos.add(titulo.toString());
		}
		return titulos;
	}

	@Test
	public void executeGravaOsTitulosDoPeriodoUmaVez() throws Exception {
		gera(null, true);
		assertEquals(9, conta(con, "SELECT COUNT(*) FROM titulo_receber"));
		assertEquals(1, conta(con, "SELECT COUNT(*) FROM titulo_pagar"));
		// Generating the same period twice still gives 9 and 1, so the first run's rows are not
		// duplicated.
		gera(null, true);
		assertEquals(9, conta(con, "SELECT COUNT(*) FROM titulo_receber"));
		assertEquals(1, conta(con, "SELECT COUNT(*) FROM titulo_pagar"));
	}

	@Test
	public void regrasDosTitulos() throws Exception {
		gera(null, true);
		// Worked rules: the 100.00 VISA_PARCELADO sale splits as 33.34, 33.33 and 33.33, with the
		// extra cent on the first parcel, due 30, 60 and 90 days after 02/06. HIPERCARD credit is
		// due after 30 days, debit (CD) the next day, and cash and transfer the same day. The
		// boleto has reference 03/06 and is due 30 days later.
		List<String> esperados = List.of(
				"1;R$;02446107000193;25634551000138;1;150.00;2015-06-02;3102312002;;;2015-06-02",
				"1;CC;01027058000191;25634551000138;1;33.34;2015-07-02;3102312002;;VISA_PARCELADO;2015-06-02",
				"1;CC;01027058000191;25634551000138;2;33.33;2015-08-01;3102312002;;VISA_PARCELADO;2015-06-02",
				"1;CC;01027058000191;25634551000138;3;33.33;2015-08-31;3102312002;;VISA_PARCELADO;2015-06-02",
				"1;CC;01425787000104;25634551000138;1;80.00;2015-07-02;3102312002;;HIPERCARD;2015-06-02",
				"1;CD;01027058000191;11222333000181;1;50.00;2015-06-03;3102312002;;MASTERCARD;2015-06-02",
				"2;TF;02446107000274;25634551000138;1;40.00;2015-06-02;3102312003;;;2015-06-02",
				"2;BOL;02446107000274;11222333000181;1;120.00;2015-07-03;3102312003;000123;;2015-06-03",
				"3;R$;02446107000355;11222333000181;1;60.00;2015-06-02;3102312004;;;2015-06-02");
		assertEquals(esperados, titulosReceber());
		// 9 rows give 7 distinct keys, so two rows repeat the key of another.
		assertEquals("each source item has its own XIDNUM in its counter", 7,
				conta(con, "SELECT COUNT(DISTINCT (puntoventa_id, empresa, xidnum, doctef)) FROM titulo_receber"));

		// The single payable title; here the company is written formatted, unlike the bare digits
		// in titulo_receber.
		ResultSet rs = con.createStatement().executeQuery("SELECT fornecedor, contacontabil, empresa, observacao, natureza, tipo, "
				+ "valor, numdoc, origem, xidnum, FORMATDATETIME(vencto, 'yyyy-MM-dd') FROM titulo_pagar");
		rs.next();
		assertEquals("F001;3.1.01;25.634.551/0001-38;Limpeza;2001;NF;35.00;1;SVP;2;2015-06-02",
				String.join(";", rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6),
						rs.getString(7), rs.getString(8), rs.getString(9), rs.getString(10), rs.getString(11)));
	}

	@Test
	public void empresaComErroNaoGravaNemMarca() throws Exception {
		// This extra entry makes company 10 of point of sale 1 fail. Its 5 titles (R$, three VISA
		// parcels and HIPERCARD) are left out, so 9 - 5 = 4 remain. Its payable title is not
		// written either.
		con.createStatement().execute("INSERT INTO fechamento_caixa (puntoventa_id, empresa_id, formapago_id, fechorventa, valor) "
				+ "VALUES (1, 10, 3, '2015-06-02 17:00:00', 25.00)");
		gera(null, true);
		assertEquals("the debit entry with no card type holds back point of sale 1's titles for company 10", 4,
				conta(con, "SELECT COUNT(*) FROM titulo_receber"));
		assertEquals(0, conta(con, "SELECT COUNT(*) FROM titulo_pagar"));
		assertEquals(0, conta(con, "SELECT COUNT(*) FROM fechamento_caixa WHERE enviado = TRUE AND puntoventa_id = 1 AND empresa_id = 10"));
	}

	@Test
	public void umPontoDeVendaSo() throws Exception {
		// With a point of sale given and false, only point of sale 2's two titles are written.
		gera(2, false);
		assertEquals(List.of("2;TF;02446107000274;25634551000138;1;40.00;2015-06-02;3102312003;;;2015-06-02",
				"2;BOL;02446107000274;11222333000181;1;120.00;2015-07-03;3102312003;000123;;2015-06-03"), titulosReceber());

		GeradorTitulosIntegracion gerador = new GeradorTitulosIntegracion(con, 1, dia("02/06/2015"), dia("02/06/2015"), false);
		// cadastrarTituloAReceber is called directly, so the DAO's statements are prepared first
		// and the batch is executed after; its 5 rows plus the earlier 2 give 7.
		DAO.getInstance().initStatements();
		assertEquals(Integer.valueOf(5), gerador.cadastrarTituloAReceber(10));
		DAO.getInstance().executeBatchInserts();
		assertEquals(7, conta(con, "SELECT COUNT(*) FROM titulo_receber"));
	}

	@Test
	public void contadorSequenciaEMarcacaoDoDAO() throws Exception {
		// The DAO is a shared singleton, pointed here at this test's database.
		DAO dao = DAO.getInstance();
		dao.setDBConnection(con);
		// The XIDNUM counter is kept per point of sale and company: it exists only after the first
		// increment, starts at 1, and (2,10) and (1,20) are separate.
		assertFalse(dao.verificaSeTemXIdNum(1, 10));
		assertEquals(Integer.valueOf(1), dao.incrementaIdIntegracao(1, 10));
		assertEquals(Integer.valueOf(2), dao.incrementaIdIntegracao(1, 10));
		assertTrue(dao.verificaSeTemXIdNum(1, 10));
		assertFalse(dao.verificaSeTemXIdNum(2, 10));
		assertEquals(Integer.valueOf(1), dao.incrementaIdIntegracao(1, 20));

		// The NUMDOC sequence is per company and also starts at 1.
		assertEquals(Integer.valueOf(1), dao.getNumdocSequence(10));
		assertEquals(Integer.valueOf(2), dao.getNumdocSequence(10));
		assertEquals(Integer.valueOf(1), dao.getNumdocSequence(20));

		// Only entries inside the period are marked, so the 03/06 entry of (1,10) stays unsent.
		dao.atualizaRegistrosEnviadosTotvs(dia("02/06/2015"), dia("02/06/2015"), 1, 10);
		assertEquals("the entry of 03/06 stays", 1, conta(con, "SELECT COUNT(*) FROM fechamento_caixa WHERE enviado = FALSE AND puntoventa_id = 1 AND empresa_id = 10"));
		dao.atualizaRegistrosEnviadosTotvs(dia("02/06/2015"), dia("02/06/2015"), 2, 20);
		assertEquals("the boleto of the day after", 1, conta(con, "SELECT COUNT(*) FROM boleto WHERE enviado = TRUE"));
		// Payables are marked by the expense's date: 01/06 marks nothing, and 02/06 marks the one
		// expense.
		dao.atualizaRegistrosEnviadosContasPagarTotvs(dia("01/06/2015"), dia("01/06/2015"), 1, 10);
		assertEquals(0, conta(con, "SELECT COUNT(*) FROM despesa WHERE enviado = TRUE"));
		dao.atualizaRegistrosEnviadosContasPagarTotvs(dia("02/06/2015"), dia("02/06/2015"), 1, 10);
		assertEquals(1, conta(con, "SELECT COUNT(*) FROM despesa WHERE enviado = TRUE"));
	}
}
