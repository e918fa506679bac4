/*
 * Axis bean for the UTLWS104A request parameter: a single array field plus the type metadata that
 * describes it as an array element in the service namespace.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * The TTITS element of UTLWS104A: TTITULOS wraps one TINTEGSVP element per title.
 */
public class TTITS implements java.io.Serializable {

    private TINTEGSVP[] TTITULOS;

    public TINTEGSVP[] getTTITULOS() {
        return TTITULOS;
    }

    public void setTTITULOS(TINTEGSVP[] TTITULOS) {
        this.TTITULOS = TTITULOS;
    }

    private static final TypeDesc typeDesc = new TypeDesc(TTITS.class, true);

    static {
        // The leading > is Axis's notation for the anonymous type declared inside the TTITS
        // element.
        typeDesc.setXmlType(new QName(UTLWS104SOAPStub.NS, ">TTITS"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("TTITULOS");
        elemField.setXmlName(new QName(UTLWS104SOAPStub.NS, "TTITULOS"));
        // The field's type is the array type ARRAYOFTINTEGSVP, while setItemQName gives each array
        // member the TINTEGSVP name.
        elemField.setXmlType(new QName(UTLWS104SOAPStub.NS, "ARRAYOFTINTEGSVP"));
        elemField.setItemQName(TINTEGSVP.XML_TYPE);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
