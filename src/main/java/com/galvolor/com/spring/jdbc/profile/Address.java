/*
 * Plain postal address holder; Lombok generates its accessors, equals, hashCode and toString.
 */
package com.galvolor.com.spring.jdbc.profile;

import com.galvolor.com.spring.jdbc.enums.Province;

import lombok.Data;

@Data
public class Address {
	private String addrLine1;
	private String city;
	private String postalCode;
	private Province province;
	private String country;
}
