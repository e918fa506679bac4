package com.lanbemex.ws.totvs.dao.vo;

/**
 * A card payment of a cash closing: the closing entry with its brand, installments, TEF document and NSU, folio and line.
 */
public class ItemFechamento extends ItemFechamentoDinheiro {
	private String tipotarjeta;
	private Integer parcelas;
	private String doctef;
	private String nsutef;
	private Integer xidfolio;
	private Integer xlinest;

	public String getTipotarjeta() {
		return tipotarjeta;
	}

	public void setTipotarjeta(String tipotarjeta) {
		this.tipotarjeta = tipotarjeta;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public String getDoctef() {
		return doctef;
	}

	public void setDoctef(String doctef) {
		this.doctef = doctef;
	}

	public String getNsutef() {
		return nsutef;
	}

	public void setNsutef(String nsutef) {
		this.nsutef = nsutef;
	}

	public Integer getXidfolio() {
		return xidfolio;
	}

	public void setXidfolio(Integer xidfolio) {
		this.xidfolio = xidfolio;
	}

	public Integer getXlinest() {
		return xlinest;
	}

	public void setXlinest(Integer xlinest) {
		this.xlinest = xlinest;
	}
}
