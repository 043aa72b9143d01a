package com.galvolor.com.spring.jdbc.email;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.search.AndTerm;
import javax.mail.search.ComparisonTerm;
import javax.mail.search.OrTerm;
import javax.mail.search.ReceivedDateTerm;
import javax.mail.search.SearchTerm;
import javax.mail.search.SubjectTerm;

/**
 * Reads the mailbox named in mail.properties over IMAP. Every key there can be overridden by a
 * system property of the same name.
 */
class _GmailAccess {

	private static final Properties settings = new Properties();

	static {
		try (InputStream in = _GmailAccess.class.getResourceAsStream("/mail.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static String setting(String key) {
		return System.getProperty(key, settings.getProperty(key));
	}

	private Date startDate = null;
	private Date endDate = null;

	/**
	 * Only messages received from start to end, both included, are read.
	 */
	public void setCufoffTimes(Date startDate, Date endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public GmailMessageBean getLastMessage(String email) throws Exception {
		return getLastMessage(email, null);
	}

	/**
	 * The newest message whose first recipient contains email and, when subjects are given, whose
	 * subject contains one of them. Returns null when there is none.
	 */
	public GmailMessageBean getLastMessage(String email, String[] subjects) throws Exception {
		SearchTerm term = new _AddressSearchTerm(email);
		if (startDate != null) {
			term = new AndTerm(new SearchTerm[] { term, new ReceivedDateTerm(ComparisonTerm.GE, startDate),
					new ReceivedDateTerm(ComparisonTerm.LE, endDate) });
		}
		if (subjects != null) {
			SearchTerm[] subjectTerms = new SearchTerm[subjects.length];
			for (int i = 0; i < subjects.length; i++) {
				subjectTerms[i] = new SubjectTerm(subjects[i]);
			}
			term = new AndTerm(term, new OrTerm(subjectTerms));
		}
		Folder inbox = openInbox();
		try {
			Message last = null;
			for (Message message : inbox.search(term)) {
				if (last == null || !message.getReceivedDate().before(last.getReceivedDate())) {
					last = message;
				}
			}
			if (last == null) {
				return null;
			}
			GmailMessageBean bean = new GmailMessageBean();
			bean.setDate(last.getReceivedDate());
			bean.setContent(getText(last));
			return bean;
		} finally {
			inbox.getStore().close();
		}
	}

	/**
	 * The caller closes the folder's store.
	 */
	static Folder openInbox() throws Exception {
		Store store = Session.getInstance(new Properties()).getStore("imap");
		store.connect(setting("mail.imap.host"), Integer.parseInt(setting("mail.imap.port")),
				setting("mail.imap.user"), setting("mail.imap.password"));
		Folder inbox = store.getFolder("INBOX");
		inbox.open(Folder.READ_ONLY);
		return inbox;
	}

	/**
	 * The text of a message; of several parts, the HTML one is preferred.
	 */
	static String getText(Part part) throws Exception {
		if (part.isMimeType("text/*")) {
			return (String) part.getContent();
		}
		String text = null;
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				String partText = getText(multipart.getBodyPart(i));
				if (partText != null && (text == null || multipart.getBodyPart(i).isMimeType("text/html"))) {
					text = partText;
				}
			}
		}
		return text;
	}
}
