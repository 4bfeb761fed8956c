package myprojects.imageanalyser;

import java.util.GregorianCalendar;

/**
 * Analyse une action de type Scheduler
 */
class Scheduler {

	private ScheduleStep[] scheduleStepList = new ScheduleStep[SchedulerSettingPanel.listStep.length];

	public Scheduler() {
		String[] listStepCode = SchedulerSettingPanel.listStep;
		for (int i=0;i<listStepCode.length;i++)
			scheduleStepList[i] = new ScheduleStep(listStepCode[i]);
	}

	/**
	 * Retourne le premier step actif de l'action Scheduler
	 */
	public ScheduleStep getScheduleActif(GregorianCalendar calDate) {
		ScheduleStep sch = null;
		for (int i=0;i<scheduleStepList.length;i++) {
			sch = scheduleStepList[i];
			if (sch.activate && sch.isScheduleStepActive(calDate))
				return sch;
		}
		return null;
	}
}
