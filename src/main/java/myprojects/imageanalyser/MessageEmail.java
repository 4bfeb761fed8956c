/*
 * Pairs an image with a calendar date, storing the date through the inherited setter so the
 * parent's getDate returns it.
 */
package myprojects.imageanalyser;

import java.awt.image.BufferedImage;
import java.util.GregorianCalendar;

class MessageEmail extends MessageUnity {

	private BufferedImage img = null;

	
	public MessageEmail(BufferedImage img, GregorianCalendar cal)
	{
		this.img = img;
		this.setDate(cal);
	}
	
	
	public BufferedImage getImage()
	{
		return img;
	}
	
	
}
