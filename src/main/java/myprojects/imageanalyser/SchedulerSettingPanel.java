package myprojects.imageanalyser;

import java.awt.GridLayout;

/**
 * Panel of the weekly scheduler: one ScheduleUnity (step) for each code of listStep.
 */
class SchedulerSettingPanel extends JPanelAbstractDoOK {

	static String[] listStep = {"step1","step2","step3","step4"};
	private ScheduleUnity[] listUnity = new ScheduleUnity[listStep.length];

	public SchedulerSettingPanel() {
		super.setLayout(new GridLayout(0,1,5,5));
		for (int i=0;i<listStep.length;i++) {
			listUnity[i] = new ScheduleUnity(listStep[i]);
			add(listUnity[i]);
		}
	}

	public boolean doOk() {
		for (int i=0;i<listUnity.length;i++)
			listUnity[i].save();
		return true;
	}
}
