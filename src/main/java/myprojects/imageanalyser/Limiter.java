/*
 * Allows at most a configured number of events per fixed time window, reading its switch, window
 * seconds and maximum from settings named after the prefix.
 */
package myprojects.imageanalyser;

import java.util.GregorianCalendar;

class Limiter {		
	String prefix = null;
	long counter = 0;
	GregorianCalendar dateFirst= null;	
	
	public Limiter(String prefix) {
		this.prefix = prefix;
	}
	
	public boolean isInLimit(GregorianCalendar newtime) {			
		// Turning the limit off clears the window, so re-enabling starts fresh.
		if (! Settings.getPropertyBoolean(prefix + "-limit")) {
			// not active limit
			if (dateFirst!=null)
				reset();
			return true;			
		}
		if (dateFirst==null) {
			dateFirst= newtime;
			counter = 1;
			return true; // 1st alarm
		}
		//active limit
		if ( (newtime.getTimeInMillis() - dateFirst.getTimeInMillis()) >= 
				Settings.getPropertyInteger(prefix + "-limit-second").longValue()*1000
				) {
			// Period exipired
			dateFirst= newtime;
			counter = 1;
			return true;
		}
		else
		{					
			int nbAlarmMax = Settings.getPropertyInteger(prefix + "-limit-nbalarm").intValue();
			// With nbalarm 3, the fourth event inside the window is refused and counter stays 3.
			if (counter+1 > nbAlarmMax)
				return false;
			counter++;
			return true;
		}			
	}
	
	private void reset() {		
		dateFirst= null;
		counter = 0;
	}			
}
