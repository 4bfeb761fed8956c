/*
 * Drives FrameGrabber and CamMgr against the webcam DataSource of stubs.media.protocol.webcam.
 * Before each test, one picture is written into a temporary folder, the system property
 * webcam.folder is pointed at that folder, the device is registered, and settings are loaded from
 * a properties path in the folder. Each test then changes the device or resolution settings it
 * needs and checks one of three things: the printed device list, the grabbed frame's size and
 * colours, or the FrameGrabberException message.
 */
package myprojects.imageanalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.media.CaptureDeviceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FrameGrabber on the webcam stand-in, fed with a picture: left half red, right half blue. */
public class FrameGrabberTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void camera() throws Exception {
		// 800x600 is neither of the device's formats (640x480, 320x240), so every frame is this
		// picture scaled; the red/blue split at x=400 lands at half the width of any frame.
		BufferedImage picture = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 400, 600);
		g.setColor(Color.BLUE);
		g.fillRect(400, 0, 400, 600);
		ImageIO.write(picture, "png", folder.newFile("picture.png"));
		System.setProperty("webcam.folder", folder.getRoot().getPath());
		stubs.media.protocol.webcam.DataSource.register();
		Settings.load(new File(folder.getRoot(), "camsettings.properties").getPath());
	}

	@Test
	public void camMgrFindsTheDeviceOfTheRequestedFormat() {
		String out = ImageAnalyserTest.printed(() -> CamMgr.main(new String[0]));
		// Length 921600 is 640*480*3, the byte count rgb(640, 480) gives the first format of the
		// device.
		assertTrue(out, out.contains("device webcam:0->RGB, 640x480, Length=921600, 24-bit,"));
		assertTrue(out, out.contains("... list completed.\nLength picture:"));

		// without webcam:0 the devices of the requested format are still listed
		CaptureDeviceManager.removeDevice(CaptureDeviceManager.getDevice("webcam:0"));
		out = ImageAnalyserTest.printed(() -> CamMgr.main(new String[0]));
		assertTrue(out, out.contains("----->device 0: vfw:Microsoft WDM Image Capture (Win32):0"));
	}

	@Test
	public void grabsThePictureAtTheSetResolution() throws Exception {
		Settings.setProperty("resolution-x", "320");
		Settings.setProperty("resolution-y", "240");
		BufferedImage frame = new FrameGrabber().getImage();
		assertEquals(320, frame.getWidth());
		assertEquals(240, frame.getHeight());
		// At 320x240 the split falls at x=160, so x=80 is a quarter across in red and x=240 three
		// quarters across in blue, both well clear of the scaled boundary.
		assertEquals(Color.RED.getRGB(), frame.getRGB(80, 120));
		assertEquals(Color.BLUE.getRGB(), frame.getRGB(240, 120));
	}

	@Test
	public void anUnknownDeviceOrResolutionIsAFrameGrabberException() {
		// A name absent from CaptureDeviceManager must fail at construction with the name in the
		// message.
		Settings.setProperty("device-name", "vfw:none:9");
		try {
			new FrameGrabber();
			fail();
		} catch (FrameGrabberException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("vfw:none:9"));
		}
		Settings.setProperty("device-name", "webcam:0");
		// webcam:0 is known but 800x600 is not among its formats, so this time the message must
		// name the resolution.
		Settings.setProperty("resolution-x", "800");
		Settings.setProperty("resolution-y", "600");
		try {
			new FrameGrabber();
			fail();
		} catch (FrameGrabberException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("800x600"));
		}
	}
}
