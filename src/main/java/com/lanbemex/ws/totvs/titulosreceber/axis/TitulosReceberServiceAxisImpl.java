/*
 * Collects receivable title records from text fields into an in-memory batch and sends the whole
 * batch in one SOAP call through the Axis proxy. addTitulo parses each field into typed values and
 * appends the record. enviar reads the endpoint from a DAO constant, wraps the batch in a TTITS,
 * calls UTLWS104A, logs the reply and empties the batch. Callers add titles first and then call
 * enviar; the batch is held by the instance.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.titulosreceber.TitulosReceberService;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TitulosReceberServiceAxisImpl implements TitulosReceberService {
	
	private static Logger log = Logger.getLogger("com.lanbemex.ws");	
	/**
	 * Pending records: addTitulo fills it and enviar drains it, but only after the remote call has
	 * returned.
	 */
	private List<TINTEGSVP> titulosAReceber = new ArrayList<TINTEGSVP>();
	
	public TitulosReceberServiceAxisImpl() {
		super();
	}

	public void enviar() throws Exception {
		// An empty batch skips both the endpoint lookup and the remote call.
		if (titulosAReceber.size() > 0) {
			String endpointReceber = DAO.getInstance().obterConstante("WS_TOTVS_TITULOS_RECEBER_ENDPOINT");
			TINTEGSVP[] tits = titulosAReceber.toArray(new TINTEGSVP[titulosAReceber.size()]);
			TTITS ttits = new TTITS();					
			ttits.setTTITULOS(tits);
			UTLWS104SOAPProxy proxy = new UTLWS104SOAPProxy(endpointReceber);
			String retorno = proxy.UTLWS104A(ttits);
			log.info(retorno);
			// Cleared only after UTLWS104A returns, so if the proxy throws, the records stay
			// queued for a later enviar.
			titulosAReceber.clear();
		}
	}
	
	public void addTitulo(String cnpj, String doctef, String emissao,
			String empresa, String juros, String multa, String nsutef,
			String parcela, String tipo, String valor, String vencori,
			String vencrea, String vencto, String xagencia, String xcarro,
			String xdtabrt, String xidfolio, String xidnum, String xlinest,
			String xqtdrel, String xturno, String nossonum, String naturez, String bandeira) throws Exception {
		// Expects day/month/four-digit year with 24-hour time. A value in any other form makes
		// parse throw ParseException before the record is added, which leaves the batch unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
		TINTEGSVP tintegsvp = new TINTEGSVP();
		tintegsvp.setCNPJ(cnpj);
		tintegsvp.setDOCTEF(doctef);
		tintegsvp.setEMISSAO(sdf.parse(emissao));
		tintegsvp.setEMPRESA(empresa);
		// Accepts a comma decimal separator: "12,50" becomes "12.50" and then 12.5f. A null
		// argument fails on replace with NullPointerException.
		tintegsvp.setJUROS(Float.parseFloat(juros.replace(",", ".")));
		tintegsvp.setMULTA(Float.parseFloat(multa.replace(",", ".")));
		tintegsvp.setNSUTEF(nsutef);
		tintegsvp.setPARCELA(parcela);
		tintegsvp.setTIPO(tipo);
		tintegsvp.setVALOR(Float.parseFloat(valor.replace(",", ".")));
		tintegsvp.setVENCORI(sdf.parse(vencori));
		tintegsvp.setVENCREA(sdf.parse(vencrea));
		tintegsvp.setVENCTO(sdf.parse(vencto));
		tintegsvp.setXAGENCIA(xagencia);
		// The BigInteger constructor takes only integer text, so "3.0" or "" throws
		// NumberFormatException.
		tintegsvp.setXCARRO(new BigInteger(xcarro));
		tintegsvp.setXDTABRT(sdf.parse(xdtabrt));
		tintegsvp.setXIDFOLIO(xidfolio);
		tintegsvp.setXIDNUM(new BigInteger(xidnum));
		tintegsvp.setXLINEST(xlinest);
		tintegsvp.setXQTDREL(new BigInteger(xqtdrel));
		tintegsvp.setXTURNO(new BigInteger(xturno));
		tintegsvp.setNOSSONUM(nossonum);
		tintegsvp.setNATUREZ("");
		// A null bandeira is sent as an empty string.
		tintegsvp.setBANDEIRA(bandeira != null ? bandeira : "");
		titulosAReceber.add(tintegsvp);
		log.info(cnpj+";"+doctef+";"+emissao+";"+empresa+";"+juros+";"+multa+";"+nsutef+";"+parcela+";"+tipo+";"+valor+";"+vencori+";"+vencrea+";"+vencto+";"+xagencia+";"+xcarro+";"+xdtabrt+";"+xidfolio+";"+xidnum+";"+xlinest+";"+xqtdrel+";"+xturno+";"+nossonum+";;"+bandeira);
	}
	
}
