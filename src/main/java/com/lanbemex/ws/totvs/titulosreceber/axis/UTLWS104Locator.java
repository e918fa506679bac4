/*
 * Axis service locator for the UTLWS104 service; it hands out UTLWS104SOAPStub instances bound to
 * a stored endpoint address and port name. getUTLWS104SOAP and getPort build a new stub on every
 * call from the current field values. Calls to setEndpointAddress or
 * setUTLWS104SOAPWSDDServiceName therefore affect only stubs fetched afterwards. Only the port
 * named UTLWS104SOAP is recognised. The service and port QNames both use the Integra_Svp_Receber
 * namespace.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

public class UTLWS104Locator extends org.apache.axis.client.Service implements com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104 {

    public UTLWS104Locator() {
    }


    public UTLWS104Locator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public UTLWS104Locator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for UTLWS104SOAP
    private java.lang.String UTLWS104SOAP_address = "http://203.0.113.10:7189/ws/UTLWS104.apw";

    public java.lang.String getUTLWS104SOAPAddress() {
        return UTLWS104SOAP_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String UTLWS104SOAPWSDDServiceName = "UTLWS104SOAP";

    public java.lang.String getUTLWS104SOAPWSDDServiceName() {
        return UTLWS104SOAPWSDDServiceName;
    }

    public void setUTLWS104SOAPWSDDServiceName(java.lang.String name) {
        UTLWS104SOAPWSDDServiceName = name;
    }

    public com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP getUTLWS104SOAP() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // Turns a malformed address into ServiceException, so callers deal with a single
            // checked exception type.
            endpoint = new java.net.URL(UTLWS104SOAP_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getUTLWS104SOAP(endpoint);
    }

    public com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP getUTLWS104SOAP(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
        	
        	// Passes this locator as the stub's owning service.
        	UTLWS104SOAPStub stub = new UTLWS104SOAPStub(portAddress, this);
            stub.setPortName(getUTLWS104SOAPWSDDServiceName());
            return stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setUTLWS104SOAPEndpointAddress(java.lang.String address) {
        UTLWS104SOAP_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // True when the requested interface is UTLWS104SOAP or a subtype of it. A null
            // argument throws NullPointerException here, which the catch below wraps.
            if (com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP.class.isAssignableFrom(serviceEndpointInterface)) {
            	
            	UTLWS104SOAPStub stub = new UTLWS104SOAPStub(new java.net.URL(UTLWS104SOAP_address), this);
                stub.setPortName(getUTLWS104SOAPWSDDServiceName());
                return stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the interface is not assignable to UTLWS104SOAP.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Compares only the local part, case-sensitively; the namespace is not checked.
        if ("UTLWS104SOAP".equals(inputPortName)) {
            return getUTLWS104SOAP();
        }
        else  {
            // Any other name gets the interface's stub, which is then relabelled with the
            // requested QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("Integra_Svp_Receber", "UTLWS104");
    }

    /**
     * Built lazily on the first getPorts call and reused afterwards.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("Integra_Svp_Receber", "UTLWS104SOAP"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Exact, case-sensitive match: "utlws104soap" throws ServiceException.
if ("UTLWS104SOAP".equals(portName)) {
            setUTLWS104SOAPEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // The namespace is discarded, so only the local part decides the port.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
