package com.lanbemex.ws.totvs.titulosreceber.axis;

/**
 * Port of UTLWS104: UTLWS104A receives the titles to receive and answers with a text.
 */
public interface UTLWS104SOAP extends java.rmi.Remote {

    public java.lang.String UTLWS104A(com.lanbemex.ws.totvs.titulosreceber.axis.TTITS ttits) throws java.rmi.RemoteException;
}
