/*
 * Runs Messager and Requester against a GreenMail SMTP and POP3 server on loopback, with Settings
 * pointed at it and one mail account. Each test loads settings from a temporary folder and then
 * starts the server. The alarm tests read what the server received. The requester tests put mail
 * in the account's inbox, poll Requester from a daemon thread, and check its flag and what stays
 * in the inbox. The last test stops the server first, so that nothing can connect.
 */
package myprojects.imageanalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.swing.JCheckBoxMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** Messager and Requester against a GreenMail server on loopback. */
public class MailTest {

	static final ServerSetup SMTP = new ServerSetup(40025, "127.0.0.1", "smtp");
	static final ServerSetup POP3 = new ServerSetup(40110, "127.0.0.1", "pop3");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	GreenMail greenMail;
	/**
	 * A fixed day and time from SchedulerTest.at, so subjects and bodies that print the date
	 * compare exactly.
	 */
	GregorianCalendar date = SchedulerTest.at(10, 9, 30);

	/** Starts the server with the user cam / secret and points the settings at it. */
	static GreenMail startMailServer() {
		// Messager sends through the default session on the system properties: make it
		// before the server, in this same JVM, makes the default session of its own
		Session.getDefaultInstance(System.getProperties());
		GreenMail greenMail = new GreenMail(new ServerSetup[] {SMTP, POP3});
		greenMail.start();
		greenMail.setUser("cam@localhost", "cam", "secret");
		System.setProperty("mail.smtp.port", "40025");
		System.setProperty("mail.pop3.port", "40110");
		Settings.setProperty("smtp", "127.0.0.1");
		Settings.setProperty("pop", "127.0.0.1");
		Settings.setProperty("user", "cam");
		Settings.setProperty("password", "secret");
		Settings.setProperty("from", "cam@localhost");
		Settings.setProperty("to", "owner@localhost");
		Settings.setProperty("req-subject", "send image");
		// A one-second check interval lets the requester tests see new mail well within their 30 s
		// timeouts.
		Settings.setProperty("req-check-second", "1");
		return greenMail;
	}

	@Before
	public void start() {
		// Loaded first, so the values startMailServer sets go onto these fresh settings.
		Settings.load(new File(folder.getRoot(), "camsettings.properties").getPath());
		greenMail = startMailServer();
	}

	@After
	public void stop() {
		greenMail.stop();
	}

	@Test
	public void theEmailAlarmArrivesWithTheImageAttached() throws Exception {
		Settings.setProperty("subject", "motion");
		Messager messager = new Messager();
		// sendMessage must report success, and the blank 320x240 image must come back as the
		// attachment.
		assertTrue(messager.sendMessage(new MessageEmail(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), date)));
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		assertEquals("owner@localhost", mail.getAllRecipients()[0].toString());
		assertEquals("2026-12-10  09:30:00 (0)  motion", mail.getSubject());
		// The mail must be multipart: part 0 is the text naming the camera, date and time, and
		// part 1 is the image, read back with ImageIO.
		Multipart parts = (Multipart) mail.getContent();
		assertEquals("A motion have been detected on camera :cam1\n\nDate:10-12-2026\nTime:09:30:00 (0)\n",
				parts.getBodyPart(0).getContent().toString().replace("\r", ""));
		BufferedImage attached = ImageIO.read(parts.getBodyPart(1).getInputStream());
		assertEquals(320, attached.getWidth());
		assertEquals(240, attached.getHeight());
	}

	@Test
	public void theSmsAlarmArrivesAtTheGateway() throws Exception {
		Settings.setProperty("sms-gateway", "gateway@localhost");
		Settings.setProperty("sms-account", "acc");
		Settings.setProperty("sms-password", "pw");
		Settings.setProperty("sms-origin", "GarageCameraOne");
		// Two comma-separated mobiles give two body lines, each with the number, the message and
		// the date; the 15-character origin arrives cut to its first 11 characters.
		Settings.setProperty("sms-mobile", "0791234567,0797654321");
		Settings.setProperty("sms-message", "Motion!");
		assertTrue(new Messager().sendMessage(new MessageSMS(date)));
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		assertEquals("gateway@localhost", mail.getAllRecipients()[0].toString());
		assertEquals("ACCOUNT=acc\nPASSWORD=pw\nORIGIN=GarageCamer\n"
				+ "0791234567 Motion! 10-12-2026  09:30:00 (0)\n0797654321 Motion! 10-12-2026  09:30:00 (0)",
				GreenMailUtil.getBody(mail).replace("\r", "").trim());
	}

	static int inbox(String subject) throws Exception {
		// A new session rather than the default one reads the inbox over POP3; it counts messages
		// whose subject equals the given one and closes the store before returning.
		Store store = Session.getInstance(System.getProperties()).getStore("pop3");
		store.connect("127.0.0.1", "cam", "secret");
		Folder inbox = store.getFolder("INBOX");
		inbox.open(Folder.READ_ONLY);
		int count = 0;
		for (Message message : inbox.getMessages())
			if (message.getSubject().equals(subject))
				count++;
		store.close();
		return count;
	}

	@Test(timeout = 30000)
	public void theRequesterTakesTheRequestFromTheInbox() throws Exception {
		// The request alarm is selected through a menu item of its own, as the menu would do it.
		Settings.setRequestAlarm(new JCheckBoxMenuItem("Activate request", true));
		GreenMailUtil.sendTextEmail("cam@localhost", "owner@localhost", "hello", "", SMTP);
		Requester requester = new Requester(new Messager());
		Thread thread = new Thread(requester);
		thread.setDaemon(true);
		thread.start();
		// 2500 ms covers more than two one-second checks, yet a mail with another subject must not
		// raise the request.
		Thread.sleep(2500);
		assertFalse(requester.isEmailRequested());

		GreenMailUtil.sendTextEmail("cam@localhost", "owner@localhost", "send image", "", SMTP);
		// Waits until the flag is set and the request mail has left the inbox, while the unrelated
		// mail must still be there.
		while (!requester.isEmailRequested() || inbox("send image") > 0)
			Thread.sleep(100);
		assertEquals(1, inbox("hello"));
	}

	@Test(timeout = 30000)
	public void withoutASavedCheckIntervalTheRequesterGoesOnChecking() throws Exception {
		// With req-check-second removed, the requester must go on polling: after finding the
		// request, its thread is still alive 2 s later.
		Settings.getProperties().remove("req-check-second");
		Settings.setRequestAlarm(new JCheckBoxMenuItem("Activate request", true));
		GreenMailUtil.sendTextEmail("cam@localhost", "owner@localhost", "send image", "", SMTP);
		Requester requester = new Requester(new Messager());
		Thread thread = new Thread(requester);
		thread.setDaemon(true);
		thread.start();
		while (!requester.isEmailRequested())
			Thread.sleep(100);
		thread.join(2000);
		assertTrue(thread.isAlive());
	}

	@Test(timeout = 30000)
	public void withoutAServerNothingIsConnected() throws Exception {
		// The server is stopped before any client exists, so neither constructor connects and run
		// comes back without blocking or raising a request.
		greenMail.stop();
		Messager messager = new Messager();
		assertFalse(messager.isConnected);
		Requester requester = new Requester(messager);
		assertFalse(requester.isConnected);
		requester.run(); // returns at once
		assertFalse(requester.isEmailRequested());
	}
}
