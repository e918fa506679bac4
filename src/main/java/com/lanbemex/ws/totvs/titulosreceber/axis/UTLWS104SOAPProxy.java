/*
 * Fixes the endpoint when the object is built, then forwards UTLWS104A calls unchanged to the port
 * obtained from a UTLWS104Locator.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

/**
 * Calls UTLWS104SOAP at the given endpoint through the project's locator.
 */
public class UTLWS104SOAPProxy implements com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP {

    private com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP uTLWS104SOAP;

    /**
     * The endpoint is set on the locator before the port is requested, and that one port is kept
     * for every later call.
     */
    public UTLWS104SOAPProxy(java.lang.String endpoint) throws javax.xml.rpc.ServiceException {
        UTLWS104Locator locator = new UTLWS104Locator();
        locator.setUTLWS104SOAPEndpointAddress(endpoint);
        uTLWS104SOAP = locator.getUTLWS104SOAP();
    }

    public java.lang.String UTLWS104A(com.lanbemex.ws.totvs.titulosreceber.axis.TTITS ttits) throws java.rmi.RemoteException {
        return uTLWS104SOAP.UTLWS104A(ttits);
    }
}
