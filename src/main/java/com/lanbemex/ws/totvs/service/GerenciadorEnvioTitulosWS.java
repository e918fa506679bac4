/*
 * Starts worker threads that send titles for each point of sale and feeds them from a shared list.
 * execute reads MAX_THREADS_INTEGRACAO and the points of sale that have titles. It then starts up
 * to that many ThreadEnvioIntegracion workers, each taking the next point of sale from the list
 * and copying the send flags and date range. Each worker observes this manager, and update hands
 * it the next point of sale, or null once the list is empty. Both methods are synchronized, so
 * removals from the list don't overlap.
 */
package com.lanbemex.ws.totvs.service;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.utileria.Observer;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Classe para geracao e controle dos titulos para as threads de envio a TOTVS
 *
 */
public class GerenciadorEnvioTitulosWS implements Observer{
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
    
    private List<Integer> puntosventa = new ArrayList<>();
    private Connection con; 
    private Boolean enviaDinheiro;
	private Boolean enviaCC;
	private Boolean enviaCD;
	private Boolean enviaTF;
	private Boolean enviaBOL;
	private Boolean simulacao;
	private Date dataInicio;
	private Date dataFinal;
    
	public GerenciadorEnvioTitulosWS(Connection con, Boolean enviaDinheiro, Boolean enviaCC, 
    		Boolean enviaCD, Boolean enviaTF, Boolean enviaBOL, Boolean simulacao, Date dataInicio, Date dataFinal){
    	this.con = con;
    	this.enviaBOL = enviaBOL;
    	this.enviaCC = enviaCC;
    	this.enviaCD = enviaCD;
    	this.enviaDinheiro = enviaDinheiro;
    	this.enviaTF = enviaTF;
    	this.simulacao = simulacao;
    	this.dataInicio = dataInicio;
    	this.dataFinal = dataFinal;
    }
    
    public synchronized void execute(){
    	try {
    		DAO.getInstance().setDBConnection(con);
    	
	    	Integer maxthreads = Integer.parseInt(DAO.getInstance().obterConstante("MAX_THREADS_INTEGRACAO"));
	    	
	    	// Puntosventa puede que tengam todas as lojas que tem registro na tabela de lançamento de títulos...
	    	puntosventa = DAO.getInstance().obterListaPuntoVentaTituloIntegracion();
	    	
	    	// Inicializa as threads, cada uma com o proximo ponto de venda da lista
	    	for(int i = 0; i < maxthreads; i++){
	    		// With fewer points of sale than threads, only that many start; for example, 5
	    		// threads and 3 points of sale start 3 threads.
	    		if(puntosventa.size() > 0){
		    		ThreadEnvioIntegracion t = new ThreadEnvioIntegracion();
		    		t.setPuntoventaId(puntosventa.remove(0));
		    		t.addObserver(this);
		    		t.setEnviaBOL(enviaBOL);
		    		t.setEnviaCC(enviaCC);
		    		t.setEnviaCD(enviaCD);
		    		t.setEnviaDinheiro(enviaDinheiro);
		    		t.setEnviaTF(enviaTF);
		    		t.setSimulacao(simulacao);
		    		t.setDataInicio(dataInicio);
		    		t.setDataFinal(dataFinal);
		    		t.start();
	    		}
	    	}
    	}catch(Exception e){
    		log.error("", e);
    	}
    }

	@Override
	public synchronized void update(Object obj) {
		((ThreadEnvioIntegracion) obj).setPuntoventaId(this.puntosventa.size()>0?this.puntosventa.remove(0):null);
	}
	    
}
