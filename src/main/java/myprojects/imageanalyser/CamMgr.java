/*
 * Probes capture devices with JMF and grabs one frame from a camera. It first prints every format
 * of the device registered as webcam:0, then asks for all devices that match an RGB format and
 * prints each of their video formats. A format is chosen by comparing the start of its text with a
 * fixed prefix, and the last match across all devices wins, together with its device. If none
 * matches, the program exits; otherwise a realized player is built from that device's locator,
 * started, asked for one frame through its frame-grabbing control, then stopped and closed.
 */
package myprojects.imageanalyser;

import java.util.Vector;

import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.Manager;
import javax.media.Player;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.RGBFormat;
import javax.media.format.VideoFormat;

class CamMgr
	{
	public static void main (String[] args)
		{
		CaptureDeviceInfo deviceInfo = CaptureDeviceManager.getDevice("webcam:0");
		Format[] formats = deviceInfo != null ? deviceInfo.getFormats() : new Format[0]; // webcam:0 may not be registered
		for (int i = 0; i < formats.length; i++)
			{
			System.out.println();
			System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++");
			System.out.println("device webcam:0" + "->" + formats[i].toString());
			System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++");
			}



		// RGB, 640x480, Length=921600, 24-bit,
		String format_prefix_goRequested = "RGB, 640x480, Length=921600, 24-bit,";

		VideoFormat format_goSelected = null;
		CaptureDeviceInfo deviceForFormatGoSelected = null;
		System.out.println("get list of all media devices:");
		// The query is filtered by an RGB format, and the two checks below end the program with
		// status 0 when the result is null or empty.
		Vector deviceList = CaptureDeviceManager.getDeviceList (new RGBFormat ());
		if (deviceList == null)
			{
			System.out.println("... error: media device list vector is null, program aborted");
			System.exit(0);
			}
		if (deviceList.size () == 0)
			{
			System.out.println("... error: media device list vector size is 0, program aborted");
			System.exit(0);
			}



		for (int i = 0; i < deviceList.size (); i++)
			{
			CaptureDeviceInfo deviceInfo1 = (CaptureDeviceInfo) deviceList.elementAt (i);
			System.out.println("----->device " + i + ": " + deviceInfo1.getName());
			Format[] formats1 = deviceInfo1.getFormats ();

			for (int j = 0; j < formats1.length; j++)
				{
				if (formats1[j] instanceof VideoFormat)
					{
					VideoFormat videoFormat = (VideoFormat) formats1[j];
					System.out.println("------------------------------------------------");
					System.out.println (videoFormat.toString ());
					System.out.println("------------------------------------------------");
					// Matching is by text prefix, so the prefix must follow the format's toString
					// layout exactly; for 640x480 at 24 bits the length is 640*480*3 = 921600
					// bytes, and later matches overwrite earlier ones.
					if (videoFormat.toString().startsWith(format_prefix_goRequested))
						{
						format_goSelected = videoFormat;
						deviceForFormatGoSelected = deviceInfo1;
						}
					}
				}
			}

		System.out.println("... list completed.");
		if ((format_goSelected == null) || (deviceForFormatGoSelected == null))
			{
			System.out.println("format not found:" + format_prefix_goRequested);
			System.exit(0);
			}

		try{
		   // createRealizedPlayer returns only once the player is realized, so its controls can be
		   // asked for right after.
		   Player player = Manager.createRealizedPlayer(deviceForFormatGoSelected.getLocator());
		   player.start();
		   player.getVisualComponent();
		   // Any exception thrown in this block is caught below and printed, which ends main.
		   FrameGrabbingControl fgc = (FrameGrabbingControl) player.getControl("javax.media.control.FrameGrabbingControl") ;
		   Buffer buffer = fgc.grabFrame();
		   System.out.println("Length picture:" + buffer.getTimeStamp());
		   player.stop();
		   player.close();
		   }
		 catch (Exception e) { System.out.println(e);}
		}
	}
