/*
 * Mutable holder of string account fields, with Lombok-generated accessors, equality and toString,
 * registered as a Spring bean.
 */
package com.galvolor.com.spring.jdbc.entity;

import org.springframework.stereotype.Component;

import lombok.Data;

@Component
@Data
public class TsysAccountInfoSupp {
    private    String token;
    private    String email;
    private      String cpc;
    private      String customer_id;
    private      String account_id;
    private      String primary_card;
    private      String lang;
    private      String firstname;
    private      String lastname;
    /**
     * customer_id and customerid are separate fields, each with its own accessor pair.
     */
    private      String customerid;
    private      String accountid;
    private      String suppcard;
    private      String  loyalty_number;

}
