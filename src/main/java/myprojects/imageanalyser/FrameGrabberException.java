/*
 * Checked exception carrying only a text message, with no cause attached.
 */
package myprojects.imageanalyser;

public class FrameGrabberException extends Exception {
	
	public FrameGrabberException(String msg) {
		super(msg);
	}

}
