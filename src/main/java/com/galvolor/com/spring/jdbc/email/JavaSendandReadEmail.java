/*
 * Sends a plain-text message through the SMTP host and port from the shared settings. It also
 * prints to standard output each inbox message that matches an address search, with its received
 * date, subject and text. The IMAP connection is opened and closed for each read.
 */
package com.galvolor.com.spring.jdbc.email;

import java.util.Date;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

/**
 * Sends mail over SMTP from the sender in mail.properties, and prints what the mailbox holds for
 * an address.
 */
public class JavaSendandReadEmail {

	public void sendEmail(String to, String subject, String body) throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", _GmailAccess.setting("mail.smtp.host"));
		props.put("mail.smtp.port", _GmailAccess.setting("mail.smtp.port"));
		// The session gets only host and port, so no SMTP authentication is configured here.
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(_GmailAccess.setting("mail.from"));
		message.setRecipients(Message.RecipientType.TO, to);
		message.setSubject(subject);
		message.setText(body);
		message.setSentDate(new Date());
		Transport.send(message);
	}

	public void readEmail(String address) throws Exception {
		Folder inbox = _GmailAccess.openInbox();
		try {
			Message[] messages = inbox.search(new _AddressSearchTerm(address));
			System.out.println(messages.length + " message(s) for " + address);
			for (Message message : messages) {
				System.out.println("Date: " + message.getReceivedDate());
				System.out.println("Subject: " + message.getSubject());
				System.out.println(_GmailAccess.getText(message));
			}
		} finally {
			// Closing the store releases the IMAP connection that openInbox leaves open, even when
			// the search or printing throws.
			inbox.getStore().close();
		}
	}
}
