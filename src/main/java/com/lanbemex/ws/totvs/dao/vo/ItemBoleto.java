/*
 * Holds one boleto row as DAO.obterBoletosTitulosReceber reads it: the boleto columns plus the
 * point of sale's numbers and the company CNPJ from the joined tables. It has getters and setters
 * only.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A boleto issued at a point of sale; cnpj is the company's.
 */
public class ItemBoleto {
	/**
	 * Not filled by the DAO query, so it stays null unless a caller sets it.
	 */
	private Integer indintegracion;
	private Integer puntoventaId;
	private String numpuntoventa;
	private String numdocpuntoventa;
	private String cnpj;
	/**
	 * Full timestamp of the document; the DAO selects boletos by its calendar day only.
	 */
	private Date fecdocumento;
	private Date fecvencimento;
	/**
	 * Read with getBigDecimal, so the amount keeps the database's scale with no float rounding.
	 */
	private BigDecimal valorcobrado;
	private String nossonumero;

	public Integer getIndintegracion() {
		return indintegracion;
	}

	public void setIndintegracion(Integer indintegracion) {
		this.indintegracion = indintegracion;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public String getNumdocpuntoventa() {
		return numdocpuntoventa;
	}

	public void setNumdocpuntoventa(String numdocpuntoventa) {
		this.numdocpuntoventa = numdocpuntoventa;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public Date getFecdocumento() {
		return fecdocumento;
	}

	public void setFecdocumento(Date fecdocumento) {
		this.fecdocumento = fecdocumento;
	}

	public Date getFecvencimento() {
		return fecvencimento;
	}

	public void setFecvencimento(Date fecvencimento) {
		this.fecvencimento = fecvencimento;
	}

	public BigDecimal getValorcobrado() {
		return valorcobrado;
	}

	public void setValorcobrado(BigDecimal valorcobrado) {
		this.valorcobrado = valorcobrado;
	}

	public String getNossonumero() {
		return nossonumero;
	}

	public void setNossonumero(String nossonumero) {
		this.nossonumero = nossonumero;
	}
}
