/*
 * Base row of a cash-closing entry, filled by DAO.itemFechamento. ItemFechamento extends it with
 * the card fields, so the DAO's lists typed with this class actually hold ItemFechamento objects.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An entry of a cash closing: its point of sale, company (CNPJ), date and value.
 */
public class ItemFechamentoDinheiro {
	/**
	 * Not filled by the DAO, so it stays null unless a caller sets it.
	 */
	private Integer indintegracion;
	private Integer puntoventaId;
	private String numpuntoventa;
	private String numdocpuntoventa;
	private String empresa;
	/**
	 * Full timestamp of the sale; the DAO filters and marks entries by its day.
	 */
	private Date fechorventa;
	private BigDecimal valor;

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

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public Date getFechorventa() {
		return fechorventa;
	}

	public void setFechorventa(Date fechorventa) {
		this.fechorventa = fechorventa;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
