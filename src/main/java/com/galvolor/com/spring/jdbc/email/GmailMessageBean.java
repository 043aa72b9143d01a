package com.galvolor.com.spring.jdbc.email;

import java.util.Date;

import lombok.Data;

/**
 * One mail message: when it was received and its text.
 */
@Data
public class GmailMessageBean {
	private Date date;
	private String content;
}
