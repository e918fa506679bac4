/*
 * Reads the integration's source rows (cash closings, boletos, expenses, counters and constants),
 * queues titles to receive and to pay as JDBC batches, and flags rows as sent. Every query and
 * update except the batched inserts goes through consulta or executa. Those prepare a fresh
 * statement on the shared connection, bind its parameters through atribui and close it again. The
 * two insert statements instead live in fields across calls. Callers must call setDBConnection
 * first, then initStatements before any gravaTitulo call, and finally flush with executaLotes
 * (statements stay open) or executeBatchInserts (statements closed), or drop the queue with
 * descartaLotes.
 */
package com.lanbemex.ws.totvs.dao;

import com.lanbemex.ws.totvs.dao.vo.ItemBoleto;
import com.lanbemex.ws.totvs.dao.vo.ItemDespesa;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamento;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamentoDinheiro;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Database access of the integration. One instance, shared by the generator and the sending
 * threads, on the Connection handed to setDBConnection; SQL errors reach the caller as
 * RuntimeException.
 */
public class DAO {
	/**
	 * Created eagerly when the class loads, and the private constructor allows no other, so its
	 * connection and both insert statements are shared by every caller of getInstance.
	 */
	private static final DAO instance = new DAO();
	/**
	 * Value bound as formapago_id, the third parameter of SQL_FECHAMENTO, by
	 * obterFechamentoCaixaTitulosReceberDinheiro.
	 */
	private static final Integer DINHEIRO = 1;
	/**
	 * Value bound as formapago_id by obterFechamentoCaixaTitulosReceberTF.
	 */
	private static final Integer TF = 4;

	/**
	 * Parameters go in this order: point of sale, company, payment form, first day, last day.
	 * Because fechorventa is cast to DATE, BETWEEN takes in whole days at both ends. For example,
	 * a window from 10:00 on the 3rd to 09:00 on the 5th still covers every entry of the 3rd, 4th
	 * and 5th.
	 */
	private static final String SQL_FECHAMENTO = "SELECT f.*, p.numpuntoventa, p.numdocpuntoventa, e.cnpj FROM fechamento_caixa f "
			+ "JOIN puntoventa p ON p.id = f.puntoventa_id JOIN empresa e ON e.id = f.empresa_id "
			+ "WHERE f.puntoventa_id = ? AND f.empresa_id = ? AND f.formapago_id = ? "
			+ "AND CAST(f.fechorventa AS DATE) BETWEEN ? AND ? AND f.enviado = FALSE ORDER BY f.id";

	/**
	 * Null until setDBConnection runs, so any query made before then fails with a
	 * NullPointerException, wrapped by nothing.
	 */
	private Connection con;
	/**
	 * Prepared by initStatements and reused by every gravaTituloReceber until executeBatchInserts
	 * closes it.
	 */
	private PreparedStatement psTituloReceber;
	private PreparedStatement psTituloPagar;

	private DAO() {
	}

	public static DAO getInstance() {
		return instance;
	}

	public void setDBConnection(Connection con) {
		this.con = con;
	}

	/**
	 * Gives null when no row has the name. The query has no ORDER BY, so if several rows match,
	 * the database decides which one comes first.
	 */
	public String obterConstante(String nome) {
		List<String> valores = consulta("SELECT valor FROM constante WHERE nome = ?", rs -> rs.getString(1), nome);
		return valores.isEmpty() ? null : valores.get(0);
	}

	public List<Integer> obterListaPuntoVenta() {
		return consulta("SELECT id FROM puntoventa ORDER BY id", rs -> rs.getInt(1));
	}

	/**
	 * Lists only points of sale that still have unsent titulo_receber rows, each id once because
	 * of DISTINCT.
	 */
	public List<Integer> obterListaPuntoVentaTituloIntegracion() {
		return consulta("SELECT DISTINCT puntoventa_id FROM titulo_receber WHERE enviado = FALSE ORDER BY puntoventa_id", rs -> rs.getInt(1));
	}

	/**
	 * Only checks for the XIDNUM counter row of the pair and never creates it, unlike
	 * incrementaIdIntegracao.
	 */
	public boolean verificaSeTemXIdNum(Integer puntoventaId, Integer empresaId) {
		return !consulta("SELECT valor FROM contador WHERE nome = 'XIDNUM' AND puntoventa_id = ? AND empresa_id = ?",
				rs -> rs.getInt(1), puntoventaId, empresaId).isEmpty();
	}

	public Integer incrementaIdIntegracao(Integer puntoventaId, Integer empresaId) {
		return proximoValor("XIDNUM", puntoventaId, empresaId);
	}

	/**
	 * The NUMDOC counter is keyed per company only, with the point of sale fixed to 0 in the
	 * counter key.
	 */
	public Integer getNumdocSequence(Integer empresaId) {
		return proximoValor("NUMDOC", 0, empresaId);
	}

	/**
	 * Adds one to the counter and returns the new value; a missing counter starts at 1.
	 */
	private synchronized Integer proximoValor(String nome, Integer puntoventaId, Integer empresaId) {
		// A return of 0 from the UPDATE means no counter row exists yet, so one is inserted at 1.
		// For example, a stored 7 becomes 8 and 8 is returned. Being synchronized, two threads of
		// this process cannot both see 0 and insert twice, or read each other's increment.
		if (executa("UPDATE contador SET valor = valor + 1 WHERE nome = ? AND puntoventa_id = ? AND empresa_id = ?", nome, puntoventaId, empresaId) == 0) {
			executa("INSERT INTO contador (nome, puntoventa_id, empresa_id, valor) VALUES (?, ?, ?, 1)", nome, puntoventaId, empresaId);
		}
		// The value is read back from the table rather than computed in Java, so the result is
		// whatever is stored after the update or insert.
		return consulta("SELECT valor FROM contador WHERE nome = ? AND puntoventa_id = ? AND empresa_id = ?",
				rs -> rs.getInt(1), nome, puntoventaId, empresaId).get(0);
	}

	/**
	 * The declared element type is ItemFechamentoDinheiro, but each element is built by
	 * itemFechamento, so every element is an ItemFechamento that carries the card fields as well.
	 */
	public List<ItemFechamentoDinheiro> obterFechamentoCaixaTitulosReceberDinheiro(Integer puntoventaId, Date fecInicio, Date fecFinal, Integer empresaId) {
		return consulta(SQL_FECHAMENTO, rs -> itemFechamento(rs), puntoventaId, empresaId, DINHEIRO, dia(fecInicio), dia(fecFinal));
	}

	public List<ItemFechamentoDinheiro> obterFechamentoCaixaTitulosReceberTF(Integer puntoventaId, Date fecInicio, Date fecFinal, Integer empresaId) {
		return consulta(SQL_FECHAMENTO, rs -> itemFechamento(rs), puntoventaId, empresaId, TF, dia(fecInicio), dia(fecFinal));
	}

	/**
	 * Same query with the payment form chosen by the caller, typed as ItemFechamento so the card
	 * fields can be reached without a cast.
	 */
	public List<ItemFechamento> obterFechamentoCaixaTitulosReceber(Integer puntoventaId, Date fecInicio, Date fecFinal, Integer formaPago, Integer empresaId) {
		return consulta(SQL_FECHAMENTO, rs -> itemFechamento(rs), puntoventaId, empresaId, formaPago, dia(fecInicio), dia(fecFinal));
	}

	/**
	 * Maps one SQL_FECHAMENTO row: numpuntoventa, numdocpuntoventa and cnpj come from the joined
	 * puntoventa and empresa tables, the rest from fechamento_caixa. parcelas is read with
	 * getObject, so a NULL stays null. getInt for folio and linea turns NULL into 0.
	 */
	private ItemFechamento itemFechamento(ResultSet rs) throws SQLException {
		ItemFechamento item = new ItemFechamento();
		item.setPuntoventaId(rs.getInt("puntoventa_id"));
		item.setNumpuntoventa(rs.getString("numpuntoventa"));
		item.setNumdocpuntoventa(rs.getString("numdocpuntoventa"));
		item.setEmpresa(rs.getString("cnpj"));
		item.setFechorventa(rs.getTimestamp("fechorventa"));
		item.setValor(rs.getBigDecimal("valor"));
		item.setTipotarjeta(rs.getString("tipotarjeta"));
		item.setParcelas(rs.getObject("parcelas", Integer.class));
		item.setDoctef(rs.getString("doctef"));
		item.setNsutef(rs.getString("nsutef"));
		item.setXidfolio(rs.getInt("folio"));
		item.setXlinest(rs.getInt("linea"));
		return item;
	}

	/**
	 * Boletos of a single day rather than a range. fecdocumento is compared after a cast to DATE
	 * and the argument goes through dia, so only the calendar day of the argument matters.
	 */
	public List<ItemBoleto> obterBoletosTitulosReceber(Date dia, Integer puntoventaId, Integer empresaId) {
		return consulta("SELECT b.*, p.numpuntoventa, p.numdocpuntoventa, e.cnpj FROM boleto b "
				+ "JOIN puntoventa p ON p.id = b.puntoventa_id JOIN empresa e ON e.id = b.empresa_id "
				+ "WHERE b.puntoventa_id = ? AND b.empresa_id = ? AND CAST(b.fecdocumento AS DATE) = ? AND b.enviado = FALSE ORDER BY b.id", rs -> {
					ItemBoleto item = new ItemBoleto();
					item.setPuntoventaId(rs.getInt("puntoventa_id"));
					item.setNumpuntoventa(rs.getString("numpuntoventa"));
					item.setNumdocpuntoventa(rs.getString("numdocpuntoventa"));
					item.setCnpj(rs.getString("cnpj"));
					item.setFecdocumento(rs.getTimestamp("fecdocumento"));
					item.setFecvencimento(rs.getTimestamp("fecvencimento"));
					item.setValorcobrado(rs.getBigDecimal("valorcobrado"));
					item.setNossonumero(rs.getString("nossonumero"));
					return item;
				}, puntoventaId, empresaId, dia(dia));
	}

	/**
	 * Reads only unsent expenses whose fechorvta falls on a day in the window. empresa_id is kept
	 * on the item next to the CNPJ from the join.
	 */
	public List<ItemDespesa> obterDespesasTitulosPagar(Date fecInicio, Date fecFinal, Integer puntoventaId, Integer empresaId) {
		return consulta("SELECT d.*, e.cnpj FROM despesa d JOIN empresa e ON e.id = d.empresa_id "
				+ "WHERE d.puntoventa_id = ? AND d.empresa_id = ? AND CAST(d.fechorvta AS DATE) BETWEEN ? AND ? AND d.enviado = FALSE ORDER BY d.id", rs -> {
					ItemDespesa item = new ItemDespesa();
					item.setPuntoventaId(rs.getInt("puntoventa_id"));
					item.setEmpresaId(rs.getInt("empresa_id"));
					item.setEmpresa(rs.getString("cnpj"));
					item.setFechorvta(rs.getTimestamp("fechorvta"));
					item.setFornecedor(rs.getString("fornecedor"));
					item.setContacontabil(rs.getString("contacontabil"));
					item.setObservacao(rs.getString("observacao"));
					item.setNatureza(rs.getString("natureza"));
					item.setValor(rs.getBigDecimal("valor"));
					return item;
				}, puntoventaId, empresaId, dia(fecInicio), dia(fecFinal));
	}

	/**
	 * Must run after setDBConnection and before any gravaTitulo call. The column lists are in the
	 * same order as the parameters of gravaTituloReceber and gravaTituloPagar, because atribui
	 * binds by position.
	 */
	public void initStatements() throws SQLException {
		psTituloReceber = con.prepareStatement("INSERT INTO titulo_receber (puntoventa_id, cnpj, doctef, emissao, empresa, juros, multa, "
				+ "nsutef, parcela, tipo, valor, vencori, vencrea, vencto, xagencia, xcarro, xdtabrt, xidfolio, xidnum, xlinest, "
				+ "xqtdrel, xturno, nossonum, naturez, bandeira, datareferencia) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		psTituloPagar = con.prepareStatement("INSERT INTO titulo_pagar (puntoventa_id, campo1, campo2, campo3, fornecedor, campo4, "
				+ "contacontabil, campo5, campo6, campo7, emissao, empresa, observacao, campo8, campo9, campo10, campo11, campo12, "
				+ "campo13, campo14, natureza, campo15, campo16, campo17, tipo, campo18, campo19, valor, vencori, vencrea, vencto, "
				+ "xidnum, numdoc, origem, datareferencia) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	}

	/**
	 * Queues one row and writes nothing until executaLotes or executeBatchInserts. The float
	 * arguments are boxed by the varargs call and bound with setObject, and Date arguments that
	 * are not java.sql.Date go in as timestamps.
	 */
	public void gravaTituloReceber(Integer puntoventaId, String cnpj, String doctef, Date emissao, String empresa, float juros,
			float multa, String nsutef, String parcela, String tipo, float valor, Date vencori, Date vencrea, Date vencto,
			String xagencia, Integer xcarro, Date xdtabrt, String xidfolio, Integer xidnum, String xlinest, Integer xqtdrel,
			Integer xturno, String nossonum, String naturez, String bandeira, Date dataReferencia) {
		adicionaLote(psTituloReceber, puntoventaId, cnpj, doctef, emissao, empresa, juros, multa, nsutef, parcela, tipo, valor,
				vencori, vencrea, vencto, xagencia, xcarro, xdtabrt, xidfolio, xidnum, xlinest, xqtdrel, xturno, nossonum,
				naturez, bandeira, dataReferencia);
	}

	/**
	 * The same positional rule applies to titulo_pagar: reordering either the parameters or the
	 * column list in initStatements shifts every value that follows.
	 */
	public void gravaTituloPagar(Integer puntoventaId, float campo1, String campo2, String campo3, String fornecedor,
			float campo4, String contacontabil, float campo5, String campo6, float campo7, Date emissao, String empresa,
			String observacao, float campo8, float campo9, float campo10, String campo11, float campo12, Integer campo13,
			float campo14, String natureza, String campo15, float campo16, float campo17, String tipo, float campo18,
			float campo19, float valor, Date vencori, Date vencrea, Date vencto, Integer xidnum, String numdoc, String origem,
			Date dataReferencia) {
		adicionaLote(psTituloPagar, puntoventaId, campo1, campo2, campo3, fornecedor, campo4, contacontabil, campo5, campo6,
				campo7, emissao, empresa, observacao, campo8, campo9, campo10, campo11, campo12, campo13, campo14, natureza,
				campo15, campo16, campo17, tipo, campo18, campo19, valor, vencori, vencrea, vencto, xidnum, numdoc, origem,
				dataReferencia);
	}

	/**
	 * Closes both statements even when a batch fails, so initStatements is needed before any more
	 * titles can be queued.
	 */
	public void executeBatchInserts() throws SQLException {
		try {
			executaLotes();
		} finally {
			psTituloPagar.close();
			psTituloReceber.close();
		}
	}

	/**
	 * Writes the titles queued since the last call; the statements stay open.
	 */
	public void executaLotes() throws SQLException {
		// The pagar batch runs first. If it throws, the receber batch is not executed and stays
		// queued. Whether the rows are committed depends on the connection's auto-commit mode,
		// which this class never changes.
		psTituloPagar.executeBatch();
		psTituloReceber.executeBatch();
	}

	/**
	 * Drops the titles queued since the last executaLotes.
	 */
	public void descartaLotes() {
		try {
			psTituloPagar.clearBatch();
			psTituloReceber.clearBatch();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Marks the closing entries of the period and the boletos of the day after it, as the
	 * generator reads them.
	 */
	public void atualizaRegistrosEnviadosTotvs(Date fecInicio, Date fecFinal, Integer puntoventaId, Integer empresaId) {
		// Uses the same whole-day window as SQL_FECHAMENTO but has no formapago_id condition, so
		// every entry of the point of sale and company on those days is marked, whatever its
		// payment form.
		executa("UPDATE fechamento_caixa SET enviado = TRUE WHERE puntoventa_id = ? AND empresa_id = ? "
				+ "AND CAST(fechorventa AS DATE) BETWEEN ? AND ?", puntoventaId, empresaId, dia(fecInicio), dia(fecFinal));
		// The boleto day is fecFinal plus one calendar day in the default time zone. For example,
		// a fecFinal on the 31st of a month gives the 1st of the next, because Calendar rolls the
		// month over.
		Calendar c = Calendar.getInstance();
		c.setTime(fecFinal);
		c.add(Calendar.DAY_OF_MONTH, 1);
		executa("UPDATE boleto SET enviado = TRUE WHERE puntoventa_id = ? AND empresa_id = ? AND CAST(fecdocumento AS DATE) = ?",
				puntoventaId, empresaId, dia(c.getTime()));
	}

	/**
	 * Marks expenses by the same point of sale, company and day window that
	 * obterDespesasTitulosPagar reads.
	 */
	public void atualizaRegistrosEnviadosContasPagarTotvs(Date fecInicio, Date fecFinal, Integer puntoventaId, Integer empresaId) {
		executa("UPDATE despesa SET enviado = TRUE WHERE puntoventa_id = ? AND empresa_id = ? AND CAST(fechorvta AS DATE) BETWEEN ? AND ?",
				puntoventaId, empresaId, dia(fecInicio), dia(fecFinal));
	}

	/**
	 * The unsent titles to receive of a point of sale issued in the period, each as the 24 texts
	 * that TitulosReceberService.addTitulo takes (dates as dd/MM/yyyy HH:mm:ss) followed by its id.
	 */
	public List<String[]> obterTitulosReceberNaoEnviados(Integer puntoventaId, Date fecInicio, Date fecFinal) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe and this
		// DAO is shared between threads; the lambda reuses it only for the rows of this call.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return consulta("SELECT cnpj, doctef, emissao, empresa, juros, multa, nsutef, parcela, tipo, valor, vencori, vencrea, vencto, "
				+ "xagencia, xcarro, xdtabrt, xidfolio, xidnum, xlinest, xqtdrel, xturno, nossonum, naturez, bandeira, id "
				+ "FROM titulo_receber WHERE puntoventa_id = ? AND enviado = FALSE AND CAST(emissao AS DATE) BETWEEN ? AND ? ORDER BY id", rs -> {
					// Has 25 slots: the 24 selected columns, then id at index 24, which
					// ThreadEnvioIntegracion parses back with Integer.valueOf.
					String[] titulo = new String[25];
					for (int i = 0; i < titulo.length; i++) {
						Object valor = rs.getObject(i + 1);
						// Timestamp and SQL date objects both extend java.util.Date, so they are
						// formatted. Other columns go through getString, so a NULL column becomes
						// null.
						titulo[i] = valor instanceof Date ? sdf.format(valor) : rs.getString(i + 1);
					}
					return titulo;
				}, puntoventaId, dia(fecInicio), dia(fecFinal));
	}

	/**
	 * Runs one UPDATE per id; an empty list does nothing.
	 */
	public void marcaTitulosReceberEnviados(List<Integer> ids) {
		for (Integer id : ids) {
			executa("UPDATE titulo_receber SET enviado = TRUE WHERE id = ?", id);
		}
	}

	/**
	 * Row mapper for consulta. Unlike java.util.function.Function it may throw SQLException, so
	 * the lambdas can call ResultSet getters directly.
	 */
	private interface Leitor<T> {
		T ler(ResultSet rs) throws SQLException;
	}

	/**
	 * Maps the rows in result order and closes the result set and statement on every path. An
	 * empty result gives an empty list, never null.
	 */
	private <T> List<T> consulta(String sql, Leitor<T> leitor, Object... parametros) {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			atribui(ps, parametros);
			List<T> lista = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					lista.add(leitor.ler(rs));
				}
			}
			return lista;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the JDBC update count, which proximoValor uses to tell whether a counter row already
	 * existed.
	 */
	private int executa(String sql, Object... parametros) {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			atribui(ps, parametros);
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Binds into one of the long-lived insert statements and appends a batch entry, leaving the
	 * statement open.
	 */
	private void adicionaLote(PreparedStatement ps, Object... parametros) {
		try {
			atribui(ps, parametros);
			ps.addBatch();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Binds by position starting at 1. A plain java.util.Date becomes a Timestamp, so its time of
	 * day is kept. A java.sql.Date made by dia is passed through unchanged and is compared as a
	 * date.
	 */
	private void atribui(PreparedStatement ps, Object... parametros) throws SQLException {
		for (int i = 0; i < parametros.length; i++) {
			Object parametro = parametros[i];
			boolean dataHora = parametro instanceof Date && !(parametro instanceof java.sql.Date);
			ps.setObject(i + 1, dataHora ? new Timestamp(((Date) parametro).getTime()) : parametro);
		}
	}

	/**
	 * Keeps the millisecond value; once bound as an SQL DATE only the day counts, in the default
	 * time zone. For example, 00:05 and 23:50 of the same day give the same parameter. The
	 * argument must not be null.
	 */
	private static java.sql.Date dia(Date data) {
		return new java.sql.Date(data.getTime());
	}
}
