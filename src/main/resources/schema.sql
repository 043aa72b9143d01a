-- Profile database. Only what is missing is created, so data lasts between runs of a file database.

create table if not exists pan_tokens (
    pan varchar2(32) primary key,
    token varchar2(64) not null unique
);

-- Dash (credit) profiles
create table if not exists dashaccountinfo (
    dash_account_id number(10) primary key,
    dash_uid varchar2(100),
    dash_pwd varchar2(100),
    dash_uid_d varchar2(100),
    dash_pwd_d varchar2(100),
    group_name varchar2(100),
    lastused timestamp,
    computerlock varchar2(100)
);
create table if not exists dashtokeninfo (
    token varchar2(64),
    dash_account_id number(10),
    default_account varchar2(1),
    supp_card varchar2(1)
);
create table if not exists cvc (token varchar2(64), cvc varchar2(4));
create table if not exists dashaccountfeature (token varchar2(64), feature varchar2(30));
create table if not exists accountswithoverlimit (token varchar2(64));
create table if not exists accountswithreturns (token varchar2(64));
create table if not exists dash_card_replaced (
    dash_uid varchar2(100),
    replace_date date,
    entered_unknown_state date
);
create table if not exists dash_uid_lock_history (
    dash_uid varchar2(400),
    lock_time timestamp,
    action varchar2(20),
    computer_name varchar2(100)
);
create table if not exists dash_password_history (
    dash_uid varchar2(100),
    dash_pwd varchar2(100),
    change_time timestamp
);
create table if not exists profilebalances (
    pan varchar2(32),
    balance_cents number(12),
    maintain_date date
);

-- TSYS card accounts
create table if not exists tsysaccountinfo (
    token varchar2(64),
    cpc varchar2(10),
    fullname varchar2(100),
    option_set varchar2(20),
    disclosure_group varchar2(20),
    language varchar2(10),
    account_id varchar2(20),
    customer_id varchar2(20),
    expiry_date date,
    open_date date,
    billing_cycle number(2),
    credit_limit number(10),
    current_balance number(12,2),
    last_update date,
    stc_close varchar2(10),
    stc_cr_revoked varchar2(10),
    stc_chgoff varchar2(10),
    stc_secure_fraud varchar2(10),
    address1 varchar2(100),
    city varchar2(50),
    province varchar2(2),
    postal_code varchar2(10),
    home_phone varchar2(20),
    work_phone varchar2(20),
    alt1_phone varchar2(20),
    alt2_phone varchar2(20),
    email varchar2(100),
    amt_pd_30 number(12,2),
    amt_pd_60 number(12,2),
    amt_pd_90 number(12,2),
    amt_pd_120 number(12,2),
    amt_pd_150 number(12,2),
    amt_pd_180 number(12,2),
    birth_dt date,
    stc_cur_pd varchar2(10),
    stc_fix_pmt varchar2(10),
    stc_crd_counseling varchar2(10),
    stc_foreclsr varchar2(10),
    stc_return_mail varchar2(10),
    coll_agency varchar2(20),
    spid varchar2(20),
    stc_client_defined varchar2(10),
    pdq varchar2(1)
);
create table if not exists tsysaccountinfo_copier as select * from tsysaccountinfo with no data;
create table if not exists tsysaccountinfo_supp (
    token varchar2(64),
    email varchar2(100),
    cpc varchar2(10),
    customer_id varchar2(20),
    account_id varchar2(20),
    primary_card varchar2(64),
    lang varchar2(10),
    firstname varchar2(50),
    lastname varchar2(50)
);
create table if not exists account_prim_supp_linkages (
    accountid varchar2(20),
    customerid varchar2(20),
    suppcard varchar2(1),
    token varchar2(64)
);
create table if not exists xref (token varchar2(64), loyalty_number varchar2(20));
create table if not exists accountid_ptppage_mapping (
    page_name varchar2(50),
    lower_index number(2),
    upper_index number(2)
);

-- Bank profiles
create table if not exists bankcustomerinfo (
    rb_customer_id number(10) primary key,
    rb_customer_num varchar2(20),
    rb_customer_pwd varchar2(100),
    lastused timestamp,
    group_name varchar2(100),
    dash_profile_id varchar2(100),
    dash_profile_pwd varchar2(100),
    rb_customer_status varchar2(20),
    customer_email varchar2(100),
    computerlock varchar2(100),
    dash_account_id number(10)
);
create table if not exists bankproductinfo (
    rb_customer_id number(10),
    product_id varchar2(20),
    rb_product_name varchar2(50),
    rb_product_nickname varchar2(50),
    product_balance number(12,2),
    product_available_balance number(12,2),
    product_status varchar2(20),
    product_type varchar2(20)
);
create table if not exists bank_customer_lock_history (
    rb_customer_num varchar2(20),
    lock_time timestamp,
    action varchar2(20),
    computer_name varchar2(100)
);

-- Bank customers and their joint term (term, termjnt) and demand (dmd, dmdjnt) products.
create table if not exists cust (
    rowno number(10) primary key,
    no_ number(10),
    status varchar2(20)
);
create table if not exists term (
    rowno number(10) primary key,
    rowno_custterm_cust number(10),
    type varchar2(20),
    sub number(5),
    balance number(12,2),
    status varchar2(20)
);
create table if not exists termjnt (
    rowno_termjnt_term number(10),
    rowno_termjnt_cust2 number(10),
    category varchar2(10),
    accessType varchar2(10),
    signer varchar2(10),
    deposit varchar2(10),
    inquiry varchar2(10),
    billpymt varchar2(10)
);
create table if not exists dmd (
    rowno number(10) primary key,
    rowno_custdmd_cust number(10),
    type varchar2(20),
    sub number(5),
    balance number(12,2),
    status varchar2(20)
);
create table if not exists dmdjnt (
    rowno_dmdjnt_dmd number(10),
    rowno_dmdjnt_cust2 number(10),
    category varchar2(10),
    accessType varchar2(10),
    signer varchar2(10),
    deposit varchar2(10),
    inquiry varchar2(10),
    billpymt varchar2(10)
);

-- loadDB reads the one page mapping row; a new database gets this one.
insert into accountid_ptppage_mapping (page_name, lower_index, upper_index)
    select 'Default', 0, 99 from dual where not exists (select 1 from accountid_ptppage_mapping);
