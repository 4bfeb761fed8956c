/*
 * Tests GrabMotion's motion detection, alarm choice and archiving with generated pictures and
 * explicit timestamps instead of a camera. Each test loads fresh settings from a temporary folder,
 * archives into it, and builds a GrabMotion around a QueueMessager, whose setMessage only adds to
 * a vector. Alarms are switched on by selecting items of the frame's Alarms menu, as a user would.
 * Results are read back from the queue, from the .jpg files in the folder, and from the static
 * helpers getMovedPoints and isMotion.
 */
package myprojects.imageanalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

public class GrabMotionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A Messager that keeps what it is given to send. */
	static class QueueMessager extends Messager {
		/**
		 * Raw Vector kept in arrival order; tests index it to tell which message each alarm
		 * produced.
		 */
		Vector queued = new Vector();

		public void setMessage(MessageUnity mu) {
			queued.add(mu);
		}
	}

	QueueMessager messager;
	GrabMotion grabMotion;

	@Before
	public void start() {
		Settings.load(new File(folder.getRoot(), "camsettings.properties").getPath());
		Settings.setProperty("folder-archive", folder.getRoot().getPath());
		// The trailing space is part of the prefix and reappears in the archived file name checked
		// below.
		Settings.setProperty("image-filename", "cam1 ");
		messager = new QueueMessager();
		grabMotion = new GrabMotion(messager);
	}

	@After
	public void close() {
		// Each GrabMotion opens a frame; disposing it after every test keeps windows from piling
		// up over the run.
		grabMotion.frame.dispose();
	}

	/** Checks an item of the Alarms menu, as the user does. */
	static void check(GrabMotion grabMotion, String item, boolean state) {
		// Menu 1 is taken as Alarms; items match on exact text, null entries such as separators
		// are skipped, and a text not found is silently ignored.
		JMenu alarms = grabMotion.frame.getJMenuBar().getMenu(1);
		for (int i = 0; i < alarms.getItemCount(); i++) {
			JMenuItem menuItem = alarms.getItem(i);
			if (menuItem != null && menuItem.getText().equals(item))
				menuItem.setSelected(state);
		}
	}

	/** A blue 640x480 picture with a yellow square at x, y (none when x is negative). */
	static BufferedImage picture(int x, int y, int size) {
		BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(40, 90, 160));
		g.fillRect(0, 0, 640, 480);
		g.setColor(new Color(230, 200, 40));
		if (x >= 0)
			g.fillRect(x, y, size, size);
		return image;
	}

	/**
	 * A calendar at an exact millisecond lets tests space frames 100 ms apart without waiting.
	 */
	static GregorianCalendar at(long millis) {
		GregorianCalendar date = new GregorianCalendar();
		date.setTimeInMillis(millis);
		return date;
	}

	String[] archived() {
		// Only .jpg names are listed, and sorting makes the order stable for indexing.
		String[] names = folder.getRoot().list((dir, name) -> name.endsWith(".jpg"));
		Arrays.sort(names);
		return names;
	}

	@Test
	public void aMovedObjectInsideTheScopeIsMarkedArchivedAndQueued() throws Exception {
		check(grabMotion, "Activate image archiving", true);
		check(grabMotion, "Activate e-mail sending", true);
		check(grabMotion, "Activate SMS sending", true);
		long now = System.currentTimeMillis();
		// The first three frames differ only by a 7-pixel square at x=633, so nothing may be
		// queued or archived before the large square arrives.
		grabMotion.process(picture(-1, 0, 0), at(now));
		grabMotion.process(picture(-1, 0, 0), at(now + 100));
		grabMotion.process(picture(633, 0, 7), at(now + 200)); // right of the scope
		assertEquals(0, messager.queued.size());
		assertEquals(0, archived().length);

		GregorianCalendar date = at(now + 300);
		// The 100x100 square at 200,150 must queue two messages, the e-mail first and then the
		// SMS, and archive one file named from the prefix and this frame's date.
		grabMotion.process(picture(200, 150, 100), date);
		assertEquals(2, messager.queued.size());
		BufferedImage sent = ((MessageEmail) messager.queued.get(0)).getImage();
		assertEquals(0xffff0000, sent.getRGB(200, 150)); // a cross on a moved point
		assertEquals(0xffffffff, sent.getRGB(10, 10)); // the scope's corner
		assertTrue(messager.queued.get(1) instanceof MessageSMS);
		assertEquals("cam1 " + ToolBox.getFullDateFileName(date) + ".jpg", archived()[0]);
		assertEquals(640, ImageIO.read(new File(folder.getRoot(), archived()[0])).getWidth());
	}

	@Test
	public void theContrastAndOverMotionRulesDecide() {
		BufferedImage empty = picture(-1, 0, 0);
		BufferedImage object = picture(200, 150, 100);
		// The same 100x100 square gives exactly 100 moved points at a contrast of 20 and none at
		// 30, so the colours' grey difference lies between the two.
		assertEquals(100, GrabMotion.getMovedPoints(object, empty, 20).size());
		assertEquals(0, GrabMotion.getMovedPoints(object, empty, 30).size()); // grey differs by 23%
		// With over-motion off, 100 against 100 is motion and 99 is not; with it on and its count
		// at 150, 150 still counts and 151 does not, so over-motion caps the count from above.
		assertTrue(GrabMotion.isMotion(100, 100));
		assertFalse(GrabMotion.isMotion(99, 100));
		Settings.setProperty("over-motion-active", "true");
		Settings.setProperty("over-motion-nb", "150");
		assertTrue(GrabMotion.isMotion(150, 100));
		assertFalse(GrabMotion.isMotion(151, 100));
	}

	@Test
	public void theActiveSchedulerStepChoosesTheAlarms() {
		check(grabMotion, "Activate e-mail sending", true);
		check(grabMotion, "Activate scheduler", true);
		// Step1 covers Tuesday 08:00 to 18:00 with SMS only; with the scheduler on, the step's
		// alarms replace the menu's e-mail choice, so day 8 at 12:00 queues one SMS.
		Settings.setProperty("step1-activate", "true");
		Settings.setProperty("step1-start-day", "Tuesday");
		Settings.setProperty("step1-start-hours", "08");
		Settings.setProperty("step1-start-minutes", "00");
		Settings.setProperty("step1-end-day", "Tuesday");
		Settings.setProperty("step1-end-hours", "18");
		Settings.setProperty("step1-end-minutes", "00");
		Settings.setProperty("step1-alarm-sms", "true");
		BufferedImage image = picture(-1, 0, 0);
		grabMotion.alarm(image, SchedulerTest.at(8, 12, 0));
		assertEquals(1, messager.queued.size());
		assertTrue(messager.queued.get(0) instanceof MessageSMS);
		grabMotion.alarm(image, SchedulerTest.at(8, 19, 0)); // outside every step
		assertEquals(1, messager.queued.size());

		// With the scheduler off, the menu choice, e-mail, applies again even at 19:00.
		check(grabMotion, "Activate scheduler", false);
		grabMotion.alarm(image, SchedulerTest.at(8, 19, 0));
		assertEquals(2, messager.queued.size());
		assertTrue(messager.queued.get(1) instanceof MessageEmail);
	}

	@Test
	public void theLimiterHoldsBackTheArchivePastItsLimit() {
		check(grabMotion, "Activate image archiving", true);
		Settings.setProperty("file-limit", "true");
		// At most one archived alarm per 60-second period: the alarm 1000 ms after the first is
		// held back, and the one 60000 ms after it opens the next period.
		Settings.setProperty("file-limit-nbalarm", "1");
		Settings.setProperty("file-limit-second", "60");
		BufferedImage image = picture(-1, 0, 0);
		long now = System.currentTimeMillis();
		grabMotion.alarm(image, at(now));
		grabMotion.alarm(image, at(now + 1000));
		assertEquals(1, archived().length);
		grabMotion.alarm(image, at(now + 60000)); // a new period
		assertEquals(2, archived().length);
	}

	@Test(timeout = 30000)
	public void aPendingRequestEmailsTheCurrentImage() throws Exception {
		GreenMail greenMail = MailTest.startMailServer();
		try {
			// The GrabMotion made in @Before is replaced, so the new one is built after
			// startMailServer has written the mail settings.
			grabMotion.frame.dispose();
			messager = new QueueMessager();
			grabMotion = new GrabMotion(messager);
			check(grabMotion, "Activate request", true);
			GreenMailUtil.sendTextEmail("cam@localhost", "owner@localhost", "send image", "", MailTest.SMTP);
			// A daemon thread cannot keep the JVM alive; the loop waits for the request mail to be
			// seen, bounded by the 30 s timeout.
			Thread thread = new Thread(grabMotion.requester);
			thread.setDaemon(true);
			thread.start();
			while (!grabMotion.requester.isEmailRequested())
				Thread.sleep(100);
			// Any frame now answers the pending request: one e-mail with the full 640-wide image
			// is queued and the request flag is cleared.
			grabMotion.process(picture(-1, 0, 0), new GregorianCalendar());
			assertEquals(1, messager.queued.size());
			assertEquals(640, ((MessageEmail) messager.queued.get(0)).getImage().getWidth());
			assertFalse(grabMotion.requester.isEmailRequested());
		} finally {
			greenMail.stop();
		}
	}
}
