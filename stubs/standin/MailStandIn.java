/*
 * Stand-in for the test mailbox (a Gmail inbox), which cannot be had here. It starts GreenMail
 * with SMTP and IMAP on the hosts and ports that mail.properties names (each key overridable by a
 * system property of the same name), and delivers every message, whatever its address, to the one
 * mailbox those settings log in to, as mail to the aliases of one inbox arrives there.
 */
package standin;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MailStandIn {

	private static final Properties settings = new Properties();

	private static String setting(String key) throws IOException {
		if (settings.isEmpty()) {
			try (InputStream in = MailStandIn.class.getResourceAsStream("/mail.properties")) {
				settings.load(in);
			}
		}
		return System.getProperty(key, settings.getProperty(key));
	}

	public static GreenMail start() throws IOException {
		GreenMail greenMail = new GreenMail(new ServerSetup[] {
				new ServerSetup(Integer.parseInt(setting("mail.smtp.port")), setting("mail.smtp.host"), ServerSetup.PROTOCOL_SMTP),
				new ServerSetup(Integer.parseInt(setting("mail.imap.port")), setting("mail.imap.host"), ServerSetup.PROTOCOL_IMAP) });
		GreenMailUser mailbox = greenMail.setUser(setting("mail.imap.user"), setting("mail.imap.password"));
		greenMail.getUserManager().setMessageDeliveryHandler((message, address) -> mailbox);
		greenMail.start();
		return greenMail;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Mail stand-in running: SMTP " + setting("mail.smtp.host") + ":" + setting("mail.smtp.port")
				+ ", IMAP " + setting("mail.imap.host") + ":" + setting("mail.imap.port") + ". Stop it with Ctrl+C.");
		Thread.currentThread().join();
	}
}
