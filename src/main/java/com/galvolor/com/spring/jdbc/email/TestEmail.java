/*
 * Sends a test message to a mailbox and then reads that mailbox, rethrowing any failure as a
 * RuntimeException that keeps only the message text.
 */
package com.galvolor.com.spring.jdbc.email;

public class TestEmail {
	public static void main(String[] args) throws Exception {
		
		JavaSendandReadEmail email = new JavaSendandReadEmail();
		
		try {
			
			email.sendEmail("test.mailbox@mail.example", "Automation Send Email", "Test Email. Thanks");
			System.out.println("Email sent");
			email.readEmail("test.mailbox@mail.example");
			
		} catch (Exception e) {
			
			throw new RuntimeException(e.getMessage());
		}
		
		
	}

}
