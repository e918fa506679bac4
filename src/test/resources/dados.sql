-- Example records for the period 02/06/2015 to 02/06/2015: three points of sale, two companies.
INSERT INTO constante VALUES ('EMPRESAS_INTEGRACAO', '10, 20'), ('MAX_THREADS_INTEGRACAO', '2'),
	('WS_TOTVS_TITULOS_RECEBER_ENDPOINT', 'http://localhost:7189/ws/UTLWS104.apw');
INSERT INTO puntoventa VALUES (1, '3102312002', '02.446.107/0001-93'), (2, '3102312003', '02.446.107/0002-74'),
	(3, '3102312004', '02.446.107/0003-55');
INSERT INTO empresa VALUES (10, '25.634.551/0001-38'), (20, '11.222.333/0001-81');
INSERT INTO fechamento_caixa (puntoventa_id, empresa_id, formapago_id, fechorventa, valor, tipotarjeta, parcelas, doctef, nsutef, folio, linea) VALUES
	(1, 10, 1, '2015-06-02 10:00:00', 150.00, NULL, NULL, NULL, NULL, NULL, NULL),
	(1, 10, 1, '2015-06-02 18:00:00', -20.00, NULL, NULL, NULL, NULL, NULL, NULL),
	(1, 10, 1, '2015-06-03 10:00:00', 99.00, NULL, NULL, NULL, NULL, NULL, NULL),
	(1, 10, 2, '2015-06-02 11:00:00', 100.00, 'Visa', 3, '020002', '000020002', 20002, 4),
	(1, 10, 2, '2015-06-02 12:00:00', 80.00, 'HIPERCARD', 1, '020003', '000020003', 20003, 5),
	(1, 20, 3, '2015-06-02 13:00:00', 50.00, 'MASTERCARD', 1, '020004', '000020004', 20004, 6),
	(2, 10, 4, '2015-06-02 14:00:00', 40.00, NULL, NULL, NULL, NULL, NULL, NULL),
	(3, 20, 1, '2015-06-02 15:00:00', 60.00, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO boleto (puntoventa_id, empresa_id, fecdocumento, fecvencimento, valorcobrado, nossonumero) VALUES
	(2, 20, '2015-06-03 09:00:00', '2015-07-03 00:00:00', 120.00, '000123');
INSERT INTO despesa (puntoventa_id, empresa_id, fechorvta, fornecedor, contacontabil, observacao, natureza, valor) VALUES
	(1, 10, '2015-06-02 16:00:00', 'F001', '3.1.01', 'Limpeza', '2001', 35.00);
