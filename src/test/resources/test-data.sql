-- Profiles the tests work on. Each card's token stands for the PAN 45000000000000nn.
insert into pan_tokens (pan, token) values ('4500000000000001', 'TK01');
insert into pan_tokens (pan, token) values ('4500000000000002', 'TK02');
insert into pan_tokens (pan, token) values ('4500000000000102', 'TK2B');
insert into pan_tokens (pan, token) values ('4500000000000201', 'TK1S');
insert into pan_tokens (pan, token) select '45000000000000' || lpad(x, 2, '0'), 'TK' || lpad(x, 2, '0') from system_range(3, 19);

insert into dashaccountinfo (dash_account_id, dash_uid, dash_pwd, group_name, lastused) values
 (1, 'filter_a', 'pwd', 'FilterDash', sysdate - 2),
 (2, 'filter_b', 'pwd', 'FilterDash', sysdate - 1),
 (3, 'generic_a', 'pwd', 'GenericDash', sysdate - 1),
 (4, 'generic_b', 'pwd', 'GenericDash', sysdate - 1),
 (5, 'lock_a', 'pwd', 'LockDash', sysdate - 1),
 (6, 'once_a', 'pwd', 'DashOneTimeUse', sysdate - 1),
 (7, 'over_a', 'pwd', 'overlimitprim', sysdate - 1),
 (8, 'over_b', 'pwd', 'overlimitprim', sysdate - 2),
 (9, 'repl_a', 'pwd', 'DashForReplacment_ManagedSeparately', sysdate - 1),
 (10, 'repl_b', 'pwd', 'DashForReplacment_ManagedSeparately', sysdate - 1),
 (11, 'returns_a', 'pwd', 'DashReturns', sysdate - 1),
 (12, 'returns_b', 'pwd', 'DashReturns', sysdate - 2),
 (13, 'pd_a', 'pwd', 'DashPD01', sysdate - 1),
 (14, 'pd_b', 'pwd', 'DashPD01', sysdate - 2),
 (15, 'pd_c', 'pwd', 'DashPD01', sysdate - 3),
 (16, 'lost_a', 'pwd', 'LostStolen', sysdate - 1),
 (17, 'linked_a', 'pwd', 'BankLinked', sysdate - 1),
 (18, 'manage_a', 'pwd', 'ManageDash', sysdate - 1),
 (19, 'cents_a', 'pwd', 'CentsDash', sysdate - 1);
insert into dashtokeninfo (token, dash_account_id, default_account, supp_card) values
 ('TK01', 1, 'Y', 'N'), ('TK02', 2, 'Y', 'N'), ('TK2B', 2, 'N', 'N');
insert into dashtokeninfo (token, dash_account_id, default_account, supp_card)
 select 'TK' || lpad(x, 2, '0'), x, 'Y', 'N' from system_range(3, 19);
insert into cvc (token, cvc) values ('TK01', '123');
insert into dashaccountfeature (token, feature) values ('TK01', 'LANG_EN');
insert into accountswithoverlimit (token) values ('TK07');
insert into accountswithreturns (token) values ('TK11');
insert into dash_card_replaced (dash_uid, replace_date, entered_unknown_state) values ('repl_a', sysdate - 3, null);
-- A recent balance for filter_a and one under a dollar for cents_a; filter_b's is too old to count.
insert into profilebalances (pan, balance_cents, maintain_date) values ('4500000000000001', 2500, sysdate), ('4500000000000019', 75, sysdate),
 ('4500000000000002', 9900, sysdate - 5);

-- TSYS accounts. generic_a, returns_a and returns_b last cycled 15 days ago, generic_b today.
insert into tsysaccountinfo (token, cpc, fullname, language, account_id, customer_id, expiry_date, billing_cycle, credit_limit,
  current_balance, province, email, pdq, stc_cur_pd) values
 ('TK01', 'GOLD', 'SMITH,JOHN', 'English', '1000000451', 'C1', date '2029-05-31', 5, 5000, 0, 'ON', 'john@mail.example', null, null),
 ('TK02', 'PLATINUM', 'TREMBLAY,MARIE', 'French', '1000000835', 'C2', null, 5, 8000, 0, 'qc', null, 'Y', null),
 ('TK2B', 'CLASSIC', 'TREMBLAY,MARIE', 'French', '1000000835', 'C2', null, 5, 8000, 0, 'QC', null, null, null),
 ('TK03', 'GOLD', 'GENERIC,A', 'English', '1100000001', 'C3', null, extract(day from sysdate - 15), 1000, 10, 'ON', null, null, null),
 ('TK04', 'GOLD', 'GENERIC,B', 'English', '1100000002', 'C4', null, extract(day from sysdate), 1000, 10, 'ON', null, null, null),
 ('TK11', 'GOLD', 'RETURNS,A', 'English', '1200000001', 'C11', null, extract(day from sysdate - 15), 1000, 10, 'ON', null, null, null),
 ('TK12', 'GOLD', 'RETURNS,B', 'English', '1200000002', 'C12', null, extract(day from sysdate - 15), 1000, 10, 'ON', null, null, null),
 ('TK13', 'GOLD', 'PD,A', 'English', '2000000451', 'C13', null, 5, 1000, 10, 'ON', null, null, '01'),
 ('TK14', 'GOLD', 'PD,B', 'English', '2000000905', 'C14', null, 5, 1000, 10, 'ON', null, null, '01'),
 ('TK15', 'GOLD', 'PD,C', 'English', '2000000101', 'C15', null, 5, 1000, 10, 'ON', null, null, '02'),
 ('TK16', 'GOLD', 'LOST,A', 'English', '3000000011', 'C16', null, 5, 1000, 10, 'ON', null, null, null),
 ('TK19', 'GOLD', 'CENTS,A', 'English', '3100000001', 'C19', null, 5, 1000, 0, 'ON', null, null, null);
insert into tsysaccountinfo_supp (token, email, cpc, customer_id, account_id, primary_card, lang, firstname, lastname) values
 ('TK1S', 'jane@mail.example', 'GOLD', 'C1S', '1000000451', 'TK01', 'French', 'JANE', 'SMITH');
insert into account_prim_supp_linkages (accountid, customerid, suppcard, token) values
 ('1000000451', 'C1', 'N', 'TK01'), ('1000000451', 'C1S', 'Y', 'TK1S'), ('1000000835', 'C2', 'N', 'TK02'), ('1000000835', 'C2', 'N', 'TK2B');
insert into xref (token, loyalty_number) values ('TK01', 'LOY001');
update accountid_ptppage_mapping set page_name = 'PTP_A', lower_index = 0, upper_index = 79;

-- Bank customers: 1001 is the least recently used of BankGroupA, 1004 is linked to dash account 17.
insert into bankcustomerinfo (rb_customer_id, rb_customer_num, rb_customer_pwd, lastused, group_name, dash_profile_id,
  dash_profile_pwd, rb_customer_status, customer_email, dash_account_id) values
 (1, '1001', 'bpwd1', sysdate - 2, 'BankGroupA', 'filter_a', 'pwd', 'active', 'b1@mail.example', 1),
 (2, '1002', 'bpwd2', sysdate - 1, 'BankGroupA', null, null, 'active', 'b2@mail.example', null),
 (3, '1003', 'bpwd3', sysdate - 3, 'BankGroupA', null, null, 'inactive', 'b3@mail.example', null),
 (4, '1004', 'bpwd4', sysdate - 1, 'BankLinked', 'linked_a', 'pwd', 'active', 'b4@mail.example', 17);
insert into bankproductinfo (rb_customer_id, product_id, rb_product_name, rb_product_nickname, product_balance,
  product_available_balance, product_status, product_type) values
 (1, 'P1', 'Chequing', 'Everyday', 100.00, 90.00, 'active', 'DDA'),
 (1, 'P2', 'Savings', 'Rainy day', 500.00, 500.00, 'active', 'SAV'),
 (2, 'P3', 'Chequing', 'Main', 20.00, 20.00, 'active', 'DDA');

-- Customer 5001 holds a joint term and a joint demand product with customer 5002.
insert into cust (rowno, no_, status) values (1, 5001, 'active'), (2, 5002, 'active');
insert into term (rowno, rowno_custterm_cust, type, sub, balance, status) values (10, 1, 'GIC', 1, 1500.00, 'active');
insert into termjnt values (10, 2, 'Jnt', 'full', 'Y', 'Y', 'Y', 'N');
insert into dmd (rowno, rowno_custdmd_cust, type, sub, balance, status) values (20, 1, 'CHQ', 2, 250.75, 'active');
insert into dmdjnt values (20, 2, 'Jnt', 'full', 'Y', 'Y', 'Y', 'Y');
