/*
 * JAX-WS variant of the same batching flow. addTitulo converts text fields into a TINTEGSVP,
 * turning dates into XMLGregorianCalendar values, and appends it to the ARRAYOFTINTEGSVP wrapper
 * held by the instance. enviar reads the endpoint constant and builds a fresh port through
 * getWSTitulosReceber. It then sends the wrapper inside a TTITS via utlws104A, logs the reply and
 * clears the list. getWSTitulosReceber loads the service from the endpoint's WSDL, sets request
 * timeouts and installs a logical handler on every call.
 */
package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.titulosreceber.TitulosReceberService;
import com.lanbemex.ws.utileria.ClientLogicalHandlerBase;
import com.lanbemex.ws.utileria.XMLGregorianCalendarUtil;

import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.log4j.Logger;

public class TitulosReceberServiceJaxwsImpl implements TitulosReceberService {

private static Logger log = Logger.getLogger("com.lanbemex.ws");
	
	/**
	 * The list is reached through getTINTEGSVP, and TTITS is given this same wrapper. Clearing the
	 * list after sending empties the batch.
	 */
	private ARRAYOFTINTEGSVP titulosAReceber = new ARRAYOFTINTEGSVP();
	private UTLWS104SOAP ws;
	
	public TitulosReceberServiceJaxwsImpl() {
		super();
	}

	public void enviar() throws Exception {
		if (this.titulosAReceber.getTINTEGSVP().size() > 0) {
			String endpointReceber = DAO.getInstance().obterConstante("WS_TOTVS_TITULOS_RECEBER_ENDPOINT");
			TTITS ttits = new TTITS();					
			ttits.setTTITULOS(titulosAReceber);
			// A new port, with its WSDL fetch, is created for every send.
			String retorno = this.getWSTitulosReceber(endpointReceber).utlws104A(ttits);
			log.info(retorno);			
			// Cleared only after utlws104A returns; if the call throws, the records remain queued.
			this.titulosAReceber.getTINTEGSVP().clear();
		}
	}
	
	public void addTitulo(String cnpj, String doctef, String emissao,
			String empresa, String juros, String multa, String nsutef,
			String parcela, String tipo, String valor, String vencori,
			String vencrea, String vencto, String xagencia, String xcarro,
			String xdtabrt, String xidfolio, String xidnum, String xlinest,
			String xqtdrel, String xturno, String nossonum, String naturez, String bandeira) throws Exception {
		// Same day/month/year 24-hour pattern as the Axis variant; text that does not match throws
		// ParseException before the record is added.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
		TINTEGSVP tintegsvp = new TINTEGSVP();
		tintegsvp.setCNPJ(cnpj);
		tintegsvp.setDOCTEF(doctef);
		// Each date goes from text to Date to XMLGregorianCalendar through the utility class.
		tintegsvp.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(emissao)));
		tintegsvp.setEMPRESA(empresa);
		// Comma decimals: "0,75" becomes "0.75" and then 0.75f.
		tintegsvp.setJUROS(Float.parseFloat(juros.replace(",", ".")));
		tintegsvp.setMULTA(Float.parseFloat(multa.replace(",", ".")));
		tintegsvp.setNSUTEF(nsutef);
		tintegsvp.setPARCELA(parcela);
		tintegsvp.setTIPO(tipo);
		tintegsvp.setVALOR(Float.parseFloat(valor.replace(",", ".")));
		tintegsvp.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(vencori)));
		tintegsvp.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(vencrea)));
		tintegsvp.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(vencto)));
		tintegsvp.setXAGENCIA(xagencia);
		// Non-integer text such as "3.0" throws NumberFormatException.
		tintegsvp.setXCARRO(new BigInteger(xcarro));
		tintegsvp.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(xdtabrt)));
		tintegsvp.setXIDFOLIO(xidfolio);
		tintegsvp.setXIDNUM(new BigInteger(xidnum));
		tintegsvp.setXLINEST(xlinest);
		tintegsvp.setXQTDREL(new BigInteger(xqtdrel));
		tintegsvp.setXTURNO(new BigInteger(xturno));
		tintegsvp.setNOSSONUM(nossonum);
		tintegsvp.setNATUREZ("");
		tintegsvp.setBANDEIRA(bandeira != null ? bandeira : "");
		this.titulosAReceber.getTINTEGSVP().add(tintegsvp);
		log.info(cnpj+";"+doctef+";"+emissao+";"+empresa+";"+juros+";"+multa+";"+nsutef+";"+parcela+";"+tipo+";"+valor+";"+vencori+";"+vencrea+";"+vencto+";"+xagencia+";"+xcarro+";"+xdtabrt+";"+xidfolio+";"+xidnum+";"+xlinest+";"+xqtdrel+";"+xturno+";"+nossonum+";;"+bandeira);
	}

	public UTLWS104SOAP getWSTitulosReceber(String endpoint) throws Exception {
		log.info("receber="+endpoint);
		// The WSDL is loaded from the endpoint plus "?wsdl", so the constant must be the bare
		// service address with no query string.
		URL urlEndpoint = new URL(endpoint+"?wsdl");
		UTLWS104 service = new UTLWS104(urlEndpoint);
		UTLWS104SOAP ws = service.getUTLWS104SOAP();
		
		BindingProvider bp = (BindingProvider)ws;					
		// 10*60*1000 = 600000 ms, so ten minutes are allowed for connecting but only 30000 ms, or
		// 30 seconds, for receiving the reply.
		bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", 10*60*1000);
		bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 30000);
		
		Binding binding = bp.getBinding();
		ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
	    List<Handler> handlerChain = new ArrayList<Handler>();
	    handlerChain.add(client);
	    // setHandlerChain replaces the binding's chain, so ClientLogicalHandlerBase ends up as its
	    // only handler.
	    binding.setHandlerChain(handlerChain);
				
		return ws;
	}
	
}
