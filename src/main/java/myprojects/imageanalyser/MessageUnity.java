/*
 * Abstract base holding one calendar date shared by subclass messages, which stays null until
 * setDate is called.
 */
package myprojects.imageanalyser;

import java.util.GregorianCalendar;

abstract class MessageUnity {
	
	private GregorianCalendar cal = null;
	
	public void setDate(GregorianCalendar cal)
	{
		this.cal = cal;
	}
	
	
	public GregorianCalendar getDate()
	{
		return cal;
	}

}
