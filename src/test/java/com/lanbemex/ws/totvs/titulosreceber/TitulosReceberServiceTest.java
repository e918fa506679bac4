/*
 * Runs the same two titles through the JAX-WS and the Axis implementations of
 * TitulosReceberService. Checks that the server receives identical field lines and that the queue
 * empties after each send. Also checks that the Axis locator reaches the port, and that addTitulo
 * rejects a bad date or integer without queueing. Each test points the shared DAO at a fresh
 * database, which also clears the server's received list.
 */
package com.lanbemex.ws.totvs.titulosreceber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ws.BaseTeste;
import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.stubs.ServidorTotvs;
import com.lanbemex.ws.totvs.titulosreceber.axis.TINTEGSVP;
import com.lanbemex.ws.totvs.titulosreceber.axis.TTITS;
import com.lanbemex.ws.totvs.titulosreceber.axis.TitulosReceberServiceAxisImpl;
import com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104Locator;
import com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TitulosReceberServiceJaxwsImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.junit.Before;
import org.junit.Test;

public class TitulosReceberServiceTest {

	@Before
	public void setUp() throws Exception {
		DAO.getInstance().setDBConnection(BaseTeste.novaBase());
	}

	private static void addTitulos(TitulosReceberService service) throws Exception {
		// Inputs use dd/MM/yyyy HH:mm:ss dates, and the first title gives its value with a decimal
		// comma, 12,50.
		service.addTitulo("02446107000193", "", "02/06/2015 10:00:00", "25634551000138", "0", "0", "", "1", "R$", "12,50",
				"02/06/2015 10:00:00", "02/06/2015 10:00:00", "02/06/2015 10:00:00", "3102312002", "0", "02/06/2015 10:00:00",
				"", "3098", "", "0", "0", "", "", "");
		service.addTitulo("01027058000191", "020002", "02/06/2015 11:00:00", "25634551000138", "1.5", "2", "000020002", "2", "CC",
				"55.77", "02/07/2015 00:00:00", "03/07/2015 00:00:00", "04/07/2015 00:00:00", "3102312002", "1", "01/06/2015 08:00:00",
				"20002", "3099", "4", "5", "6", "000123", "NAT", "MASTERCARD_PARCELADO");
	}

	/**
	 * Lines follow the server's field order, from BANDEIRA to XTURNO. Decimals print as floats, so
	 * 12,50 becomes 12.5 and 2 becomes 2.0. Each date keeps only its day.
	 */
	private static final List<String> ESPERADOS = Arrays.asList(
			";02446107000193;;2015-06-02;25634551000138;0.0;0.0;;;;1;R$;12.5;2015-06-02;2015-06-02;2015-06-02;3102312002;0;2015-06-02;;3098;;0;0",
			"MASTERCARD_PARCELADO;01027058000191;020002;2015-06-02;25634551000138;1.5;2.0;;000123;000020002;2;CC;55.77;"
					+ "2015-07-02;2015-07-03;2015-07-04;3102312002;1;2015-06-01;20002;3099;4;5;6");

	@Test
	public void jaxwsEnviaTodosOsTitulosNumaChamada() throws Exception {
		TitulosReceberServiceJaxwsImpl service = new TitulosReceberServiceJaxwsImpl();
		addTitulos(service);
		service.enviar();
		assertEquals(ESPERADOS, ServidorTotvs.titulos);
		// Nothing is queued now, so the list stays at the 2 lines of the first call.
		service.enviar();
		assertEquals("the queue is cleared after the call", 2, ServidorTotvs.titulos.size());
	}

	@Test
	public void axisEnviaOMesmoDocumento() throws Exception {
		TitulosReceberServiceAxisImpl service = new TitulosReceberServiceAxisImpl();
		addTitulos(service);
		service.enviar();
		assertEquals(ESPERADOS, ServidorTotvs.titulos);
		service.enviar();
		assertEquals(2, ServidorTotvs.titulos.size());
	}

	@Test
	public void locatorAlcancaOServidor() throws Exception {
		UTLWS104Locator locator = new UTLWS104Locator();
		// Only UTLWS104SOAP accepts an address; any other port name throws ServiceException.
		locator.setEndpointAddress("UTLWS104SOAP", BaseTeste.ENDPOINT);
		TTITS ttits = new TTITS();
		ttits.setTTITULOS(new TINTEGSVP[0]);
		// An empty array is sent as a batch with no titles, which the server answers as 0 titles
		// with a total of 0.
		assertEquals("0 titulos, total 0", ((UTLWS104SOAP) locator.getPort(UTLWS104SOAP.class)).UTLWS104A(ttits));
		try {
			locator.setEndpointAddress("OUTRA", BaseTeste.ENDPOINT);
			fail();
		} catch (ServiceException e) {
			// only UTLWS104SOAP has an address
		}
	}

	@Test
	public void addTituloRecusaDataOuInteiroInvalidoSemEnfileirar() throws Exception {
		for (TitulosReceberService service : new TitulosReceberService[] { new TitulosReceberServiceJaxwsImpl(), new TitulosReceberServiceAxisImpl() }) {
			List<String[]> invalidos = new ArrayList<>();
			// The first pair has a date in yyyy-MM-dd form, the second an empty integer; each must
			// make addTitulo throw.
			invalidos.add(new String[] { "2015-06-02 10:00:00", "0" });
			invalidos.add(new String[] { "02/06/2015 10:00:00", "" });
			for (String[] invalido : invalidos) {
				try {
					service.addTitulo("1", "", invalido[0], "2", "0", "0", "", "1", "R$", "1", "02/06/2015 10:00:00",
							"02/06/2015 10:00:00", "02/06/2015 10:00:00", "3", invalido[1], "02/06/2015 10:00:00", "", "1", "",
							"0", "0", "", "", "");
					fail();
				} catch (Exception e) {
					// nothing queued
				}
			}
			// Without a DB connection, enviar on an empty queue still completes and sends nothing.
			DAO.getInstance().setDBConnection(null);
			service.enviar();
			assertTrue("an empty queue makes no call", ServidorTotvs.titulos.isEmpty());
		}
	}
}
