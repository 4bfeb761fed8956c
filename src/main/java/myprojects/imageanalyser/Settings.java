/*
 * Holds application-wide user settings and drawn toolbar icons as static state shared by the whole
 * program. load picks the properties file path and reads it into one Properties object. When
 * reading fails, load falls back to a minimal set of defaults. The typed getters and setters then
 * read and change that object, and save writes it back to the same path. load has to run before
 * any property accessor or save, since the Properties object stays null until then. Alarm
 * check-box menu items are registered by key and queried later for their state, and each icon
 * getter draws its image once and caches it.
 */
package myprojects.imageanalyser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;

/** Universal class that provides access to all user settings */

class Settings {

    /**
     * Written by save as the comment line at the top of the properties file.
     */
    private static String header = " Settings for the Camera motion detector application ";
    /**
     * Null until load runs; every property accessor, setMinDefParams and save go through it.
     */
    private static Properties settings = null;
    /**
     * Maps the keys scheduler, beep, mail, sms, request and file to the check-box menu items
     * registered by the matching setters.
     */
    private static Hashtable alarm = new Hashtable();
    /**
     * One-shot value: set by setImageSize and cleared back to zero by the first getImageSize that
     * finds it non-zero.
     */
    private static int imageSize = 0;
    /**
     * Set by setFilePath; load reads from this path and save writes to it.
     */
    private static String pathProperties = null;

    /**
     * Each icon is null until its getter first draws it; after that, every call returns that same
     * image object.
     */
    private static BufferedImage sendIcon = null;
    private static BufferedImage fileIcon = null;
    private static BufferedImage emailIcon = null;
    private static BufferedImage brokenEmailIcon = null;
    private static BufferedImage smsIcon = null;
    private static BufferedImage mmsIcon = null;
    private static BufferedImage soundIcon = null;
    private static BufferedImage limitIcon = null;
    private static BufferedImage requestIcon = null;
    private static BufferedImage overMotionIcon = null;
    private static BufferedImage schedulerIcon = null;

    /**
     * Draws a 14 by 14 outlined square from (2,2) to (16,16) on the black background a new
     * TYPE_INT_RGB image starts with. Three vertical and three horizontal lines at 6, 9 and 12
     * split it into a four by four grid.
     */
    public static BufferedImage getSchedulerIcon() {

        if( schedulerIcon != null ) return schedulerIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.yellow.brighter() );
        g2.draw( new Rectangle( new Point( 2, 2 ), new Dimension( 14, 14 ) ) );

        g2.drawLine( 6, 2, 6, 16 );
        g2.drawLine( 9, 2, 9, 16 );
        g2.drawLine( 12,2, 12,16 );

        g2.drawLine( 2, 6, 16, 6 );
        g2.drawLine( 2, 9, 16, 9 );
        g2.drawLine( 2, 12,16, 12 );
        
        schedulerIcon = bIcon;

        return schedulerIcon;
    }

        /**
         * Draws a 12 by 12 outlined square at (4,4) with a filled 7 by 7 square inside it at
         * (7,7), in red.
         */
        public static BufferedImage getOverMotionIcon() {

        if( overMotionIcon != null ) return overMotionIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.red.brighter().brighter().brighter().brighter().brighter() );
        Rectangle outer = new Rectangle( new Point(4, 4), new Dimension(12, 12) );
        Rectangle filled = new Rectangle( new Point(7, 7), new Dimension(7, 7) );
        g2.draw( outer );
        g2.fill( filled );

        overMotionIcon = bIcon;

        return overMotionIcon;
    }

    /**
     * Draws a page outline spanning (5,2) to (15,17) with six text lines, each from x 7 to 13, on
     * every second row from y 5 to 15.
     */
    public static BufferedImage getFileIcon() {
        if( fileIcon != null ) return fileIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.yellow.brighter() );
        Rectangle outer = new Rectangle( new Point(5, 2), new Dimension(10, 15) );
        g2.draw(outer);

        int llen = 6, lpos = 7;
        g2.drawLine( lpos, 5, lpos + llen, 5 );
        g2.drawLine( lpos, 7, lpos + llen, 7 );
        g2.drawLine( lpos, 9, lpos + llen, 9 );
        g2.drawLine( lpos, 11, lpos + llen, 11 );
        g2.drawLine( lpos, 13, lpos + llen, 13 );
        g2.drawLine( lpos, 15, lpos + llen, 15 );

        fileIcon = bIcon;

        return fileIcon;
    }

    /**
     * Draws the same envelope as getEmailIcon, in red instead of yellow: an outline from (2,4) to
     * (16,14) with flap lines from both top corners meeting at (9,11).
     */
    public static BufferedImage getBrokenEmailIcon() {
        if( brokenEmailIcon != null ) return brokenEmailIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.red.brighter() );
        Rectangle outer = new Rectangle( new Point(2, 4), new Dimension(14, 10) );
        g2.draw(outer);

        g2.drawLine( 2, 4, 9, 11 );
        g2.drawLine( 16, 4, 9, 11 );

        brokenEmailIcon = bIcon;

        return brokenEmailIcon;
    }

    /**
     * Draws an envelope outline with two flap lines from the top corners meeting at (9,11).
     */
    public static BufferedImage getEmailIcon() {
        if( emailIcon != null ) return emailIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.yellow.brighter() );
        Rectangle outer = new Rectangle( new Point(2, 4), new Dimension(14, 10) );
        g2.draw(outer);

        g2.drawLine( 2, 4, 9, 11 );
        g2.drawLine( 16, 4, 9, 11 );

        emailIcon = bIcon;

        return emailIcon;
    }

    /**
     * Draws a phone body from (5,5) to (13,17) with a 4 by 4 screen, an antenna running up from
     * the top right corner to y 1, and a keypad of six dots.
     */
    public static BufferedImage getSMSIcon() {

        if( smsIcon != null ) return smsIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.yellow.brighter() );
        Rectangle outer = new Rectangle( new Point(5, 5), new Dimension(8, 12) );
        g2.draw(outer);

        Rectangle inner = new Rectangle( new Point(7, 7), new Dimension(4, 4) );
        g2.draw(inner);

        g2.drawLine( 13, 5, 13, 1 );

        // A line whose two ends are the same point sets a single pixel, so these six calls make a
        // three by two dot grid at x 7, 9, 11 and y 13, 15.
        g2.drawLine( 7, 13, 7, 13 );
        g2.drawLine( 7, 15, 7, 15 );

        g2.drawLine( 9,  13, 9, 13 );
        g2.drawLine( 9,  15, 9, 15 );

        g2.drawLine( 11, 13, 11, 13 );
        g2.drawLine( 11, 15, 11, 15 );

        smsIcon = bIcon;

        return smsIcon;
    }

    /**
     * Draws the same phone body and antenna as getSMSIcon, with a taller 4 by 8 screen reaching y
     * 15 in place of the keypad dots.
     */
    public static BufferedImage getMMSIcon() {

        if( mmsIcon != null ) return mmsIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.yellow.brighter() );
        Rectangle outer = new Rectangle( new Point(5, 5), new Dimension(8, 12) );
        g2.draw(outer);

        Rectangle inner = new Rectangle( new Point(7, 7), new Dimension(4, 8) );
        g2.draw(inner);

        g2.drawLine( 13, 5, 13, 1 );

        mmsIcon = bIcon;

        return mmsIcon;
    }


    /**
     * Draws a speaker: a 4 by 12 box from (3,4) and a triangular cone whose tip touches the box at
     * (7,10) and which opens out to x 13.
     */
    public static BufferedImage getSoundIcon() {

        if( soundIcon != null ) return soundIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.yellow.brighter() );

        Rectangle rect = new Rectangle( new Point(3, 4), new Dimension(4, 12) );
        g2.draw( rect );

        int[] x = { 7, 13, 13 }, y = { 10, 3, 17 };
        Polygon p = new Polygon( x, y, 3 );
        g2.draw( p );

        soundIcon = bIcon;

        return soundIcon;
    }

    /**
     * Draws a filled green arrow pointing up and to the right: a slanted quadrilateral shaft from
     * the lower left plus a triangular head with its corner at (13,5).
     */
    public static BufferedImage getSendIcon() {
        if( sendIcon != null ) return sendIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.green.brighter() );

        int[] x = { 1, 2, 11, 10 }, y = { 14, 17, 8, 5 };
        Polygon p = new Polygon( x, y, 4 );
        g2.fill( p );

        int[] x1 = { 5, 13, 13 }, y1 = { 5, 5, 13 };
        Polygon p1 = new Polygon( x1, y1, 3 );
        g2.fill( p1 );

        sendIcon = bIcon;

        return sendIcon;
    }

    /**
     * Draws a one-pixel-high bar along row 4 from x 2 to 16. Below it is an upward arrow whose
     * shaft runs from y 15 to its head at (9,6).
     */
    public static BufferedImage getLimitIcon() {

        if( limitIcon != null ) return limitIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.red.brighter().brighter().brighter().brighter().brighter() );
        g2.fill( new Rectangle( new Point(2, 4), new Dimension(15, 1) ) );
        g2.drawLine( 9, 15, 9, 6 );
        g2.drawLine( 9, 6, 5, 10 );
        g2.drawLine( 9, 6, 13, 10 );

        limitIcon = bIcon;

        return limitIcon;
    }

    /**
     * Draws an open bracket as a polyline from (10,3) left to x 3, down to y 17 and right to
     * (10,17). A left-pointing arrow runs from x 17 to its head at (8,10) inside the bracket.
     */
    public static BufferedImage getRequestIcon() {

        if( requestIcon != null ) return requestIcon;

        BufferedImage bIcon = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
        Graphics2D g2 = bIcon.createGraphics();

        g2.setColor( Color.yellow.brighter().brighter() );
        
        int[] x = { 10, 3, 3, 10 };
        int[] y = { 3, 3, 17, 17 };
        g2.drawPolyline( x, y, x.length );

        g2.drawLine( 17, 10, 8, 10 );
        g2.drawLine( 8, 10, 12, 6 );
        g2.drawLine( 8, 10, 12, 14 );

        requestIcon = bIcon;

        return requestIcon;
    }

    /**
     * Stores a value for a single later getImageSize call to pick up.
     */
    public static void setImageSize( int imageSize ) {
        Settings.imageSize = imageSize;
    }

    /**
     * Returns the stored value and resets it to zero, so each value is read at most once. For
     * example, after setImageSize(5000) the first call returns 5000 and the next returns 0. A
     * stored zero cannot be told apart from nothing stored.
     */
    public static int getImageSize() {
        if( Settings.imageSize == 0 ) return 0;
        
        int imageSize = Settings.imageSize;
        Settings.imageSize = 0;

        return imageSize;
    }

    /**
     * Registers the item under the key scheduler; getSchedulerAlarm reads its check state live on
     * each call, so toggling the menu item takes effect with no further calls.
     */
    public static void setSchedulerAlarm( JCheckBoxMenuItem menuItem ) {
        alarm.put( "scheduler", menuItem );
    }

    /**
     * Throws NullPointerException if setSchedulerAlarm has not registered an item first, because
     * the lookup yields null. The same holds for every alarm getter below with its own setter.
     */
    public static boolean getSchedulerAlarm() {

        return ((JCheckBoxMenuItem)alarm.get("scheduler")).getState();
    }

    public static void setBeepAlarm( JCheckBoxMenuItem menuItem ) {
        alarm.put( "beep", menuItem );
    }

    public static boolean getBeepAlarm() {

        return ((JCheckBoxMenuItem)alarm.get("beep")).getState();
    }
    
    public static void setMailAlarm( JCheckBoxMenuItem menuItem ) {
        alarm.put( "mail", menuItem );
    }
    
    public static void setSMSAlarm( JCheckBoxMenuItem menuItem ) {
        alarm.put( "sms", menuItem );
    }

    public static void setRequestAlarm( JCheckBoxMenuItem menuItem ) {
        alarm.put( "request", menuItem );
    }

    public static boolean getRequestAlarm() {

        return ((JCheckBoxMenuItem)alarm.get("request")).getState();
    }

    public static boolean getMailAlarm() {

        return ((JCheckBoxMenuItem)alarm.get("mail")).getState();
    }

    public static boolean getSMSAlarm() {

        return ((JCheckBoxMenuItem)alarm.get("sms")).getState();
    }

    public static void setFileAlarm( JCheckBoxMenuItem menuItem ) {
        alarm.put( "file", menuItem );
    }

    public static boolean getFileAlarm() {

        return ((JCheckBoxMenuItem)alarm.get("file")).getState();
    }

    /**
     * Sets the path first, so a null argument selects the default file, then replaces the
     * Properties object, which drops any settings held before. If the file is missing or cannot be
     * read, the minimal defaults go into the fresh object. The file itself is only written when
     * save runs.
     */
    public static void load( String filePath ) {
        Settings.setFilePath( filePath );

        Settings.settings = new Properties();
        try {
            InputStream is = new FileInputStream( new File( Settings.getFilePath() ) );
            Settings.settings.load( is );
        }
        catch( IOException exc ) {
               
               setMinDefParams();
        }
    }

    /**
     * Writes all current properties to the path set by the last load or setFilePath, with header
     * as the leading comment. An I/O failure is caught and nothing is reported.
     */
    public static void save() {

        try {
            OutputStream os = new FileOutputStream( new File( Settings.getFilePath() ) );
            Settings.settings.store( os, header );
        }
        catch( IOException exc ) {
        }
    }

    public static void setProperty( String key, String value ) {

        settings.setProperty( key, value );
    }

    public static String getProperty( String key ) {

        return settings.getProperty( key );
    }

    /**
     * An absent key gives false. Otherwise the Boolean string constructor gives true only for the
     * text true in any letter case, so yes or 1 give false.
     */
    public static boolean getPropertyBoolean( String key ) {
        String prop = getProperty( key );

        if( prop == null ) return false;

        return new Boolean( prop ).booleanValue();
    }

    /**
     * Parses the value only to check it. For a value that is not a decimal int, such as 6x0 or one
     * beyond the int range, it prints a message and ends the whole process with status 1. A valid
     * value is stored exactly as passed, so 0640 stays 0640 rather than becoming 640.
     */
    public static void setPropertyInteger( String key, String value ) {

        try {
            Integer.parseInt( value );
        }
        catch( NumberFormatException exc ) {
               System.out.println( "Bad numeric value settings" );
               System.exit(1);
        }

        setProperty( key, value );
    }

    /**
     * Returns null when the key is absent and otherwise the parsed number; for example,
     * resolution-x of 640 gives 640. An unparsable stored value prints a message and ends the
     * process with status 1 instead of returning.
     */
    public static Integer getPropertyInteger( String key ) {
           Integer result = null;
           int intValue = 0;

           String str = getProperty( key );

           if( str == null ) return result;

           try {
               intValue = Integer.parseInt( str );
           }
           catch( NumberFormatException exc ) {
               System.out.println( "Bad numeric value settings" );
               System.exit(1);
           }

           result = new Integer( intValue );

           return result;
    }

    /**
     * Fills in the settings used when no file could be read; the capture area corners (10,10) and
     * (630,470) sit 10 pixels inside the 640 by 480 resolution set here. Needs the Properties
     * object to exist already, which load ensures.
     */
    public static void setMinDefParams() {

           settings.setProperty( "device-name", "vfw:Microsoft WDM Image Capture (Win32):0" );
           settings.setProperty( "resolution-x", "640" );
           settings.setProperty( "resolution-y", "480" );
           settings.setProperty( "colour-depth", "24" );
           settings.setProperty( "scope-p1-x", "10" );
           settings.setProperty( "scope-p1-y", "10" );
           settings.setProperty( "scope-p2-x", "630" );
           settings.setProperty( "scope-p2-y", "470" );
           settings.setProperty( "lab-day1", "Sunday" );
           settings.setProperty( "lab-day2", "Monday" );
           settings.setProperty( "lab-day3", "Tuesday" );
           settings.setProperty( "lab-day4", "Wednesday" );
           settings.setProperty( "lab-day5", "Thursday" );
           settings.setProperty( "lab-day6", "Friday" );
           settings.setProperty( "lab-day7", "Saterday" );
           settings.setProperty( "cam-label", "cam1" );
           settings.setProperty( "ref-image-each", "5" );
    }

    /**
     * A null path selects camsettings.properties in the current working directory, taken from the
     * user.dir system property.
     */
    public static void setFilePath( String filePath ) {

           if( filePath == null )
				Settings.pathProperties = System.getProperty("user.dir") + File.separator + "camsettings.properties";
           else
           		Settings.pathProperties = filePath;
    }

    public static String getFilePath() {

           return Settings.pathProperties;
    }

    /**
     * Returns the live Properties object, so changes made through it show up in later gets and in
     * save.
     */
    public static Properties getProperties() {

           return settings;
    }
}
