/*
 * Checks the JAX-WS clients that WSFactory builds for UTLWS107, UTLWS108 and UTLWS109 against the
 * local services. Covers each port's endpoint, timeouts and handler chain, and the SOAP messages
 * printed when its logger is at DEBUG. Also checks that TesteWS sends the titles of
 * test-classes/teste.xml once.
 */
package com.lanbemex.ws.utileria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ws.BaseTeste;
import com.lanbemex.ws.totvs.stubs.ServidorTotvs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

public class ClientesWSTest {
	private static final String BASE = BaseTeste.ENDPOINT.replace("UTLWS104.apw", "");

	@Test
	public void wsFactoryConstroiAsPortasDosWSDLs() throws Exception {
		List<Object> portas = List.of(WSFactory.getWSCliente(BASE + "UTLWS107.apw"), WSFactory.getWSFornecedor(BASE + "UTLWS108.apw"),
				WSFactory.getWSComissao(BASE + "UTLWS109.apw"));
		for (int i = 0; i < portas.size(); i++) {
			BindingProvider bp = (BindingProvider) portas.get(i);
			// i = 0, 1 and 2 give UTLWS107, 108 and 109, in the order of the list.
			assertEquals(BASE + "UTLWS10" + (7 + i) + ".apw", bp.getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
			// Timeouts are Long milliseconds: 30 s to connect and 60 s to receive.
			assertEquals(30000L, bp.getRequestContext().get("javax.xml.ws.client.connectionTimeout"));
			assertEquals(60000L, bp.getRequestContext().get("javax.xml.ws.client.receiveTimeout"));
			assertTrue("the logging handler only in debug", bp.getBinding().getHandlerChain().isEmpty());
		}
	}

	@Test
	public void handlerImprimeRequisicaoEResposta() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream impresso = new ByteArrayOutputStream();
		// The level is raised before the port is built, because the logging handler is present
		// only at DEBUG.
		Logger.getLogger(WSFactory.class).setLevel(Level.DEBUG);
		try {
			// The handler prints to System.out, so the output is captured into the buffer.
			System.setOut(new PrintStream(impresso, true));
			assertEquals("", WSFactory.getWSCliente(BASE + "UTLWS107.apw").utlws107A());
		} finally {
			System.setOut(out);
			// A null level makes the logger inherit its level again.
			Logger.getLogger(WSFactory.class).setLevel(null);
		}
		String texto = impresso.toString();
		// (?s) lets .* span lines; the request is an empty UTLWS107A element and the response an
		// empty UTLWS107AResult, which matches the empty string returned.
		assertTrue(texto, texto.matches("(?s).*direction = outbound\\s+MSG=<UTLWS107A xmlns=\"Integra_Svp_Cliente\"/>.*"
				+ "direction = inbound\\s+MSG=<UTLWS107AResponse[^>]*><UTLWS107AResult/>.*"));
	}

	@Test
	public void testeWSEnviaOArquivoUmaVez() throws Exception {
		ServidorTotvs.titulos.clear();
		// On a system without drive letters, d: is just a directory under the working directory.
		Files.createDirectories(Path.of("d:"));
		Files.copy(Path.of("test-classes/teste.xml"), Path.of("d:/teste.xml"), StandardCopyOption.REPLACE_EXISTING);
		// Points TesteWS at the local UTLWS104 endpoint.
		System.setProperty("ws.endpoint", BaseTeste.ENDPOINT);
		TesteWS.main(new String[0]);
		assertEquals(List.of(";02446107000193;;2015-06-02;25634551000138;0.0;0.0;;;;1;R$;356.46;2015-06-02;2015-06-02;2015-06-02;3102312002;0;2015-06-02;;3098;;0;0",
				"VISA CREDITO;01027058000191;020001;2015-06-02;25634551000138;0.0;0.0;;;000020001;1;CC;150.48;2015-07-02;2015-07-02;2015-07-02;3102312002;0;2015-06-02;20001;3099;4;0;0"),
				ServidorTotvs.titulos);
	}
}
