/*
 * Holds one joint-account row linking a primary and secondary customer to a dmd product; Lombok
 * supplies accessors and field-wise equality, while display goes through BeanFunctions.
 */
package com.galvolor.com.spring.jdbc.dto;

import com.galvolor.com.spring.jdbc.profile.BeanFunctions;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class BankJointProductsDTO {
    private int primaryCustomer;
    private String customerStatus;
    private String dmdType;
    private int dmdSub;
    /**
     * Boxed, so unlike the int fields it can be null, which equality also treats as a distinct
     * value.
     */
    private Double dmdBalance;
    private String dmdStatus;
    private int secondaryCustomer;
    private String dmdJntCategory;
    private String dmdJntAccess;
    private String dmdJntSigner;
    private String dmdJntDeposit;
    private String dmdJntInquiry;
    private String dmdJntBillpymt;
    private String secondaryCustomerStatus;

    @Override
    public String toString(){
        // Replaces Object's identity string with BeanFunctions' rendering of this bean.
        return BeanFunctions.serializeBeanForDisplay(this);
    }
}
