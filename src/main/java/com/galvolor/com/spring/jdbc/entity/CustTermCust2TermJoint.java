/*
 * Holds one flat row of text values: term and access fields, a second DMD-prefixed set, and its
 * joint-access fields. Lombok's @Data generates accessors, equals, hashCode and toString.
 * @Component makes Spring create an instance when component scanning covers this package.
 */
package com.galvolor.com.spring.jdbc.entity;

import lombok.Data;
import org.springframework.stereotype.Component;

@Component
@Data
public class CustTermCust2TermJoint {
    /**
     * Lombok names the accessors after the field as written, for example getNO_ and setNO_.
     */
    private String NO_;
    private String STATUS;
    private String SUB;
    private String TYPE;
    private String BALANCE;
    private String TERMSTATUS;
    private String SECNO;
    private String SECSTATUS;
    private String CATEGORY;
    private String ACCESSTYPE;
    private String SIGNER;
    private String DEPOSIT;
    private String INQUIRY;
    private String BILLPYMT;
    private String DMDTYPE;
    private String DMDSUB;
    private String DMDBALANCE;
    private String DMDSTATUS;
    private String dmdJntCategory;
    private String dmdJntAccessType;
    private String dmdJntSigner;
    private String dmdJntDeposit;
    private String dmdJntInquiry;
    private String dmdJntBillpymt;
}
