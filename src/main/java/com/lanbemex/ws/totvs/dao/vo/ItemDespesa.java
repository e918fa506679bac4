/*
 * Holds one expense row as DAO.obterDespesasTitulosPagar reads it, with the company's id and its
 * CNPJ from the join to empresa side by side. It has getters and setters only.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An expense of a point of sale, the source of a title to pay; empresa is the company's CNPJ.
 */
public class ItemDespesa {
	/**
	 * Not filled by the DAO query, so it stays null unless a caller sets it.
	 */
	private Integer indintegracion;
	private Integer puntoventaId;
	/**
	 * Numeric company id, as opposed to empresa, which holds the CNPJ text.
	 */
	private Integer empresaId;
	private String empresa;
	/**
	 * Full timestamp of the expense; the DAO uses only its day, both to select expenses and to
	 * mark them as sent.
	 */
	private Date fechorvta;
	private String fornecedor;
	private String contacontabil;
	private String observacao;
	private String natureza;
	/**
	 * Read with getBigDecimal, so no float rounding happens on the way in.
	 */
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

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public Date getFechorvta() {
		return fechorvta;
	}

	public void setFechorvta(Date fechorvta) {
		this.fechorvta = fechorvta;
	}

	public String getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(String fornecedor) {
		this.fornecedor = fornecedor;
	}

	public String getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(String contacontabil) {
		this.contacontabil = contacontabil;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getNatureza() {
		return natureza;
	}

	public void setNatureza(String natureza) {
		this.natureza = natureza;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
