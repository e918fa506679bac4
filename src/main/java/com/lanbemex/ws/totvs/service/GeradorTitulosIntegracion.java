/*
 * Builds the payable and receivable titles over the period from fecInicio to fecFinal, for each
 * company in the EMPRESAS_INTEGRACAO constant, for one point of sale or for every one the DAO
 * lists. execute binds the shared DAO singleton and calls lancaTitulos for each point of sale and
 * company. lancaTitulos writes payables first, then receivables split by payment form: cash,
 * credit card, debit card, TF and boleto. Each helper reads its items from the DAO and hands it
 * one title per item or installment. All helpers read the puntoventaId, fecInicio and fecFinal
 * fields, and execute overwrites puntoventaId while it loops, so the helpers act on whichever
 * point of sale is current.
 */
package com.lanbemex.ws.totvs.service;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.dao.vo.ItemBoleto;
import com.lanbemex.ws.totvs.dao.vo.ItemDespesa;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamento;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamentoDinheiro;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class GeradorTitulosIntegracion {
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	private Connection con;
	private Integer puntoventaId;
	private Date fecInicio;
	private Date fecFinal;
	private boolean todosPontosVenda;
	/**
	 * Payment-form codes passed to the closing query to select credit-card (2) or debit-card (3)
	 * items.
	 */
	private static final Integer CARTAO_CREDITO = 2;
	private static final Integer CARTAO_DEBITO = 3;
	
	public GeradorTitulosIntegracion(Connection con, Integer puntoventaId, Date fecInicio, Date fecFinal, boolean todosPontosVenda) {
		this.con = con;
		this.puntoventaId = puntoventaId;
		this.fecInicio = fecInicio;
		this.fecFinal = fecFinal;
		this.todosPontosVenda = todosPontosVenda;
	}

	private void lancaTitulos(String empresaId){
		// This runs before the try. A company entry that is not a number makes parseInt throw out
		// of lancaTitulos, which ends execute instead of moving on to the next company. When the
		// DAO check returns false, the integration id for this point of sale and company is
		// advanced once before any title is built.
		if (!DAO.getInstance().verificaSeTemXIdNum(puntoventaId, Integer.parseInt(empresaId))){
			DAO.getInstance().incrementaIdIntegracao(puntoventaId, Integer.parseInt(empresaId));
		}
		
		Integer countTitulos = 0;
		
		try {
			// Payables go first, then receivables. The titles are written and the items marked as
			// sent only after both have gone through without an exception.
			countTitulos += cadastrarTituloAPagar(Integer.parseInt(empresaId));
			countTitulos += cadastrarTituloAReceber(Integer.parseInt(empresaId));
			
			DAO.getInstance().executaLotes();
			
			DAO.getInstance().atualizaRegistrosEnviadosContasPagarTotvs(fecInicio, fecFinal, puntoventaId, Integer.parseInt(empresaId));
			
			DAO.getInstance().atualizaRegistrosEnviadosTotvs(fecInicio, fecFinal, puntoventaId, Integer.parseInt(empresaId));
			
			log.info("Total de títulos gerados: " + countTitulos);
			
		} catch (Exception e) {
			// On failure the company's queued titles are dropped, its items are not marked as sent,
			// and the loop continues with the next company.
			DAO.getInstance().descartaLotes();
			log.error("Erro ao integrar Empresa " + empresaId + " - Ponto de venda " + puntoventaId, e);
		}	
	}
	
	public void execute() throws Exception {
		try {	
			// Binds this instance's connection to the shared DAO singleton before any query below
			// runs.
			DAO.getInstance().setDBConnection(con);
			
			// Read once per run, so every point of sale in the loop uses the same company list.
			String strEmpresas = DAO.getInstance().obterConstante("EMPRESAS_INTEGRACAO");
			
			Date inicio = new Date();
			
			if (todosPontosVenda){
				for (Integer pvId : DAO.getInstance().obterListaPuntoVenta()){
					log.info("Ponto de venda " + pvId);
					puntoventaId = pvId;
					
					// Inicializar statements
					DAO.getInstance().initStatements();
					
					// EMPRESAS_INTEGRACAO is a comma-separated list. Each entry is trimmed before
					// use, and each company's titles are written as one batch.
					for (String empresaId : strEmpresas.split(",")){
						lancaTitulos(empresaId.trim());
					}
					
					// Executar batch insert
					DAO.getInstance().executeBatchInserts();
				}
			} else {
				// Inicializar statements
				DAO.getInstance().initStatements();
				
				for (String empresaId : strEmpresas.split(",")){
					lancaTitulos(empresaId.trim());
				}
				
				// Executar batch insert
				DAO.getInstance().executeBatchInserts();
			}
			
			// Only clock times are logged, without the date, so a run that crosses midnight shows
			// an end earlier than its start.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			log.info("Inicio: " + sdf.format(inicio) + " fim: " + sdf.format(new Date()));
		} catch (Exception e) {
			// The error is logged and then rethrown, so the caller still sees the failure.
			log.error("", e);
			throw e;
		}
	}
	
	private Integer cadastrarTituloDinheiro(Integer empresaId) throws Exception{
		Integer countTitulos = 0;
		
		List<ItemFechamentoDinheiro> list = DAO.getInstance().obterFechamentoCaixaTitulosReceberDinheiro(puntoventaId, fecInicio, fecFinal, empresaId);
		for (ItemFechamentoDinheiro item : list){
			// A null, -1 or 0 integration id counts as unassigned, and the item gets a fresh id
			// from the DAO. Every item type below uses the same rule.
			if (item.getIndintegracion() == null || item.getIndintegracion() == -1 || item.getIndintegracion() == 0){
				item.setIndintegracion(DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			}
			
			// Only positive cash totals become titles; zero or negative ones are skipped and not
			// counted.
			if (item.getValor().compareTo(BigDecimal.ZERO) > 0){
				// The document number and company are stripped to their digits, so "NF-00123"
				// becomes "00123". The sale date fills every date field.
				DAO.getInstance().gravaTituloReceber(item.getPuntoventaId(), item.getNumdocpuntoventa().replaceAll("[^0-9]", ""), 
						"", 
						item.getFechorventa(), item.getEmpresa().replaceAll("[^0-9]", ""), 0f, 0f, "", "1", "R$", item.getValor().floatValue(), 
						item.getFechorventa(), item.getFechorventa(), item.getFechorventa(), item.getNumpuntoventa(), 0, item.getFechorventa(), 
						"", item.getIndintegracion(), "", 0, 0, "", "", "", fecInicio);
					
					countTitulos++;
			}
		}
		
		return countTitulos;
	}
	
	private Integer cadastrarTituloCC(Integer empresaId){
		Integer countTitulos = 0;
		List<ItemFechamento> listCC = DAO.getInstance().obterFechamentoCaixaTitulosReceber(puntoventaId, fecInicio, fecFinal, CARTAO_CREDITO, empresaId);
		for (ItemFechamento item : listCC){
			if (item.getIndintegracion() == null || item.getIndintegracion() == -1 || item.getIndintegracion() == 0){
				item.setIndintegracion(DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			}
			
			// The first due date is 30 days after the sale, for both single and split card
			// payments.
			Calendar c = Calendar.getInstance();
			c.setTime(item.getFechorventa());
			c.add(Calendar.DAY_OF_MONTH, 30);
			
			if ( item.getParcelas() != null && item.getParcelas() > 1){
				// Each installment is the value divided down to the cent; the first also takes the
				// cents left over, so the installments add up to the sale's value.
				BigDecimal valor = item.getValor().divide(BigDecimal.valueOf(item.getParcelas()), 2, RoundingMode.DOWN);
				BigDecimal resto = item.getValor().subtract(valor.multiply(BigDecimal.valueOf(item.getParcelas())));
				
				for (int i = 0 ; i < item.getParcelas(); i++){
				
					// Installments are numbered from 1. The second argument is one of two fixed
					// codes, chosen by whether the upper-cased card type contains HIPERCARD. The
					// history field gets the card type with _PARCELADO appended.
					DAO.getInstance().gravaTituloReceber(item.getPuntoventaId(), 
							item.getTipotarjeta().toUpperCase().contains("HIPERCARD") ? "01425787000104" : "01027058000191", 
							item.getDoctef() != null ? item.getDoctef() : "", 
							item.getFechorventa(), item.getEmpresa().replaceAll("[^0-9]", ""), 0f, 0f, 
							item.getNsutef() != null ? item.getNsutef() : "", Integer.toString(i + 1), "CC", (i == 0 ? valor.add(resto) : valor).floatValue(), c.getTime(), 
							c.getTime(), c.getTime(), item.getNumpuntoventa(), 0, 
							item.getFechorventa(), item.getXidfolio().toString(), item.getIndintegracion(), item.getXlinest().toString(), 
							0, 0, "", "", item.getTipotarjeta().toUpperCase() + "_PARCELADO", fecInicio);
					
					// Each later installment falls due 30 days after the one before, so three
					// installments fall due 30, 60 and 90 days after the sale.
					c.add(Calendar.DAY_OF_MONTH, 30);
					
					countTitulos++;
				}
			} else {
				
				// In this branch a null card type gives an empty code and a null value gives 0. A
				// single payment is written as installment 1.
				DAO.getInstance().gravaTituloReceber(item.getPuntoventaId(), 
						item.getTipotarjeta() != null ? item.getTipotarjeta().toUpperCase().contains("HIPERCARD") ? "01425787000104" : "01027058000191" : "",
						item.getDoctef() != null ? item.getDoctef() : "", 
							item.getFechorventa(), item.getEmpresa().replaceAll("[^0-9]", ""), 0f, 0f, 
							item.getNsutef() != null ? item.getNsutef() : "", "1", "CC", item.getValor() != null ? item.getValor().floatValue() : 0f, c.getTime(), 
							c.getTime(), c.getTime(), item.getNumpuntoventa(), 0, 
							item.getFechorventa(), item.getXidfolio().toString(), item.getIndintegracion(), item.getXlinest().toString(), 
							0, 0, "", "", item.getTipotarjeta(), fecInicio);
					
				countTitulos++;
			}
		}
		
		return countTitulos;		
	}

	private Integer cadastrarTituloCD(Integer empresaId){
		Integer countTitulos = 0;
		List<ItemFechamento> listCD = DAO.getInstance().obterFechamentoCaixaTitulosReceber(puntoventaId, fecInicio, fecFinal, CARTAO_DEBITO, empresaId);
		for (ItemFechamento item : listCD){
			if (item.getIndintegracion() == null || item.getIndintegracion() == -1 || item.getIndintegracion() == 0){
				item.setIndintegracion(DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			}
			
			Calendar c = Calendar.getInstance();
			c.setTime(item.getFechorventa());
			// Debit-card titles fall due one day after the sale and are never split into
			// installments.
			c.add(Calendar.DAY_OF_MONTH, 1);
			
			DAO.getInstance().gravaTituloReceber(item.getPuntoventaId(), item.getTipotarjeta().toUpperCase().contains("HIPERCARD") ? 
						"01425787000104" : "01027058000191", 
						item.getDoctef() != null ? item.getDoctef() : "", 
						item.getFechorventa(), item.getEmpresa().replaceAll("[^0-9]", ""), 0f, 0f, 
						item.getNsutef() != null ? item.getNsutef() : "", "1", "CD", item.getValor().floatValue(), 
						c.getTime(), c.getTime(), c.getTime(), 
						item.getNumpuntoventa(), 0, item.getFechorventa(), 
						item.getXidfolio().toString(), item.getIndintegracion(), item.getXlinest().toString(), 0, 0, "", "", item.getTipotarjeta(), fecInicio);
			
			countTitulos++;
		}
		
		return countTitulos;
	}
	
	private Integer cadastrarTituloTF(Integer empresaId){
		Integer countTitulos = 0;
		List<ItemFechamentoDinheiro> listTF = DAO.getInstance().obterFechamentoCaixaTitulosReceberTF(puntoventaId, fecInicio, fecFinal, empresaId);
		for (ItemFechamentoDinheiro item : listTF){
			if (item.getIndintegracion() == null || item.getIndintegracion() == -1 || item.getIndintegracion() == 0){
				item.setIndintegracion(DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			}
			// TF items are written for any value, unlike cash, and use the sale date for every
			// date field.
			DAO.getInstance().gravaTituloReceber(item.getPuntoventaId(), item.getNumdocpuntoventa().replaceAll("[^0-9]", ""), 
					"", 
					item.getFechorventa(), item.getEmpresa().replaceAll("[^0-9]", ""), 0f, 0f, "", "1", "TF", item.getValor().floatValue(), 
					item.getFechorventa(), item.getFechorventa(), item.getFechorventa(), item.getNumpuntoventa(), 0, item.getFechorventa(), 
					"", item.getIndintegracion(), "", 0, 0, "", "", "", fecInicio);
				
				countTitulos++;
		}
		
		return countTitulos;
	}
	
	private Integer cadastrarTituloBoleto(Integer empresaId) throws Exception{
		Integer countTitulos = 0;
		
		// Dia seguinte ao fim do periodo
		Calendar c = Calendar.getInstance();
		c.setTime(fecFinal);
		c.add(Calendar.DAY_OF_MONTH, 1);
		
		// Boletos are looked up by the day after the period ends, not by the period itself. That
		// same day is passed as the last argument, where the other helpers pass fecInicio.
		List<ItemBoleto> listBoletos = DAO.getInstance().obterBoletosTitulosReceber(c.getTime(), puntoventaId, empresaId);
		for (ItemBoleto item : listBoletos){
			if (item.getIndintegracion() == null || item.getIndintegracion() == -1 || item.getIndintegracion() == 0){
				item.setIndintegracion(DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			}
			
			// Boleto titles take the document date, the digits of the CNPJ, the due date and the
			// nossonumero carried on the boleto.
			DAO.getInstance().gravaTituloReceber(item.getPuntoventaId(), item.getNumdocpuntoventa().replaceAll("[^0-9]", ""), "", item.getFecdocumento(), item.getCnpj().replaceAll("[^0-9]", ""), 
					0f, 0f, "", "1", "BOL", item.getValorcobrado().floatValue(), item.getFecvencimento(), item.getFecvencimento(), 
					item.getFecvencimento(), item.getNumpuntoventa(), 0, item.getFecdocumento(), "", 
					item.getIndintegracion(), "", 0, 0, item.getNossonumero(), "", "", c.getTime());
			
			countTitulos++;
			
			// Incrementar para o proximo documento
			DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId);
		}
		
		return countTitulos;
	}
	
	
	/**
	 * Cadastrar Titulo a Receber (Contas a Receber)
	 *
	 * @return countTitulos
	 * @throws Exception
	 */
	public Integer cadastrarTituloAReceber(Integer empresaId) throws Exception{
		Integer countTitulos = 0;
		
		// Rebinds the connection so this public method also works when it is called directly
		// rather than through lancaTitulos.
		DAO.getInstance().setDBConnection(con);
		
		
		//F = Forma de pagamento (Dinheiro)
		countTitulos += cadastrarTituloDinheiro(empresaId);
		
		//F = Forma de pagamento (Cartao de Credito)
		countTitulos += cadastrarTituloCC(empresaId);
		
		//F = Forma de pagamento (Cartao de Debito)
		countTitulos += cadastrarTituloCD(empresaId);
		
		//F = Forma de pagamento (TF)
		countTitulos += cadastrarTituloTF(empresaId);	
		
		//F = Forma de pagamento (Boleto)
		countTitulos += cadastrarTituloBoleto(empresaId);
		
		return countTitulos;
	}
	
	/**
	 * Cadastrar Titulo a Pagar (Contas a Pagar) - despesas
	 * 
	 * @return countTitulos
	 * @throws Exception
	 */
	private Integer cadastrarTituloAPagar(Integer empresaId) throws Exception {
		// Each expense in the period becomes one payable title of type NF.
		List<ItemDespesa> listPagar = DAO.getInstance().obterDespesasTitulosPagar(fecInicio, fecFinal, puntoventaId, empresaId);
		Integer countTitulos = 0;
		for (ItemDespesa item : listPagar) {
			if (item.getIndintegracion() == null || item.getIndintegracion() == -1 || item.getIndintegracion() == 0){
				item.setIndintegracion(DAO.getInstance().incrementaIdIntegracao(item.getPuntoventaId(), empresaId));
			}
			
			// A new document number is drawn for each expense. It is keyed by the item's own
			// company id, not by the empresaId argument.
			Integer numdoc = DAO.getInstance().getNumdocSequence(item.getEmpresaId());
			
			DAO.getInstance().gravaTituloPagar(item.getPuntoventaId(), 
					0f, "", "", item.getFornecedor(), 
					0f, item.getContacontabil(), 0f, "", 0f, 
					item.getFechorvta(), item.getEmpresa(), item.getObservacao(), 0f, 
					0f, 0f, "", 0f, 1, 0f, item.getNatureza(), 
					"", 0f, 0f, "NF", 
					0f, 0f, item.getValor().floatValue(), item.getFechorvta(), 
					item.getFechorvta(), item.getFechorvta(), 
					item.getIndintegracion(), numdoc.toString(), "SVP", fecInicio);
			
			countTitulos++;
		}

		return countTitulos;
	}
}
