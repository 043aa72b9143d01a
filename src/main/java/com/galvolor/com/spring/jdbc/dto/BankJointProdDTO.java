/*
 * Flat record of one joint banking product: primary and secondary customers with statuses, product
 * details and joint settings; Lombok supplies accessors, equality and toString.
 */
package com.galvolor.com.spring.jdbc.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BankJointProdDTO {

    private int primaryCustomer;
    private String customerStatus;
    private String prodType;
    private String prodStatus;
    private int prodSub;
    /**
     * Boxed, so a missing balance stays null, while the int fields default to 0.
     */
    private Double prodBalance;
    private int secondaryCustomer;
    private String secondaryCustomerStatus;
    private String JntCategory;
    private String JntAccess;
    private String JntDeposit;
}
