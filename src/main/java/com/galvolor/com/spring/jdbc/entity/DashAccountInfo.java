/*
 * Mutable holder of account fields. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString over every field, and @Component registers the class as a Spring bean.
 */
package com.galvolor.com.spring.jdbc.entity;

import java.time.LocalDateTime;
import java.util.Date;

import org.springframework.stereotype.Component;

import lombok.Data;

@Component
@Data
public class DashAccountInfo {
    /**
     * The Long fields are boxed, so an unset id stays null rather than zero.
     */
    private Long            dash_account_id;
    private String         dash_id;
    private String         dash_pwd;
    private String         dash_computer_lock;
    /**
     * Dates use two types: this is a java.time LocalDateTime, while replace_date is a
     * java.util.Date.
     */
    private LocalDateTime   dash_last_used;
    private String         dash_group_name;
    private Long            dash_associate_profile;
    private String         dash_uid_d;
    private String         dash_pwd_d;
    private String         token;
    private String         feature;
    private String         lastused;
    private String         group_name;
    private String         dash_uid;
    private String         supp_card;
    private String         cvc;
    private String         default_account;
    private String         countToken;
    private Date           replace_date;
}
