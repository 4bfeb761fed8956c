/*
 * Window listener that terminates the JVM with status 0 when the attached window is asked to
 * close.
 */
package myprojects.imageanalyser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ImageAnalyserClosure extends WindowAdapter {

	private final ImageAnalyser analyser;

	ImageAnalyserClosure(ImageAnalyser imageanalyser) {
		super();
		analyser = imageanalyser;
	}

	public void windowClosing(WindowEvent windowevent)
	{
		System.exit(0);
	}
}
