/*
 * JAX-RPC service that hands out the UTLWS104SOAP port: one getter takes no address, the other
 * takes the port URL from the caller.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

/**
 * Service interface of UTLWS104, implemented by UTLWS104Locator.
 */
public interface UTLWS104 extends javax.xml.rpc.Service {

    public com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP getUTLWS104SOAP() throws javax.xml.rpc.ServiceException;

    public com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP getUTLWS104SOAP(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
