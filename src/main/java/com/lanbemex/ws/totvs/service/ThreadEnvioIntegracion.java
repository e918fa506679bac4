/*
 * Loops in its own thread, sending the unsent titles to receive of one point of sale per pass.
 * enviarTitulos reads the titles in the date window from DAO, keeps those whose tipo is enabled,
 * queues them on a new service object and, unless simulacao is set, sends them and marks their ids
 * as sent. Every setter should be called before start: a null flag makes enviarTitulos throw when
 * it is unboxed, and that is logged like any other failure.
 */
package com.lanbemex.ws.totvs.service;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TitulosReceberServiceJaxwsImpl;
import com.lanbemex.ws.utileria.Observer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Sends the unsent titles to receive of one point of sale at a time. When a point of sale is done,
 * the observers are notified and one of them hands over the next point of sale, or null, which
 * ends the thread.
 */
public class ThreadEnvioIntegracion extends Thread {
	private static Logger log = Logger.getLogger("com.lanbemex.ws");

	private List<Observer> observers = new ArrayList<>();
	private Integer puntoventaId;
	private Boolean enviaDinheiro;
	private Boolean enviaCC;
	private Boolean enviaCD;
	private Boolean enviaTF;
	private Boolean enviaBOL;
	private Boolean simulacao;
	private Date dataInicio;
	private Date dataFinal;

	@Override
	public void run() {
		// The field is read again after the observers run, so the loop ends only when one of them
		// sets it to null.
		while (puntoventaId != null) {
			try {
				enviarTitulos();
			} catch (Exception e) {
				log.error("Erro ao enviar titulos do ponto de venda " + puntoventaId, e);
			}
			for (Observer observer : observers) {
				observer.update(this);
			}
		}
	}

	private void enviarTitulos() throws Exception {
		List<String> tipos = new ArrayList<>();
		if (enviaDinheiro) {
			tipos.add("R$");
		}
		if (enviaCC) {
			tipos.add("CC");
		}
		if (enviaCD) {
			tipos.add("CD");
		}
		if (enviaTF) {
			tipos.add("TF");
		}
		if (enviaBOL) {
			tipos.add("BOL");
		}

		TitulosReceberServiceJaxwsImpl service = new TitulosReceberServiceJaxwsImpl();
		List<Integer> ids = new ArrayList<>();
		for (String[] t : DAO.getInstance().obterTitulosReceberNaoEnviados(puntoventaId, dataInicio, dataFinal)) {
			// t[8] is the tipo column. Titles of disabled kinds are skipped, their ids are not
			// collected, and they stay unsent.
			if (tipos.contains(t[8])) {
				service.addTitulo(t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9], t[10], t[11], t[12], t[13],
						t[14], t[15], t[16], t[17], t[18], t[19], t[20], t[21], t[22], t[23]);
				ids.add(Integer.valueOf(t[24]));
			}
		}
		log.info("Ponto de venda " + puntoventaId + ": " + ids.size() + " titulos" + (simulacao ? " (simulacao)" : ""));
		// Marking happens only after enviar returns, so if sending throws, nothing is marked and
		// the titles stay enviado FALSE. In simulation nothing is sent or marked.
		if (!simulacao) {
			service.enviar();
			DAO.getInstance().marcaTitulosReceberEnviados(ids);
		}
	}

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public void setEnviaDinheiro(Boolean enviaDinheiro) {
		this.enviaDinheiro = enviaDinheiro;
	}

	public void setEnviaCC(Boolean enviaCC) {
		this.enviaCC = enviaCC;
	}

	public void setEnviaCD(Boolean enviaCD) {
		this.enviaCD = enviaCD;
	}

	public void setEnviaTF(Boolean enviaTF) {
		this.enviaTF = enviaTF;
	}

	public void setEnviaBOL(Boolean enviaBOL) {
		this.enviaBOL = enviaBOL;
	}

	public void setSimulacao(Boolean simulacao) {
		this.simulacao = simulacao;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
}
