package com.lanbemex.ws.totvs.stubs;

import com.lanbemex.ws.totvs.cliente.UTLWS107SOAP;
import com.lanbemex.ws.totvs.comissao.UTLWS109SOAP;
import com.lanbemex.ws.totvs.fornecedor.UTLWS108SOAP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TINTEGSVP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TTITS;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104SOAP;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * Stand-in for TOTVS's web services, which can't be had here: UTLWS104 (titles to receive),
 * UTLWS107, UTLWS108 and UTLWS109, on localhost at /ws/UTLWS10n.apw of the port it is given, each
 * answering ?wsdl with its WSDL from src/main/resources/wsdl. UTLWS104A prints every title it
 * receives with all its fields and answers with their count and the sum of their VALOR; the other
 * three only serve their WSDL.
 * Run alone: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.lanbemex.ws.totvs.stubs.ServidorTotvs -Dexec.args=7189
 */
public class ServidorTotvs {

	/** Every title received by UTLWS104A, as the line that was printed for it. */
	public static final List<String> titulos = Collections.synchronizedList(new ArrayList<>());

	@WebService(endpointInterface = "com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104SOAP", targetNamespace = "Integra_Svp_Receber",
			serviceName = "UTLWS104", portName = "UTLWS104SOAP", wsdlLocation = "wsdl/UTLWS104.wsdl")
	public static class TitulosReceber implements UTLWS104SOAP {
		public String utlws104A(TTITS ttits) {
			BigDecimal total = BigDecimal.ZERO;
			List<TINTEGSVP> recebidos = ttits.getTTITULOS().getTINTEGSVP();
			for (TINTEGSVP t : recebidos) {
				String linha = Stream.of(t.getBANDEIRA(), t.getCNPJ(), t.getDOCTEF(), t.getEMISSAO(), t.getEMPRESA(), t.getJUROS(),
						t.getMULTA(), t.getNATUREZ(), t.getNOSSONUM(), t.getNSUTEF(), t.getPARCELA(), t.getTIPO(), t.getVALOR(),
						t.getVENCORI(), t.getVENCREA(), t.getVENCTO(), t.getXAGENCIA(), t.getXCARRO(), t.getXDTABRT(),
						t.getXIDFOLIO(), t.getXIDNUM(), t.getXLINEST(), t.getXQTDREL(), t.getXTURNO())
						.map(String::valueOf).collect(Collectors.joining(";"));
				System.out.println("UTLWS104A " + linha);
				titulos.add(linha);
				total = total.add(new BigDecimal(Float.toString(t.getVALOR())));
			}
			return recebidos.size() + " titulos, total " + total;
		}
	}

	@WebService(endpointInterface = "com.lanbemex.ws.totvs.cliente.UTLWS107SOAP", targetNamespace = "Integra_Svp_Cliente",
			serviceName = "UTLWS107", portName = "UTLWS107SOAP", wsdlLocation = "wsdl/UTLWS107.wsdl")
	public static class Cliente implements UTLWS107SOAP {
		public String utlws107A() {
			return "";
		}
	}

	@WebService(endpointInterface = "com.lanbemex.ws.totvs.fornecedor.UTLWS108SOAP", targetNamespace = "Integra_Svp_Fornecedor",
			serviceName = "UTLWS108", portName = "UTLWS108SOAP", wsdlLocation = "wsdl/UTLWS108.wsdl")
	public static class Fornecedor implements UTLWS108SOAP {
		public String utlws108A() {
			return "";
		}
	}

	@WebService(endpointInterface = "com.lanbemex.ws.totvs.comissao.UTLWS109SOAP", targetNamespace = "Integra_Svp_Comissao",
			serviceName = "UTLWS109", portName = "UTLWS109SOAP", wsdlLocation = "wsdl/UTLWS109.wsdl")
	public static class Comissao implements UTLWS109SOAP {
		public String utlws109A() {
			return "";
		}
	}

	/** Publishes the four services and returns the address of UTLWS104. */
	public static String iniciar(int porta) {
		String base = "http://localhost:" + porta + "/ws/";
		Endpoint.publish(base + "UTLWS107.apw", new Cliente());
		Endpoint.publish(base + "UTLWS108.apw", new Fornecedor());
		Endpoint.publish(base + "UTLWS109.apw", new Comissao());
		Endpoint.publish(base + "UTLWS104.apw", new TitulosReceber());
		return base + "UTLWS104.apw";
	}

	public static void main(String[] args) {
		System.out.println("TOTVS stand-in at " + iniciar(Integer.parseInt(args[0])));
	}
}
