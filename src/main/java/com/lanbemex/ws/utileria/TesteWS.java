/*
 * Sends data to the UTLWS104 SOAP service from the command line. main loads a TTITS from an XML
 * file through readFromFile and stops if that returns null. It then gets a port from
 * getWSTitulosReceber, configured with timeouts and a ClientLogicalHandlerBase that prints every
 * message, and sends the TTITS through utlws104A. saveToFile builds a TTITS holding eight
 * TINTEGSVP entries and prints it as formatted XML, using the same JAXB binding that readFromFile
 * reads with.
 */
package com.lanbemex.ws.utileria;

import com.lanbemex.ws.totvs.titulosreceber.jaxws.ARRAYOFTINTEGSVP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TINTEGSVP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TTITS;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104SOAP;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

public class TesteWS {
	public static void main(String[] args) throws DatatypeConfigurationException, ParseException {
		TTITS ttits = readFromFile();
		// readFromFile returns null only after printing the stack trace of a read or unmarshal
		// failure, so the service is never contacted in that case.
		if (ttits == null) {
			return;
		}
		
		// The system property ws.endpoint, if set, replaces the default. Give the service URL
		// without the ?wsdl suffix, because getWSTitulosReceber adds it.
		UTLWS104SOAP ws104soap = getWSTitulosReceber(System.getProperty("ws.endpoint", "http://203.0.113.10:7189/ws/UTLWS104.apw"));
		ws104soap.utlws104A(ttits);
	}

	public static UTLWS104SOAP getWSTitulosReceber(String endpoint){
		try { 
			// The WSDL is found by appending ?wsdl to the endpoint, so an endpoint ending in
			// UTLWS104.apw yields UTLWS104.apw?wsdl. No ENDPOINT_ADDRESS_PROPERTY is set, so
			// requests go to the address declared in that WSDL.
			URL urlEndpoint = new URL(endpoint+"?wsdl");
			
			UTLWS104 service = new UTLWS104(urlEndpoint);
			UTLWS104SOAP ws = service.getUTLWS104SOAP();
            BindingProvider bp = (BindingProvider)ws;
            // Both values are Integers: 30000 gives 30 seconds to connect and 600000 gives 10
            // minutes to wait for the reply. These keys only matter to a runtime that reads them.
            bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", 30000); // timeout de conexao, em milissegundos
            bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 600000); // timeout de leitura, em milissegundos
            
            Binding binding = bp.getBinding();
            
			// No name is set, so this handler's log lines show null as its name.
			ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
			List<Handler> handlerChain = new ArrayList<Handler>();
			handlerChain.add(client);
			// setHandlerChain replaces the whole chain with this one-element list, so any handler
			// configured before is dropped.
			binding.setHandlerChain(handlerChain);
								
			return ws;
		}
		catch (MalformedURLException e) {
			// This catch must stay before the generic one. It covers text that is not a valid URL;
			// any other failure, such as a WSDL that cannot be read, is printed and wrapped below.
			throw new RuntimeException("Endere\ufffdo do endpoint do WS de venda est\ufffd errado.", e);
		}
		catch(Exception e) {
			System.out.println(e.toString());
			throw new RuntimeException("Erro WS. ", e);
		}					
	}
	
	/**
	 * Reads a fixed path, and try-with-resources closes the stream on every exit. A missing file
	 * (IOException) or XML that does not bind to TTITS (JAXBException) is printed and yields null.
	 */
	private static TTITS readFromFile() {
		
		try (InputStream is = new FileInputStream("d:/teste.xml")) {
			JAXBContext jaxbContext = JAXBContext.newInstance(TTITS.class);
			
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

			return (TTITS) jaxbUnmarshaller.unmarshal(is);
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Reached only after one of the caught exceptions; main treats null as the signal to stop.
		return null;
		
	}
	
	/**
	 * Builds sample data and prints it. A ParseException from a date string propagates to the
	 * caller, since only JAXBException is caught.
	 */
	private static void saveToFile() throws DatatypeConfigurationException, ParseException {
		try {
			
			ARRAYOFTINTEGSVP titulos = new ARRAYOFTINTEGSVP();
			// The pattern reads year-month-day, a hyphen, then hour and minute. Each date string
			// below is parsed to a Date and converted by XMLGregorianCalendarUtil.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh:mm");
			
			TTITS ttits = new TTITS();
			TINTEGSVP titulo = new TINTEGSVP();

			// The first entry is the only one with TIPO R$, and its card fields BANDEIRA, DOCTEF
			// and NSUTEF are empty. The other entries use CC and fill those fields.
			titulo.setBANDEIRA(""); 
			titulo.setCNPJ("02446107000193"); 
			titulo.setDOCTEF(""); 
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM(""); 
			titulo.setNSUTEF(""); 
			titulo.setPARCELA("1"); 
			titulo.setTIPO("R$"); 
			titulo.setVALOR(356.46f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));

			// Entries are appended in order, and JAXB marshals the list in that same order.
			titulos.getTINTEGSVP().add(titulo);


//2
			titulo = new TINTEGSVP();
			// titulo points to a new object before each entry; setting fields on the previous
			// object would change the entry already in the list.
			titulo.setBANDEIRA("MASTERCARD_PARCELADO"); 
			titulo.setCNPJ("01027058000191"); 
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("1"); 
			titulo.setTIPO("CC"); 
			titulo.setVALOR(55.77f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));
			titulos.getTINTEGSVP().add(titulo);

//3
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO"); 
			titulo.setCNPJ("01027058000191"); 
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			// Entries two to seven share DOCTEF 020002, NSUTEF 000020002 and XIDFOLIO 20002 and
			// differ only in PARCELA, numbered 1 to 6. Six installments of 55.77 add up to 334.62.
			titulo.setPARCELA("2"); 
			titulo.setTIPO("CC"); 
			titulo.setVALOR(55.77f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));

			titulos.getTINTEGSVP().add(titulo);

//4
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO"); 
			titulo.setCNPJ("01027058000191"); 
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("3"); 
			titulo.setTIPO("CC"); 
			titulo.setVALOR(55.77f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));

			titulos.getTINTEGSVP().add(titulo);

//5
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO"); 
			titulo.setCNPJ("01027058000191"); 
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("4"); 
			titulo.setTIPO("CC"); 
			titulo.setVALOR(55.77f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));

			titulos.getTINTEGSVP().add(titulo);


//6
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO"); 
			titulo.setCNPJ("01027058000191"); 
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("5"); 
			titulo.setTIPO("CC"); 
			titulo.setVALOR(55.77f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));

			titulos.getTINTEGSVP().add(titulo);


//7
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO"); 
			titulo.setCNPJ("01027058000191"); 
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("6"); 
			titulo.setTIPO("CC"); 
			titulo.setVALOR(55.77f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));

			titulos.getTINTEGSVP().add(titulo);


//8
			titulo = new TINTEGSVP();
			// The last entry is a single installment with its own DOCTEF, NSUTEF and XIDFOLIO.
			// With it, the VALOR amounts total 356.46 + 334.62 + 150.48 = 841.56, all under XIDNUM
			// 3098. VALOR is a float, so sums of the stored values are only approximate.
			titulo.setBANDEIRA("VISA CREDITO"); 
			titulo.setCNPJ("01027058000191"); 
			titulo.setDOCTEF("020001");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setEMPRESA("25634551000138"); 
			titulo.setJUROS(0); 
			titulo.setMULTA(0); 
			titulo.setNATUREZ(""); 
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020001");
			titulo.setPARCELA("1"); 
			titulo.setTIPO("CC"); 
			titulo.setVALOR(150.48f);  
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00"))); 
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");

			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20001");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));

			titulos.getTINTEGSVP().add(titulo);

			// The list is attached only after all eight entries are added; while TTITULOS is null,
			// JAXB would emit no entries at all.
			ttits.setTTITULOS(titulos);
			
		    File file = new File("d:\\teste.xml");
		    // This is the same context that readFromFile uses, so the printed document has the
		    // structure that readFromFile unmarshals.
		    JAXBContext jaxbContext = JAXBContext.newInstance(TTITS.class);
		  
		    Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
	 
			// output pretty printed
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
	 
			// With JAXB_FORMATTED_OUTPUT set just above, the XML is indented, and it goes to
			// standard output.
			jaxbMarshaller.marshal(ttits, System.out);
			
		} catch(JAXBException e) {
			// Only marshalling errors are caught here; date parse errors leave the method as
			// ParseException.
			e.printStackTrace();
		}		

	}


	
}
