/*
 * A JavaMail search term that accepts a message when its first recipient's address contains the
 * given text, ignoring case. An error while reading recipients counts as no match.
 */
package com.galvolor.com.spring.jdbc.email;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.search.SearchTerm;

class _AddressSearchTerm extends SearchTerm {

	private static final long serialVersionUID = -7990793566863292586L;
	
	private String emailAddr = null;
	
    public _AddressSearchTerm(String emailAddr) {
    	this.emailAddr = emailAddr;
    }

    public boolean match(Message message) {
        try {
        		// matches only on the first recipient; a message with none never matches
        		if (message.getAllRecipients() == null || !(message.getAllRecipients()[0].toString().toUpperCase().contains(emailAddr.toUpperCase())))
        		{
        			return false;
        		}
            
        } catch (MessagingException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
