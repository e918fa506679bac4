/*
 * Sends a TTITS batch of titles to the UTLWS104A SOAP operation through Axis and returns the
 * server's string answer. The static block fills one shared OperationDesc when the class loads.
 * Each UTLWS104A call then builds a fresh Call, points it at the endpoint given to the
 * constructor, registers bean and array mappings for TTITS, TINTEGSVP and TINTEGSVP[], and invokes
 * it. Between calls the stub keeps only that endpoint and the service.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis stub of UTLWS104SOAP: UTLWS104A as a document/literal wrapped call, as the WSDL declares it.
 */
public class UTLWS104SOAPStub extends org.apache.axis.client.Stub implements com.lanbemex.ws.totvs.titulosreceber.axis.UTLWS104SOAP {

    /**
     * Namespace of every QName here and the prefix of the SOAPAction, which comes out as
     * Integra_Svp_Receber/UTLWS104A.
     */
    static final String NS = "Integra_Svp_Receber";
    /**
     * In Axis the leading > names the anonymous type of the TTITS element.
     */
    private static final QName TTITS_TYPE = new QName(NS, ">TTITS");
    private static final QName ARRAY_TYPE = new QName(NS, "ARRAYOFTINTEGSVP");
    /**
     * Shared by all stubs and calls; it is only read after the static block has filled it.
     */
    private static final OperationDesc operation = new OperationDesc();

    static {
        operation.setName("UTLWS104A");
        // The single input part, TTITS; the two false flags mean it is neither an in-header nor an
        // out-header.
        operation.addParameter(new ParameterDesc(new QName(NS, "TTITS"), ParameterDesc.IN, TTITS_TYPE, TTITS.class, false, false));
        operation.setReturnType(org.apache.axis.Constants.XSD_STRING);
        operation.setReturnClass(java.lang.String.class);
        operation.setReturnQName(new QName(NS, "UTLWS104AResult"));
        // With wrapped/literal, Axis wraps the argument in an element named after the operation
        // and takes the result from UTLWS104AResult in the response.
        operation.setStyle(Style.WRAPPED);
        operation.setUse(Use.LITERAL);
    }

    public UTLWS104SOAPStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // A null service falls back to a new Axis Service, so _createCall always has a service to
        // build calls from.
        this.service = service != null ? service : new org.apache.axis.client.Service();
        this.cachedEndpoint = endpointURL;
    }

    public java.lang.String UTLWS104A(com.lanbemex.ws.totvs.titulosreceber.axis.TTITS ttits) throws java.rmi.RemoteException {
        try {
            Call call = _createCall();
            call.setTargetEndpointAddress(cachedEndpoint);
            call.setOperation(operation);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI(NS + "/UTLWS104A");
            // Literal use carries no SOAP encoding style.
            call.setEncodingStyle(null);
            // Elements are written without xsi:type attributes.
            call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
            // No multi-ref href/id sections, so shared objects are written inline.
            call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
            call.setOperationName(new QName(NS, "UTLWS104A"));
            // The mappings are registered on this Call, so every invocation carries its own.
            call.registerTypeMapping(TTITS.class, TTITS_TYPE,
                    new BeanSerializerFactory(TTITS.class, TTITS_TYPE), new BeanDeserializerFactory(TTITS.class, TTITS_TYPE));
            call.registerTypeMapping(TINTEGSVP.class, TINTEGSVP.XML_TYPE,
                    new BeanSerializerFactory(TINTEGSVP.class, TINTEGSVP.XML_TYPE), new BeanDeserializerFactory(TINTEGSVP.class, TINTEGSVP.XML_TYPE));
            call.registerTypeMapping(TINTEGSVP[].class, ARRAY_TYPE,
                    new ArraySerializerFactory(TINTEGSVP.XML_TYPE, TINTEGSVP.XML_TYPE), new ArrayDeserializerFactory());
            // One argument for the one declared parameter; the answer is the UTLWS104AResult
            // string.
            return (java.lang.String) call.invoke(new java.lang.Object[] { ttits });
        } catch (javax.xml.rpc.ServiceException e) {
            // AxisFault is a RemoteException, so a failure to create the Call still fits the
            // method's throws clause.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
    }
}
