/*
 * Pairs a pan with a balance, using Lombok accessors.
 */
package com.galvolor.com.spring.jdbc.entity;

import org.springframework.stereotype.Component;

import lombok.Data;

@Component
@Data
public class ProfileBalance {
    private String pan;
    /**
     * Because this is a primitive int, an unset balance reads 0, never null.
     */
    private int balance_cents;
}
