package myprojects.imageanalyser;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Analyse un step (une tranche) d'une action Scheduler et 
 * decide si cette tranche est en cours
 */
class ScheduleStep {

	public boolean activate = false;
	String startDay = null;
	int startHour = 0;
	int startMinute = 0;
	String endDay = null;
	int endHour = 0;
	int endMinute = 0;
	boolean alarmMail = false;
	boolean alarmFile = false;
	boolean alarmBeep = false;
	boolean alarmSMS = false;
	long critDate = 0;
	long startDateInt = 0;
	long endDateInt = 0;

	private Hashtable dayOfWeek = new Hashtable();

	/**
	 * Recupere les informations d'un step dans la classe Settings
	 */
	public ScheduleStep(String code) {
		activate = Settings.getPropertyBoolean(code+"-activate");
		if (!activate)
			return;
		// load settings variable
		startDay = Settings.getProperty(code+"-start-day");
		Integer startHour = getPropertyInteger(code+"-start-hours");
		Integer startMinute = getPropertyInteger(code+"-start-minutes");
		endDay = Settings.getProperty(code+"-end-day");
		Integer endHour = getPropertyInteger(code+"-end-hours");
		Integer endMinute = getPropertyInteger(code+"-end-minutes");
		alarmMail = Settings.getPropertyBoolean(code+"-alarm-mail");
		alarmFile = Settings.getPropertyBoolean(code+"-alarm-file");
		alarmBeep = Settings.getPropertyBoolean(code+"-alarm-beep");
		alarmSMS = Settings.getPropertyBoolean(code+"-alarm-sms");
		this.startHour = startHour.intValue();
		this.startMinute = startMinute.intValue();
		this.endHour = endHour.intValue();
		this.endMinute = endMinute.intValue();
		loadDayOfWeek();
	}

	public Integer getPropertyInteger (String key) {
		Integer result;
		String value = Settings.getProperty(key);
		try {
			result = new Integer(value);
		} catch (NumberFormatException e) {
			result = null;
		}
		return result;
	}

	public boolean isScheduleStepActive(GregorianCalendar calDate) {
		// creer une date à partir de la date critique et du numero du jour de semaine
		GregorianCalendar calNew;
		calNew = (GregorianCalendar)calDate.clone();
		calNew.set(Calendar.DAY_OF_WEEK,((Integer)dayOfWeek.get(startDay)).intValue());
		calNew.set(Calendar.HOUR_OF_DAY,startHour);
		calNew.set(Calendar.MINUTE,startMinute);
		calNew.set(Calendar.SECOND,0);
		long startTime = calNew.getTimeInMillis();

		calNew = (GregorianCalendar)calDate.clone();
		calNew.set(Calendar.DAY_OF_WEEK,((Integer)dayOfWeek.get(endDay)).intValue());
		calNew.set(Calendar.HOUR_OF_DAY,endHour);
		calNew.set(Calendar.MINUTE,endMinute);
		calNew.set(Calendar.SECOND,0);
		long endTime = calNew.getTimeInMillis();

		// check si la date critique se situe entre la date de debut et date de fin
		long res = calDate.getTimeInMillis();
		// un step qui passe la fin de la semaine finit avant son debut dans la meme semaine
		if ( endTime < startTime && (res > startTime || res < endTime))
			return true;
		if ( res > startTime && res < endTime)
			return true;
		else
			return false;
	}

	// initialise le tableau de correspondance numero de jour -> intitule
	private void loadDayOfWeek() {
		// les numeros de jours sont dans l'ordre en commencant par lundi
		dayOfWeek.put(Settings.getProperty("lab-day2"),new Integer(Calendar.MONDAY));
		dayOfWeek.put(Settings.getProperty("lab-day3"),new Integer(Calendar.TUESDAY));
		dayOfWeek.put(Settings.getProperty("lab-day4"),new Integer(Calendar.WEDNESDAY));
		dayOfWeek.put(Settings.getProperty("lab-day5"),new Integer(Calendar.THURSDAY));
		dayOfWeek.put(Settings.getProperty("lab-day6"),new Integer(Calendar.FRIDAY));
		dayOfWeek.put(Settings.getProperty("lab-day7"),new Integer(Calendar.SATURDAY));
		dayOfWeek.put(Settings.getProperty("lab-day1"),new Integer(Calendar.SUNDAY));
	}

	public boolean isAlarmEmail() {
		return alarmMail;
	}

	public boolean isAlarmFile() {
		return alarmFile;
	}

	public boolean isAlarmBeep() {
		return alarmBeep;
	}

	public boolean isAlarmSMS() {
		return alarmSMS;
	}
}
