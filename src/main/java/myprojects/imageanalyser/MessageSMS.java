package myprojects.imageanalyser;

import java.util.GregorianCalendar;

/**
 * This is a message send via SMS
 *
**/
class MessageSMS extends MessageUnity 
{
	
	
	public MessageSMS(GregorianCalendar cal)
	{
		this.setDate(cal);
	}
	
	
}
