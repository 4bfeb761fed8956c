/*
 * Watches the camera for motion and raises alarms. main loads the settings, builds the window and
 * starts the messager and requester threads. It then grabs a frame about every 100 ms and passes
 * each one to process. process compares the frame with a reference image on a grid inside the
 * scope rectangle and replaces the reference every ref-image-each frames. It marks the moved
 * points, decides whether there is motion against the motion slider, raises the chosen alarms and
 * answers email requests. reference, imageCount and imageSize carry state from one call to the
 * next.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * grabMotion: grabs the images of the camera, compares them with a reference
 * image inside the scope rectangle, marks the motion and raises the alarms.
 */
class GrabMotion {

	/**
	 * This is also the upper bound of the motion slider, so at most 100 moved points can be
	 * required.
	 */
	static int motionPointsMax = 100;
	/**
	 * With a scope from x=0 to x=100, the columns tested are 0, 10, …, 100, which makes 11
	 * columns.
	 */
	private static int gridStep = 10; // pixels between two compared points

	VideoFrame frame = new VideoFrame();
	MenuBuilder menuBuilder = new MenuBuilder(frame);
	JLabel imageLabel = new JLabel();
	JSlider contrastSlider = new JSlider(1, 100, 20);
	JSlider motionSlider = new JSlider(1, motionPointsMax, 5);
	Messager messager = null;
	Requester requester = null;
	Limiter fileLimiter = new Limiter("file");
	Limiter emailLimiter = new Limiter("email");
	Limiter smsLimiter = new Limiter("sms");
	/**
	 * This stays null until the first frame arrives, so that frame is compared with itself.
	 */
	BufferedImage reference = null;
	int imageCount = 0;
	/**
	 * This is a display scale in percent. It keeps its last value whenever Settings.getImageSize
	 * returns 0.
	 */
	int imageSize = 100;

	public GrabMotion(Messager messager) {
		this.messager = messager;
		this.requester = new Requester(messager);
		frame.setTitle("grabMotion");
		frame.setJMenuBar(menuBuilder.getMenuBar());
		JPanel sliders = new JPanel(new GridLayout(0, 2, 5, 5));
		sliders.add(new JLabel("Contrast (%)"));
		sliders.add(contrastSlider);
		sliders.add(new JLabel("Motion points"));
		sliders.add(motionSlider);
		frame.getContentPane().add(imageLabel, BorderLayout.CENTER);
		frame.getContentPane().add(sliders, BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		// The first argument, if present, is passed to Settings.load; otherwise null is passed.
		Settings.load(args.length > 0 ? args[0] : null);
		Messager messager = new Messager();
		GrabMotion grabMotion = new GrabMotion(messager);
		new Thread(messager).start();
		new Thread(grabMotion.requester).start();
		try {
			FrameGrabber grabber = new FrameGrabber();
			// Any exception from grabbing, processing or the sleep ends the loop for good, and its
			// message replaces the picture.
			while (true) {
				grabMotion.process(grabber.getImage(), new GregorianCalendar());
				Thread.sleep(100);
			}
		}
		catch (Exception e) {
			// The icon is cleared so the error text is shown alone.
			grabMotion.imageLabel.setIcon(null);
			grabMotion.imageLabel.setText(e.getMessage());
			grabMotion.frame.pack();
		}
	}

	/**
	 * Compares the image with the reference, raises the alarms on motion,
	 * answers a pending request and shows the marked image.
	 */
	void process(BufferedImage image, GregorianCalendar date) {
		if (reference == null)
			reference = image;
		// The moved points are computed before the reference is refreshed, so the frame that
		// becomes the new reference is still compared with the old one.
		Vector moved = getMovedPoints(image, reference, contrastSlider.getValue());
		// With ref-image-each at 10, the reference is replaced on every 10th frame and the counter
		// restarts.
		if (++imageCount >= Settings.getPropertyInteger("ref-image-each").intValue()) {
			reference = image;
			imageCount = 0;
		}
		menuBuilder.setScopeImg(image);
		// The crosses are drawn on a copy, so the raw frame, which may now be the reference, stays
		// unmarked.
		BufferedImage marked = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		marked.createGraphics().drawImage(image, 0, 0, null);
		for (int i = 0; i < moved.size(); i++)
			ToolBox.drawCross(marked, ((Point) moved.get(i)).x, ((Point) moved.get(i)).y);
		ToolBox.drawCorners(marked);
		ToolBox.setInfoOnImg(marked, date, motionSlider, contrastSlider, motionPointsMax);
		if (isMotion(moved.size(), motionSlider.getValue()))
			alarm(marked, date);
		// An email request is answered with the marked image even when no motion was found.
		if (requester.isEmailRequested()) {
			messager.setMessage(new MessageEmail(marked, date));
			requester.resetEmailRequest();
		}
		int size = Settings.getImageSize();
		if (size != 0)
			imageSize = size;
		// The window is repacked only when a new size is given or on the first frame, when the
		// label has no icon yet.
		boolean resized = size != 0 || imageLabel.getIcon() == null;
		// A width of 640 at 50% becomes 320. The height of -1 keeps the aspect ratio.
		imageLabel.setIcon(new ImageIcon(imageSize == 100 ? marked
				: marked.getScaledInstance(marked.getWidth() * imageSize / 100, -1, Image.SCALE_FAST)));
		if (resized)
			frame.pack();
	}

	/**
	 * Returns the points of a grid inside the scope rectangle whose average grey
	 * differs from the reference by at least contrast percent of 255.
	 */
	static Vector getMovedPoints(BufferedImage image, BufferedImage reference, int contrast) {
		Vector moved = new Vector();
		int p2x = Settings.getPropertyInteger("scope-p2-x").intValue();
		int p2y = Settings.getPropertyInteger("scope-p2-y").intValue();
		// Both bounds are inclusive. If p1 is greater than p2 on an axis, no points are tested.
		for (int x = Settings.getPropertyInteger("scope-p1-x").intValue(); x <= p2x; x += gridStep)
			for (int y = Settings.getPropertyInteger("scope-p1-y").intValue(); y <= p2y; y += gridStep)
				if (Math.abs(ImageAnalyser.getContrastRatio(x, y, image, reference)) >= contrast / 100.0)
					moved.add(new Point(x, y));
		return moved;
	}

	/**
	 * Motion when the moved points reach the motion points, unless they are over motion.
	 */
	static boolean isMotion(int movedPoints, int motionPoints) {
		// With over-motion on, over-motion-nb at 50 and a motion slider at 5: 60 moved points give
		// false, 30 give true and 4 give false.
		if (Settings.getPropertyBoolean("over-motion-active")
				&& movedPoints > Settings.getPropertyInteger("over-motion-nb").intValue())
			return false;
		return movedPoints >= motionPoints;
	}

	/**
	 * Raises the alarms checked in the Alarms menu, or those of the active
	 * scheduler step when the scheduler is activated.
	 */
	void alarm(BufferedImage image, GregorianCalendar date) {
		boolean beep = Settings.getBeepAlarm();
		boolean file = Settings.getFileAlarm();
		boolean mail = Settings.getMailAlarm();
		boolean sms = Settings.getSMSAlarm();
		// When the scheduler is active, its step replaces the menu choices. If no step is active,
		// no alarm of any kind is raised.
		if (Settings.getSchedulerAlarm()) {
			ScheduleStep step = new Scheduler().getScheduleActif(date);
			if (step == null)
				return;
			beep = step.isAlarmBeep();
			file = step.isAlarmFile();
			mail = step.isAlarmEmail();
			sms = step.isAlarmSMS();
		}
		if (beep)
			Toolkit.getDefaultToolkit().beep();
		// Each channel has its own limiter, and it is consulted only when that channel's alarm is
		// chosen.
		if (file && fileLimiter.isInLimit(date))
			ImageAnalyser.savePicture(new File(Settings.getProperty("folder-archive"),
					Settings.getProperty("image-filename") + ToolBox.getFullDateFileName(date) + ".jpg").getPath(), image);
		if (mail && emailLimiter.isInLimit(date))
			messager.setMessage(new MessageEmail(image, date));
		if (sms && smsLimiter.isInLimit(date))
			messager.setMessage(new MessageSMS(date));
	}
}
