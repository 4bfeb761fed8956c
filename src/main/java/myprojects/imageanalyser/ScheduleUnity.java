package myprojects.imageanalyser;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

class ScheduleUnity extends JPanel implements ItemListener {

	String[] day = getListDays();
	static String[] hours = {"00","01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23"};
	static String[] minutes = {"00","05","10","15","20","25","30","35","40","45","50","55"};
	JCheckBox activate = new JCheckBox("Activate");
	JLabel lDay = new JLabel("Week day :");
	JLabel lTime = new JLabel("Time :");
	JLabel lSeparator = new JLabel(":");
	JComboBox startDayList = new JComboBox(day);
	JComboBox startHoursList = new JComboBox(hours);
	JComboBox startMinutesList = new JComboBox(minutes);
	JLabel lDayEnd = new JLabel("Week day :");
	JLabel lTimeEnd = new JLabel("Time :");
	JLabel lSeparatorEnd = new JLabel(":");
	JComboBox endDayList = new JComboBox(day);
	JComboBox endHoursList = new JComboBox(hours);
	JComboBox endMinutesList = new JComboBox(minutes);
  JCheckBox alarmMail = new JCheckBox("Send E-mail");
  JCheckBox alarmFile = new JCheckBox("Save image on disk");
  JCheckBox alarmBeep = new JCheckBox("Beep sound");
  JCheckBox alarmSMS = new JCheckBox("Send SMS");
	String stepName = null;
	
	/**
	 * Cree un pannel permettant la saisi d'un step (une tranche) pour une action de type Scheduler
	 */
	public ScheduleUnity(String stepName) {
		super(new GridLayout(0,1,0,0));
		this.stepName = stepName;
		activate.addItemListener(this);
		activate.setSelected(Settings.getPropertyBoolean(this.stepName+"-activate"));
		setState(activate.isSelected());
		// mettre une couleur différente au List
		startDayList.setForeground(Color.green.darker().darker());
		// recupere le parametre prédédent de l'utilisateur ou par défaut le premier de la liste
		String property = getProperty(this.stepName+"-start-day");
		startDayList.setSelectedItem(property!=null?property:day[0]);
		// mettre une couleur différente au List
		startHoursList.setForeground(Color.green.darker().darker());
		// recupere le parametre prédédent de l'utilisateur ou par défaut le premier de la liste
		property = getProperty(this.stepName+"-start-hours");
		startHoursList.setSelectedItem(property!=null?property:hours[0]);
		// mettre une couleur différente au List
		startMinutesList.setForeground(Color.green.darker().darker());
		// recupere le parametre prédédent de l'utilisateur ou par défaut le premier de la liste
		property = getProperty(this.stepName+"-start-minutes");
		startMinutesList.setSelectedItem(property!=null?property:minutes[0]);
		// mettre une couleur différente au List
		endDayList.setForeground(Color.red.darker().darker());
		// recupere le parametre prédédent de l'utilisateur ou par défaut le premier de la liste
		property = getProperty(this.stepName+"-end-day");
		endDayList.setSelectedItem(property!=null?property:day[0]);
		// mettre une couleur différente au List
		endHoursList.setForeground(Color.red.darker().darker());
		// recupere le parametre prédédent de l'utilisateur ou par défaut le premier de la liste
		property = getProperty(this.stepName+"-end-hours");
		endHoursList.setSelectedItem(property!=null?property:hours[0]);
		// mettre une couleur différente au List
		endMinutesList.setForeground(Color.red.darker().darker());
		// recupere le parametre prédédent de l'utilisateur ou par défaut le premier de la liste
		property = getProperty(this.stepName+"-end-minutes");
		endMinutesList.setSelectedItem(property!=null?property:minutes[0]);
		// mise a jour des alarmes
		alarmMail.setSelected(Settings.getPropertyBoolean(this.stepName+"-alarm-mail"));
		alarmFile.setSelected(Settings.getPropertyBoolean(this.stepName+"-alarm-file"));
		alarmBeep.setSelected(Settings.getPropertyBoolean(this.stepName+"-alarm-beep"));
		alarmSMS.setSelected(Settings.getPropertyBoolean(this.stepName+"-alarm-sms"));
		// ajout de composant
		JPanel pTime = new JPanel();
		pTime.add(activate);
		pTime.add(lDay);
		pTime.add(startDayList);
		pTime.add(lTime);
		pTime.add(startHoursList);
		pTime.add(lSeparator);
		pTime.add(startMinutesList);
		pTime.add(lDayEnd);
		pTime.add(endDayList);
		pTime.add(lTimeEnd);
		pTime.add(endHoursList);
		pTime.add(lSeparatorEnd);
		pTime.add(endMinutesList);
		JPanel pAlarm = new JPanel();
		pAlarm.add(alarmSMS);
		pAlarm.add(alarmMail);
		pAlarm.add(alarmFile);
		pAlarm.add(alarmBeep);
		// ajout des composants
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		add(pTime);
		add(pAlarm);
	}

	public String[] getListDays() {
		return new String[]{getProperty("lab-day2"),getProperty("lab-day3"),getProperty("lab-day4"),getProperty("lab-day5"),getProperty("lab-day6"),getProperty("lab-day7"),getProperty("lab-day1")};
	}
	
	public String getProperty(String key) {
		return Settings.getProperty(key);
	}
	
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED)
			setState(true);
		else
			setState(false);
	}
	
	private void setState(boolean state) {
		lDay.setEnabled(state);
		lTime.setEnabled(state);
		lSeparator.setEnabled(state);
		startDayList.setEnabled(state);
		startHoursList.setEnabled(state);
		startMinutesList.setEnabled(state);
		lDayEnd.setEnabled(state);
		lTimeEnd.setEnabled(state);
		lSeparatorEnd.setEnabled(state);
		endDayList.setEnabled(state);
		endHoursList.setEnabled(state);
		endMinutesList.setEnabled(state);
		alarmMail.setEnabled(state);
		alarmFile.setEnabled(state);
		alarmBeep.setEnabled(state);
		alarmSMS.setEnabled(state);
	}

	public void save () {
		Settings.setProperty(stepName+"-activate",new Boolean(activate.isSelected()).toString());
		Settings.setProperty(stepName+"-start-day",startDayList.getSelectedItem().toString());
		Settings.setProperty(stepName+"-start-hours",startHoursList.getSelectedItem().toString());
		Settings.setProperty(stepName+"-start-minutes",startMinutesList.getSelectedItem().toString());
		Settings.setProperty(stepName+"-end-day",endDayList.getSelectedItem().toString());
		Settings.setProperty(stepName+"-end-hours",endHoursList.getSelectedItem().toString());
		Settings.setProperty(stepName+"-end-minutes",endMinutesList.getSelectedItem().toString());
		Settings.setProperty(stepName+"-alarm-mail",new Boolean(alarmMail.isSelected()).toString());
		Settings.setProperty(stepName+"-alarm-file",new Boolean(alarmFile.isSelected()).toString());
		Settings.setProperty(stepName+"-alarm-beep",new Boolean(alarmBeep.isSelected()).toString());
		Settings.setProperty(stepName+"-alarm-sms",new Boolean(alarmSMS.isSelected()).toString());
	}
	
}
