/*
 * Serializable bean for one title element of UTLWS104A, together with the Axis metadata that maps
 * each field to an XML element. The static block builds one TypeDesc from a table of element names
 * and XML Schema types. getTypeDesc exposes it for Axis to use when serializing the bean. The
 * field names, the getter and setter names and the table entries must agree, because the table
 * ties each element to its field by name.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import java.math.BigInteger;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * One title to receive of UTLWS104A, its elements in the WSDL's order.
 */
public class TINTEGSVP implements java.io.Serializable {

    /**
     * Qualified name of this complex type in the service namespace; TTITS reuses it as the item
     * name of its array.
     */
    static final QName XML_TYPE = new QName(UTLWS104SOAPStub.NS, "TINTEGSVP");
    private String BANDEIRA;
    private String CNPJ;
    private String DOCTEF;
    private Date EMISSAO;
    private String EMPRESA;
    /**
     * A primitive float, so an unset amount goes out as 0.0 rather than being absent.
     */
    private float JUROS;
    private float MULTA;
    private String NATUREZ;
    private String NOSSONUM;
    private String NSUTEF;
    private String PARCELA;
    private String TIPO;
    private float VALOR;
    private Date VENCORI;
    private Date VENCREA;
    private Date VENCTO;
    private String XAGENCIA;
    /**
     * BigInteger matches the xsd integer type given for XCARRO in the table below, as it does for
     * XIDNUM, XQTDREL and XTURNO.
     */
    private BigInteger XCARRO;
    private Date XDTABRT;
    private String XIDFOLIO;
    private BigInteger XIDNUM;
    private String XLINEST;
    private BigInteger XQTDREL;
    private BigInteger XTURNO;

    public String getBANDEIRA() {
        return BANDEIRA;
    }

    public void setBANDEIRA(String BANDEIRA) {
        this.BANDEIRA = BANDEIRA;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String CNPJ) {
        this.CNPJ = CNPJ;
    }

    public String getDOCTEF() {
        return DOCTEF;
    }

    public void setDOCTEF(String DOCTEF) {
        this.DOCTEF = DOCTEF;
    }

    public Date getEMISSAO() {
        return EMISSAO;
    }

    public void setEMISSAO(Date EMISSAO) {
        this.EMISSAO = EMISSAO;
    }

    public String getEMPRESA() {
        return EMPRESA;
    }

    public void setEMPRESA(String EMPRESA) {
        this.EMPRESA = EMPRESA;
    }

    public float getJUROS() {
        return JUROS;
    }

    public void setJUROS(float JUROS) {
        this.JUROS = JUROS;
    }

    public float getMULTA() {
        return MULTA;
    }

    public void setMULTA(float MULTA) {
        this.MULTA = MULTA;
    }

    public String getNATUREZ() {
        return NATUREZ;
    }

    public void setNATUREZ(String NATUREZ) {
        this.NATUREZ = NATUREZ;
    }

    public String getNOSSONUM() {
        return NOSSONUM;
    }

    public void setNOSSONUM(String NOSSONUM) {
        this.NOSSONUM = NOSSONUM;
    }

    public String getNSUTEF() {
        return NSUTEF;
    }

    public void setNSUTEF(String NSUTEF) {
        this.NSUTEF = NSUTEF;
    }

    public String getPARCELA() {
        return PARCELA;
    }

    public void setPARCELA(String PARCELA) {
        this.PARCELA = PARCELA;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String TIPO) {
        this.TIPO = TIPO;
    }

    public float getVALOR() {
        return VALOR;
    }

    public void setVALOR(float VALOR) {
        this.VALOR = VALOR;
    }

    public Date getVENCORI() {
        return VENCORI;
    }

    public void setVENCORI(Date VENCORI) {
        this.VENCORI = VENCORI;
    }

    public Date getVENCREA() {
        return VENCREA;
    }

    public void setVENCREA(Date VENCREA) {
        this.VENCREA = VENCREA;
    }

    public Date getVENCTO() {
        return VENCTO;
    }

    public void setVENCTO(Date VENCTO) {
        this.VENCTO = VENCTO;
    }

    public String getXAGENCIA() {
        return XAGENCIA;
    }

    public void setXAGENCIA(String XAGENCIA) {
        this.XAGENCIA = XAGENCIA;
    }

    public BigInteger getXCARRO() {
        return XCARRO;
    }

    public void setXCARRO(BigInteger XCARRO) {
        this.XCARRO = XCARRO;
    }

    public Date getXDTABRT() {
        return XDTABRT;
    }

    public void setXDTABRT(Date XDTABRT) {
        this.XDTABRT = XDTABRT;
    }

    public String getXIDFOLIO() {
        return XIDFOLIO;
    }

    public void setXIDFOLIO(String XIDFOLIO) {
        this.XIDFOLIO = XIDFOLIO;
    }

    public BigInteger getXIDNUM() {
        return XIDNUM;
    }

    public void setXIDNUM(BigInteger XIDNUM) {
        this.XIDNUM = XIDNUM;
    }

    public String getXLINEST() {
        return XLINEST;
    }

    public void setXLINEST(String XLINEST) {
        this.XLINEST = XLINEST;
    }

    public BigInteger getXQTDREL() {
        return XQTDREL;
    }

    public void setXQTDREL(BigInteger XQTDREL) {
        this.XQTDREL = XQTDREL;
    }

    public BigInteger getXTURNO() {
        return XTURNO;
    }

    public void setXTURNO(BigInteger XTURNO) {
        this.XTURNO = XTURNO;
    }

    /**
     * Built once, when the class loads, and shared by every caller of getTypeDesc.
     */
    private static final TypeDesc typeDesc = new TypeDesc(TINTEGSVP.class, true);

    static {
        typeDesc.setXmlType(XML_TYPE);
        // Each pair is the field name, which is also the XML element name, followed by the XML
        // Schema local type name. Renaming a field means changing its entry here too, and the Java
        // type must fit the listed XSD type.
        String[][] elements = {
                {"BANDEIRA", "string"}, {"CNPJ", "string"}, {"DOCTEF", "string"}, {"EMISSAO", "date"},
                {"EMPRESA", "string"}, {"JUROS", "float"}, {"MULTA", "float"}, {"NATUREZ", "string"},
                {"NOSSONUM", "string"}, {"NSUTEF", "string"}, {"PARCELA", "string"}, {"TIPO", "string"},
                {"VALOR", "float"}, {"VENCORI", "date"}, {"VENCREA", "date"}, {"VENCTO", "date"},
                {"XAGENCIA", "string"}, {"XCARRO", "integer"}, {"XDTABRT", "date"}, {"XIDFOLIO", "string"},
                {"XIDNUM", "integer"}, {"XLINEST", "string"}, {"XQTDREL", "integer"}, {"XTURNO", "integer"}};
        // Every element gets the service namespace for its name and the XML Schema namespace for
        // its type.
        for (String[] element : elements) {
            ElementDesc elemField = new ElementDesc();
            elemField.setFieldName(element[0]);
            elemField.setXmlName(new QName(UTLWS104SOAPStub.NS, element[0]));
            elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", element[1]));
            // All elements are declared non-nillable, so the schema description gives a null
            // String, Date or BigInteger no nil form.
            elemField.setNillable(false);
            typeDesc.addFieldDesc(elemField);
        }
    }

    /**
     * Static accessor through which Axis finds the metadata for this bean class.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
