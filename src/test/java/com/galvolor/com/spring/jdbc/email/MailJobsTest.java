/*
 * Sends mail to a GreenMail server started once for the class by MailStandIn.start(), either
 * through JavaSendandReadEmail or as raw JavaMail messages, then reads it back through
 * EmailCodeRetreiver. Every message lands in the one mailbox the server is set up with and stays
 * there across tests, so each test uses its own addresses and relies on the newest match being
 * chosen. printedBy captures what the two main programs write to standard output.
 */
package com.galvolor.com.spring.jdbc.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import standin.MailStandIn;

/**
 * Mail jobs against the mail stand-in, with the default mail settings.
 */
class MailJobsTest {

	private static GreenMail mailServer;

	private final JavaSendandReadEmail mail = new JavaSendandReadEmail();

	private final EmailCodeRetreiver retriever = new EmailCodeRetreiver();

	@BeforeAll
	static void startMailServer() throws Exception {
		mailServer = MailStandIn.start();
	}

	@AfterAll
	static void stopMailServer() {
		mailServer.stop();
	}

	private static String printedBy(Executable program) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The capturing stream flushes on each println, and the finally puts the real System.out
		// back even when the program throws.
		System.setOut(new PrintStream(printed, true));
		try {
			program.execute();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void getCodeReadsTheNewestOneTimeCode() throws Exception {
		mail.sendEmail("otc.user@mail.example", "Code", "Your one time code is OLD11111 for today");
		mail.sendEmail("otc.user@mail.example", "Code", "Your one time code is NEW22222 for today");
		mail.sendEmail("other.user@mail.example", "Code", "Your one time code is OTHER333 for today");
		// The older code for this address and the code sent to other.user are both skipped,
		// leaving NEW22222.
		assertEquals("NEW22222", retriever.getCode("otc.user@mail.example"));
		assertTrue(retriever.getLastGmailMessage().getContent().contains("NEW22222"));

		mail.sendEmail("otc.fr@mail.example", "Code", "Votre code unique est FR444444.");
		// The address differs in case from the one sent to, yet the code is found, so address
		// matching ignores case.
		assertEquals("FR444444", retriever.getCode("OTC.FR@mail.example"));

		mail.sendEmail("nocode.user@mail.example", "Code", "This message carries no code of any kind at all.");
		// A mail without any code gives null rather than an exception.
		assertNull(retriever.getCode("nocode.user@mail.example"));
	}

	private static MimeMessage newMessage() {
		Properties smtp = new Properties();
		// Same SMTP host and port as the settings give, so raw messages reach the same server as
		// sendEmail.
		smtp.put("mail.smtp.host", _GmailAccess.setting("mail.smtp.host"));
		smtp.put("mail.smtp.port", _GmailAccess.setting("mail.smtp.port"));
		return new MimeMessage(Session.getInstance(smtp));
	}

	@Test
	void getTempPasswordReadsTheHtmlPartOfATempPasswordMail() throws Exception {
		MimeMessage message = newMessage();
		message.setFrom("sender@mail.example");
		message.setRecipients(Message.RecipientType.TO, "temp.user@mail.example");
		message.setSubject("Votre Mot de Passe Temporaire");
		MimeBodyPart plain = new MimeBodyPart();
		plain.setText("Votre mot de passe temporaire est PLAIN999");
		MimeBodyPart html = new MimeBodyPart();
		html.setContent("<p>Votre mot de passe temporaire est <strong>Html1234</strong></p>", "text/html");
		// The plain part holds PLAIN999, so the expected Html1234 shows the password is taken from
		// the HTML part.
		message.setContent(new MimeMultipart("alternative", plain, html));
		Transport.send(message);
		// Newer, but its subject is not a temporary-password subject.
		mail.sendEmail("temp.user@mail.example", "Hello", "Your Temporary Password is WRONG123");
		assertEquals("Html1234", retriever.getTempPassword("temp.user@mail.example"));

		// No mail for this address gives null.
		assertNull(retriever.getTempPassword("nobody@mail.example"));
	}

	@Test
	void getLastMessageMatchesTheFirstRecipientAndTheSubjects() throws Exception {
		// Delivered to the mailbox with no recipient headers at all.
		MimeMessage bare = newMessage();
		bare.setFrom("sender@mail.example");
		bare.setText("No recipient headers");
		// The envelope recipient is given explicitly, as the message has no To header to send to.
		Transport.send(bare, new Address[] { new InternetAddress("first.user@mail.example") });
		mail.sendEmail("first.user@mail.example, second.user@mail.example", "Welcome", "Hello there");
		assertEquals("Hello there", retriever.getLastMessage("first.user@mail.example").getContent().trim());
		// second.user appears only as the second To address and nothing is found for it, so only
		// the first recipient is matched.
		assertNull(retriever.getLastMessage("second.user@mail.example"));
		assertNull(retriever.getLastMessage("first.user@mail.example", new String[] { "Goodbye" }));
		// Any one of the given subjects may match, and welcome matches Welcome despite the case.
		assertTrue(retriever.getLastMessage("first.user@mail.example", new String[] { "Goodbye", "welcome" }).getDate() != null);
	}

	@Test
	void programsPrintWhatTheMailboxHolds() throws Throwable {
		String testEmail = printedBy(() -> TestEmail.main(new String[0]));
		assertTrue(testEmail.contains("Subject: Automation Send Email"), testEmail);
		assertTrue(testEmail.contains("Test Email. Thanks"), testEmail);

		mail.sendEmail("automation.user1@mail.example", "Code", "Your one time code is MAIN5678 today");
		// This local shadows the retriever field; the code sent to automation.user1 just before is
		// the one the program must print.
		String retriever = printedBy(() -> EmailCodeRetreiver.main(new String[0]));
		assertTrue(retriever.contains(" OTC is MAIN5678 for email"), retriever);
	}
}
