/*
 * Holds a customer profile with its products; Lombok's generated toString and equals cover every
 * field, including both passwords and the nested list.
 */
package com.galvolor.com.spring.jdbc.dto;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BankProfileDTO {

    private String rbCustomerId;
    private String rbCustomerNum;
    private String rbCustomerPwd;
    private String rbGroupName;
    private String dashProfileId;
    private String dashProfilePwd;
    /**
     * Lists compare in order, element by element, through BankProductDTO's equals.
     */
    private List<BankProductDTO> rbProductList;
    private String rbCustomerStatus;
    private String rbCustomerFName;
    private String rbCustomerLName;
    private String rbCustomerEmail;
}
