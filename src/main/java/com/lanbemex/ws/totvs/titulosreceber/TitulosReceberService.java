package com.lanbemex.ws.totvs.titulosreceber;

/**
 * Queues titles to receive and sends them to the TOTVS web service UTLWS104.
 */
public interface TitulosReceberService {

	public void enviar() throws Exception;

	public void addTitulo(String cnpj, String doctef, String emissao,
			String empresa, String juros, String multa, String nsutef,
			String parcela, String tipo, String valor, String vencori,
			String vencrea, String vencto, String xagencia, String xcarro,
			String xdtabrt, String xidfolio, String xidnum, String xlinest,
			String xqtdrel, String xturno, String nossonum, String naturez, String bandeira) throws Exception;
}
