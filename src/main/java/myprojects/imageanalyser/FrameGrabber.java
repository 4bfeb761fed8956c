/*
 * Opens the capture device named in the settings through the Java Media Framework and picks an RGB
 * format whose size and bits per pixel match the configured values. It starts a realized player on
 * that device and keeps the player's frame grabbing control. getImage then polls that control
 * until it gets a non-empty buffer, which it converts to a BufferedImage. Every failure in the
 * constructor ends in a FrameGrabberException, so a grabber that exists always holds a non-null
 * control.
 */
package myprojects.imageanalyser;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.Manager;
import javax.media.Player;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.RGBFormat;
import javax.media.format.VideoFormat;
import javax.media.protocol.CaptureDevice;
import javax.media.protocol.DataSource;
import javax.media.util.BufferToImage;

/**
 * Grabs the images of the capture device named by the setting device-name,
 * in the format resolution-x by resolution-y with colour-depth bits.
 */
class FrameGrabber {

	private FrameGrabbingControl frameGrabbingControl = null;

	public FrameGrabber() throws FrameGrabberException {
		String deviceName = Settings.getProperty("device-name");
		CaptureDeviceInfo deviceInfo = CaptureDeviceManager.getDevice(deviceName);
		if (deviceInfo == null)
			throw new FrameGrabberException("Capture device not found: " + deviceName);
		Dimension size = new Dimension(Settings.getPropertyInteger("resolution-x").intValue(),
				Settings.getPropertyInteger("resolution-y").intValue());
		int colourDepth = Settings.getPropertyInteger("colour-depth").intValue();
		Format format = null;
		Format[] formats = deviceInfo.getFormats();
		// The loop does not stop at a match, so if several formats fit, the last one offered is
		// kept.
		for (int i = 0; i < formats.length; i++) {
			if (formats[i] instanceof RGBFormat && size.equals(((RGBFormat) formats[i]).getSize())
					&& ((RGBFormat) formats[i]).getBitsPerPixel() == colourDepth)
				format = formats[i];
		}
		if (format == null)
			throw new FrameGrabberException("Format " + size.width + "x" + size.height + " " + colourDepth
					+ "-bit not offered by " + deviceName);
		try {
			DataSource source = Manager.createDataSource(deviceInfo.getLocator());
			((CaptureDevice) source).getFormatControls()[0].setFormat(format);
			Player player = Manager.createRealizedPlayer(source);
			player.start();
			frameGrabbingControl = (FrameGrabbingControl) player.getControl("javax.media.control.FrameGrabbingControl");
		}
		catch (Exception e) {
			// Any failure while creating the source, casting it to CaptureDevice, realizing or
			// starting the player lands here, with the cause's text in the message.
			throw new FrameGrabberException("Capture device " + deviceName + " cannot be opened: " + e);
		}
		// This check sits outside the try, so a missing control is reported with its own message
		// rather than the generic "cannot be opened" one.
		if (frameGrabbingControl == null)
			throw new FrameGrabberException("No frame grabbing on " + deviceName);
	}

	/**
	 * Returns the current frame, waiting up to 5 seconds for the first one.
	 */
	public BufferedImage getImage() throws FrameGrabberException {
		// With 50 tries and a 100 ms sleep between them, the wait lasts about 5 seconds. An
		// interrupt ends the wait early and leads to the same exception.
		for (int i = 0; i < 50; i++) {
			Buffer buffer = frameGrabbingControl.grabFrame();
			if (buffer != null && buffer.getData() != null && buffer.getLength() > 0) {
				Image frame = new BufferToImage((VideoFormat) buffer.getFormat()).createImage(buffer);
				// Drawing into a TYPE_INT_RGB copy gives callers a BufferedImage of a known type,
				// whatever Image class BufferToImage returns.
				BufferedImage image = new BufferedImage(frame.getWidth(null), frame.getHeight(null), BufferedImage.TYPE_INT_RGB);
				image.createGraphics().drawImage(frame, 0, 0, null);
				return image;
			}
			try {
				Thread.sleep(100);
			}
			catch (InterruptedException e) {
				break;
			}
		}
		throw new FrameGrabberException("No frame from the capture device");
	}
}
