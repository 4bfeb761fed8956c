/*
 * Static helpers for the image analyser: they draw markers and a caption bar onto a BufferedImage,
 * format a GregorianCalendar through four shared SimpleDateFormat instances, and split
 * comma-separated setting strings into arrays. setInfoOnImg builds its caption from getSimpleDate
 * and getSimpleTime. drawCorners reads its two points from Settings. Each formatter is built once
 * from its pattern string when the class loads, so assigning a pattern field later does not change
 * the formatter.
 */
package myprojects.imageanalyser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.JSlider;

/**
 * static helper methods
 * 
 */

class ToolBox
{
    static String dateFormat = "dd-MM-yyyy";
    /**
     * S is milliseconds written without padding, so 7 ms gives "(7)".
     */
    static String timeFormat = "HH:mm:ss (S)";
    static String dateFormatInvert = "yyyy-MM-dd";
    /**
     * Hyphens replace the colons of the time part so the text returned by getFullDateFileName can
     * be used in a file name.
     */
    static String dateFormatFile = "yyyy-MM-dd HH-mm-ss(S)";

    static SimpleDateFormat sdfDate = new SimpleDateFormat(dateFormat);
    static SimpleDateFormat sdfTime = new SimpleDateFormat(timeFormat);
    static SimpleDateFormat sdfDateInv = new SimpleDateFormat(dateFormatInvert);
    static SimpleDateFormat sdfDateFile = new SimpleDateFormat(dateFormatFile);

    /**
     * Separator shared by both list parsers; each character of this string counts as a delimiter.
     */
    static String DELIMITER = ",";

    /**
     * Paints a 20-pixel black bar across the bottom of image and writes one caption line into it:
     * date, time, the cam-label setting, the contrast slider value as a percent, and the motion
     * slider value over motionPointsMax. For a 240-pixel-high image the bar covers rows 220 to
     * 239, and the text baseline sits on row 235, 10 pixels from the left edge. Text wider than
     * the image is clipped.
     */
    static void setInfoOnImg(BufferedImage image, GregorianCalendar date, JSlider motionSlider, JSlider contrastSlider,
	    int motionPointsMax)
    {
	int barHeight = 20;
	Graphics2D g = image.createGraphics();
	g.setColor(Color.BLACK);
	g.fillRect(0, image.getHeight() - barHeight, image.getWidth(), barHeight);
	g.setColor(Color.YELLOW.brighter());

	String line = "Date:" + ToolBox.getSimpleDate(date) + "   Time:" + ToolBox.getSimpleTime(date) + "  Location:"
		+ Settings.getProperty("cam-label") + "  Contrast:" + contrastSlider.getValue() + "%" + "  Motion Point:"
		+ motionSlider.getValue() + "/" + motionPointsMax;

	g.drawString(line, 10, image.getHeight() - 5);
    }

    /**
     * Marks the scope rectangle with white L-shaped brackets, each arm 10 pixels long and 2 wide.
     * The bracket at point 1 opens right and down, and the bracket at point 2 opens left and up.
     * setRGB throws ArrayIndexOutOfBoundsException outside the image, so point 1 needs 9 pixels of
     * room to its right and below, and point 2 needs 9 pixels to its left and above.
     */
    public static void drawCorners(BufferedImage image)
    {
	int p1x = Settings.getPropertyInteger("scope-p1-x");
	int p1y = Settings.getPropertyInteger("scope-p1-y");

	int p2x = Settings.getPropertyInteger("scope-p2-x");
	int p2y = Settings.getPropertyInteger("scope-p2-y");

	// draw corner top left
	int x = p1x, y = p1y;
	image.setRGB(x, y, 0xffffffff);
	image.setRGB(x, y + 1, 0xffffffff);
	image.setRGB(x, y + 2, 0xffffffff);
	image.setRGB(x, y + 3, 0xffffffff);
	image.setRGB(x, y + 4, 0xffffffff);
	image.setRGB(x, y + 5, 0xffffffff);
	image.setRGB(x, y + 6, 0xffffffff);
	image.setRGB(x, y + 7, 0xffffffff);
	image.setRGB(x, y + 8, 0xffffffff);
	image.setRGB(x, y + 9, 0xffffffff);

	image.setRGB(x + 1, y + 1, 0xffffffff);
	image.setRGB(x + 1, y + 2, 0xffffffff);
	image.setRGB(x + 1, y + 3, 0xffffffff);
	image.setRGB(x + 1, y + 4, 0xffffffff);
	image.setRGB(x + 1, y + 5, 0xffffffff);
	image.setRGB(x + 1, y + 6, 0xffffffff);
	image.setRGB(x + 1, y + 7, 0xffffffff);
	image.setRGB(x + 1, y + 8, 0xffffffff);
	image.setRGB(x + 1, y + 9, 0xffffffff);

	image.setRGB(x + 1, y, 0xffffffff);
	image.setRGB(x + 2, y, 0xffffffff);
	image.setRGB(x + 3, y, 0xffffffff);
	image.setRGB(x + 4, y, 0xffffffff);
	image.setRGB(x + 5, y, 0xffffffff);
	image.setRGB(x + 6, y, 0xffffffff);
	image.setRGB(x + 7, y, 0xffffffff);
	image.setRGB(x + 8, y, 0xffffffff);
	image.setRGB(x + 9, y, 0xffffffff);

	image.setRGB(x + 1, y + 1, 0xffffffff);
	image.setRGB(x + 2, y + 1, 0xffffffff);
	image.setRGB(x + 3, y + 1, 0xffffffff);
	image.setRGB(x + 4, y + 1, 0xffffffff);
	image.setRGB(x + 5, y + 1, 0xffffffff);
	image.setRGB(x + 6, y + 1, 0xffffffff);
	image.setRGB(x + 7, y + 1, 0xffffffff);
	image.setRGB(x + 8, y + 1, 0xffffffff);
	image.setRGB(x + 9, y + 1, 0xffffffff);

	// draw corner bottom right
	x = p2x;
	y = p2y;
	image.setRGB(x, y, 0xffffffff);
	image.setRGB(x, y - 1, 0xffffffff);
	image.setRGB(x, y - 2, 0xffffffff);
	image.setRGB(x, y - 3, 0xffffffff);
	image.setRGB(x, y - 4, 0xffffffff);
	image.setRGB(x, y - 5, 0xffffffff);
	image.setRGB(x, y - 6, 0xffffffff);
	image.setRGB(x, y - 7, 0xffffffff);
	image.setRGB(x, y - 8, 0xffffffff);
	image.setRGB(x, y - 9, 0xffffffff);

	image.setRGB(x - 1, y - 1, 0xffffffff);
	image.setRGB(x - 1, y - 2, 0xffffffff);
	image.setRGB(x - 1, y - 3, 0xffffffff);
	image.setRGB(x - 1, y - 4, 0xffffffff);
	image.setRGB(x - 1, y - 5, 0xffffffff);
	image.setRGB(x - 1, y - 6, 0xffffffff);
	image.setRGB(x - 1, y - 7, 0xffffffff);
	image.setRGB(x - 1, y - 8, 0xffffffff);
	image.setRGB(x - 1, y - 9, 0xffffffff);

	image.setRGB(x - 1, y, 0xffffffff);
	image.setRGB(x - 2, y, 0xffffffff);
	image.setRGB(x - 3, y, 0xffffffff);
	image.setRGB(x - 4, y, 0xffffffff);
	image.setRGB(x - 5, y, 0xffffffff);
	image.setRGB(x - 6, y, 0xffffffff);
	image.setRGB(x - 7, y, 0xffffffff);
	image.setRGB(x - 8, y, 0xffffffff);
	image.setRGB(x - 9, y, 0xffffffff);

	image.setRGB(x - 1, y - 1, 0xffffffff);
	image.setRGB(x - 2, y - 1, 0xffffffff);
	image.setRGB(x - 3, y - 1, 0xffffffff);
	image.setRGB(x - 4, y - 1, 0xffffffff);
	image.setRGB(x - 5, y - 1, 0xffffffff);
	image.setRGB(x - 6, y - 1, 0xffffffff);
	image.setRGB(x - 7, y - 1, 0xffffffff);
	image.setRGB(x - 8, y - 1, 0xffffffff);
	image.setRGB(x - 9, y - 1, 0xffffffff);

    }

    /**
     * Draws an opaque red plus sign of 9 pixels with 2-pixel arms centred on (x, y). (x, y) must
     * lie at least 2 pixels inside every edge, or setRGB throws.
     */
    public static void drawCross(BufferedImage image, int x, int y)
    {
	image.setRGB(x, y, 0xffff0000);
	image.setRGB(x + 1, y, 0xffff0000);
	image.setRGB(x - 1, y, 0xffff0000);
	image.setRGB(x, y - 1, 0xffff0000);
	image.setRGB(x, y + 1, 0xffff0000);
	image.setRGB(x + 2, y, 0xffff0000);
	image.setRGB(x - 2, y, 0xffff0000);
	image.setRGB(x, y - 2, 0xffff0000);
	image.setRGB(x, y + 2, 0xffff0000);
    }

    /**
     * Same layout as getFullDate, but with the year first: yyyy-MM-dd, two spaces, then the time.
     */
    public static String getFullDateInv(GregorianCalendar cal)
    {
	// Only the instant is passed on, so the formatter applies its own default time zone, not the
	// calendar's.
	Date date = new Date(cal.getTimeInMillis());
	String dateFormatted = sdfDateInv.format(date);

	String timeFormatted = sdfTime.format(date);

	return dateFormatted + "  " + timeFormatted;
    }

    public static String getFullDate(GregorianCalendar cal)
    {
	Date date = new Date(cal.getTimeInMillis());
	String dateFormatted = sdfDate.format(date);

	String timeFormatted = sdfTime.format(date);

	return dateFormatted + "  " + timeFormatted;
    }

    public static String getSimpleDate(GregorianCalendar cal)
    {
	Date date = new Date(cal.getTimeInMillis());
	return sdfDate.format(date);
    }

    public static String getSimpleTime(GregorianCalendar cal)
    {
	Date date = new Date(cal.getTimeInMillis());
	return sdfTime.format(date);
    }

    public static String getFullDateFileName(GregorianCalendar cal)
    {
	Date date = new Date(cal.getTimeInMillis());
	return sdfDateFile.format(date);
    }

    /**
     * Splits value at commas. StringTokenizer skips empty fields and keeps spaces, so "a,,b" gives
     * {"a","b"}, "a, b" gives {"a"," b"}, and an empty string gives an empty array.
     */
    public static String[] getlistFromString(String value)
    {
	StringTokenizer st = new StringTokenizer(value, DELIMITER);
	// The count is taken before any token is read, so the array is sized exactly.
	int length = st.countTokens();
	String list[] = new String[length];

	for (int i = 0; i < length; i++)
	{
	    list[i] = st.nextToken();
	}

	return list;
    }

    /**
     * Builds one InternetAddress per comma-separated entry, in order. The first entry the
     * InternetAddress constructor rejects ends the call with its AddressException, and no partial
     * array is returned.
     */
    public static InternetAddress[] getInternetAddressFromString(String value) throws AddressException
    {
	StringTokenizer st = new StringTokenizer(value, DELIMITER);
	int length = st.countTokens();
	InternetAddress list[] = new InternetAddress[length];

	for (int i = 0; i < length; i++)
	{
	    list[i] = new InternetAddress(st.nextToken());
	}

	return list;
    }
}
