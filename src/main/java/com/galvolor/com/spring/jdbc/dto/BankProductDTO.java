/*
 * Carries one product's display fields, balances included, all as strings, with Lombok generating
 * accessors, equality and toString.
 */
package com.galvolor.com.spring.jdbc.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@Setter
public class BankProductDTO {
    private String productName;
    private String productNickName;
    private String productBalance;
    private String productAvailableBalance;
    private String productStatus;
    private String productType;
}
