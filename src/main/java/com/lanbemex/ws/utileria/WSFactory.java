/*
 * Builds ready-to-use SOAP client proxies for three services: UTLWS108, UTLWS109 and UTLWS107.
 * Each factory method reads the WSDL from the given endpoint, asks the generated service class for
 * its port, and sets connection and receive timeouts on that proxy's request context. When debug
 * logging is on, it also installs a ClientLogicalHandlerBase handler. Any failure reaches the
 * caller as a RuntimeException.
 */
package com.lanbemex.ws.utileria;

import com.lanbemex.ws.totvs.cliente.UTLWS107;
import com.lanbemex.ws.totvs.cliente.UTLWS107SOAP;
import com.lanbemex.ws.totvs.comissao.UTLWS109;
import com.lanbemex.ws.totvs.comissao.UTLWS109SOAP;
import com.lanbemex.ws.totvs.fornecedor.UTLWS108;
import com.lanbemex.ws.totvs.fornecedor.UTLWS108SOAP;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.log4j.Logger;

public class WSFactory {

    /**
     * Shared by all three factory methods and autoboxed to Long when stored in each request
     * context.
     */
    private static long RECEIVETIMEOUT = 60000L;
    private static long CONNECTIONTIMEOUT = 30000L;
    private static Logger log = Logger.getLogger(WSFactory.class);

    public static UTLWS108SOAP getWSFornecedor(String endpoint) {
	UTLWS108SOAP ws = null;
	try {
	    log.info("fornecedor=" + endpoint);
	    URL urlEndpoint = new URL(endpoint + "?wsdl");
	    UTLWS108 service = new UTLWS108(urlEndpoint);
	    ws = service.getUTLWS108SOAP();

	    BindingProvider bp = (BindingProvider) ws;
	    // The request context belongs to this proxy alone, so these timeouts do not affect proxies
	    // created by other calls.
	    bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", CONNECTIONTIMEOUT);
	    bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", RECEIVETIMEOUT);

	    // Checked on every call, so a change of log level only affects proxies created afterwards.
	    if (log.isDebugEnabled()) {
		Binding binding = bp.getBinding();
		ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
		List<Handler> handlerChain = new ArrayList<Handler>();
		handlerChain.add(client);
		// Replaces the binding's handler chain with a list holding only this handler.
		binding.setHandlerChain(handlerChain);
	    }

	} catch (MalformedURLException e) {
	    // Caught before the general Exception clause because it is a subclass of it, and rethrown
	    // without logging; a null endpoint becomes "null?wsdl", which has no protocol and lands
	    // here.
	    throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
	} catch (Exception e) {
	    // Any other failure while building the service or proxy is logged before being wrapped.
	    log.error("", e);
	    throw new RuntimeException("Erro WS. ", e);
	}
	return ws;
    }

    /**
     * Same steps as getWSFornecedor, applied to the UTLWS109 service.
     */
    public static UTLWS109SOAP getWSComissao(String endpoint) {
	UTLWS109SOAP ws = null;
	try {
	    log.info("comissao=" + endpoint);
	    URL urlEndpoint = new URL(endpoint + "?wsdl");
	    UTLWS109 service = new UTLWS109(urlEndpoint);
	    ws = service.getUTLWS109SOAP();

	    BindingProvider bp = (BindingProvider) ws;
	    bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", CONNECTIONTIMEOUT);
	    bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", RECEIVETIMEOUT);

	    if (log.isDebugEnabled()) {
		Binding binding = bp.getBinding();
		ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
		List<Handler> handlerChain = new ArrayList<Handler>();
		handlerChain.add(client);
		binding.setHandlerChain(handlerChain);
	    }

	} catch (MalformedURLException e) {
	    throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
	} catch (Exception e) {
	    log.error("", e);
	    throw new RuntimeException("Erro WS. ", e);
	}
	return ws;
    }

    /**
     * Same steps as getWSFornecedor, applied to the UTLWS107 service.
     */
    public static UTLWS107SOAP getWSCliente(String endpoint) {
	UTLWS107SOAP ws = null;
	try {
	    log.info("cliente=" + endpoint);
	    URL urlEndpoint = new URL(endpoint + "?wsdl");
	    UTLWS107 service = new UTLWS107(urlEndpoint);
	    ws = service.getUTLWS107SOAP();

	    BindingProvider bp = (BindingProvider) ws;
	    bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", CONNECTIONTIMEOUT);
	    bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", RECEIVETIMEOUT);

	    if (log.isDebugEnabled()) {
		Binding binding = bp.getBinding();
		ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
		List<Handler> handlerChain = new ArrayList<Handler>();
		handlerChain.add(client);
		binding.setHandlerChain(handlerChain);
	    }

	} catch (MalformedURLException e) {
	    throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
	} catch (Exception e) {
	    log.error("", e);
	    throw new RuntimeException("Erro WS. ", e);
	}
	// Each call builds a new service and proxy; nothing is cached between calls.
	return ws;
    }

}
