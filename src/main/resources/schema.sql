-- Named settings: EMPRESAS_INTEGRACAO, MAX_THREADS_INTEGRACAO, WS_TOTVS_TITULOS_RECEBER_ENDPOINT
CREATE TABLE constante (nome VARCHAR(60) PRIMARY KEY, valor VARCHAR(255));

CREATE TABLE puntoventa (id INT PRIMARY KEY, numpuntoventa VARCHAR(20), numdocpuntoventa VARCHAR(20));

CREATE TABLE empresa (id INT PRIMARY KEY, cnpj VARCHAR(20));

-- Entries of the cash closings, one per form of payment: 1 cash, 2 credit card, 3 debit card, 4 TF
CREATE TABLE fechamento_caixa (id INT AUTO_INCREMENT PRIMARY KEY, puntoventa_id INT, empresa_id INT, formapago_id INT,
	fechorventa TIMESTAMP, valor DECIMAL(15,2), tipotarjeta VARCHAR(40), parcelas INT, doctef VARCHAR(20), nsutef VARCHAR(20),
	folio INT, linea INT, enviado BOOLEAN DEFAULT FALSE);

CREATE TABLE boleto (id INT AUTO_INCREMENT PRIMARY KEY, puntoventa_id INT, empresa_id INT, fecdocumento TIMESTAMP,
	fecvencimento TIMESTAMP, valorcobrado DECIMAL(15,2), nossonumero VARCHAR(30), enviado BOOLEAN DEFAULT FALSE);

CREATE TABLE despesa (id INT AUTO_INCREMENT PRIMARY KEY, puntoventa_id INT, empresa_id INT, fechorvta TIMESTAMP,
	fornecedor VARCHAR(20), contacontabil VARCHAR(20), observacao VARCHAR(255), natureza VARCHAR(20), valor DECIMAL(15,2),
	enviado BOOLEAN DEFAULT FALSE);

-- XIDNUM: the integration id per point of sale and company; NUMDOC: the document number per company (puntoventa_id 0)
CREATE TABLE contador (nome VARCHAR(20), puntoventa_id INT, empresa_id INT, valor INT, PRIMARY KEY (nome, puntoventa_id, empresa_id));

-- Titles to receive, one column per TINTEGSVP field
CREATE TABLE titulo_receber (id INT AUTO_INCREMENT PRIMARY KEY, puntoventa_id INT, cnpj VARCHAR(20), doctef VARCHAR(20),
	emissao TIMESTAMP, empresa VARCHAR(20), juros DECIMAL(15,2), multa DECIMAL(15,2), nsutef VARCHAR(20), parcela VARCHAR(3),
	tipo VARCHAR(3), valor DECIMAL(15,2), vencori TIMESTAMP, vencrea TIMESTAMP, vencto TIMESTAMP, xagencia VARCHAR(20),
	xcarro INT, xdtabrt TIMESTAMP, xidfolio VARCHAR(20), xidnum INT, xlinest VARCHAR(20), xqtdrel INT, xturno INT,
	nossonum VARCHAR(30), naturez VARCHAR(20), bandeira VARCHAR(60), datareferencia TIMESTAMP, enviado BOOLEAN DEFAULT FALSE);

-- Titles to pay; campo1 to campo19 are the fields that are always given a constant
CREATE TABLE titulo_pagar (id INT AUTO_INCREMENT PRIMARY KEY, puntoventa_id INT, campo1 REAL, campo2 VARCHAR(20),
	campo3 VARCHAR(20), fornecedor VARCHAR(20), campo4 REAL, contacontabil VARCHAR(20), campo5 REAL, campo6 VARCHAR(20),
	campo7 REAL, emissao TIMESTAMP, empresa VARCHAR(20), observacao VARCHAR(255), campo8 REAL, campo9 REAL, campo10 REAL,
	campo11 VARCHAR(20), campo12 REAL, campo13 INT, campo14 REAL, natureza VARCHAR(20), campo15 VARCHAR(20), campo16 REAL,
	campo17 REAL, tipo VARCHAR(3), campo18 REAL, campo19 REAL, valor DECIMAL(15,2), vencori TIMESTAMP, vencrea TIMESTAMP,
	vencto TIMESTAMP, xidnum INT, numdoc VARCHAR(20), origem VARCHAR(3), datareferencia TIMESTAMP, enviado BOOLEAN DEFAULT FALSE);
