/*
 * Checks the weekly schedule through two routes into Settings. One is SchedulerSettingPanel, whose
 * doOk saves every ScheduleUnity under its step code; the other is values written directly.
 * Scheduler and ScheduleStep then read those keys and are asked which step is active at times
 * built by at.
 */
package myprojects.imageanalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SchedulerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A date of December 2026 (the 8th is a Tuesday), its fields computed as for the current time. */
	static GregorianCalendar at(int day, int hour, int minute) {
		GregorianCalendar date = new GregorianCalendar();
		date.setTime(new GregorianCalendar(2026, Calendar.DECEMBER, day, hour, minute).getTime());
		return date;
	}

	@Test
	public void okStoresEachStepAndTheSchedulerFindsTheActiveOne() {
		Settings.load(new File(folder.getRoot(), "camsettings.properties").getPath());
		SchedulerSettingPanel panel = new SchedulerSettingPanel();
		// Component 1 is the unity of listStep[1], since the panel adds them in listStep order;
		// only this unity's fields are set.
		ScheduleUnity unity = (ScheduleUnity) panel.getComponent(1);
		unity.activate.setSelected(true);
		unity.startDayList.setSelectedItem("Tuesday");
		unity.startHoursList.setSelectedItem("08");
		unity.endDayList.setSelectedItem("Tuesday");
		unity.endHoursList.setSelectedItem("18");
		unity.endMinutesList.setSelectedItem("30");
		unity.alarmSMS.setSelected(true);
		assertTrue(panel.doOk());
		// doOk saves every unity, so the untouched step 0 is stored as false rather than left
		// absent.
		assertEquals("true", Settings.getProperty(SchedulerSettingPanel.listStep[1] + "-activate"));
		assertEquals("false", Settings.getProperty(SchedulerSettingPanel.listStep[0] + "-activate"));

		Scheduler scheduler = new Scheduler();
		// Day 8 at 12:00 lies within Tuesday 08:00 to 18:30, giving the SMS-only step; 18:45 is
		// past end minute 30, and day 9 is another weekday.
		ScheduleStep step = scheduler.getScheduleActif(at(8, 12, 0));
		assertTrue(step.isAlarmSMS());
		assertFalse(step.isAlarmEmail());
		assertNull(scheduler.getScheduleActif(at(8, 18, 45)));
		assertNull(scheduler.getScheduleActif(at(9, 12, 0)));
	}

	@Test
	public void aStepOverTheWeekendIsActiveFromItsStartToItsEnd() {
		Settings.load(new File(folder.getRoot(), "camsettings.properties").getPath());
		Settings.setProperty("step1-activate", "true");
		Settings.setProperty("step1-start-day", "Friday");
		Settings.setProperty("step1-start-hours", "18");
		Settings.setProperty("step1-start-minutes", "00");
		Settings.setProperty("step1-end-day", "Monday");
		Settings.setProperty("step1-end-hours", "08");
		Settings.setProperty("step1-end-minutes", "00");
		ScheduleStep step = new ScheduleStep("step1");
		// Friday 18:00 to Monday 08:00 wraps past the end of the week: day 11 at 20:00, day 13 and
		// day 14 at 07:00 are inside; day 14 at 09:00 and day 11 at 17:00 are outside.
		assertTrue(step.isScheduleStepActive(at(11, 20, 0)));
		assertTrue(step.isScheduleStepActive(at(13, 12, 0))); // Sunday, first or last day of a week
		assertTrue(step.isScheduleStepActive(at(14, 7, 0)));
		assertFalse(step.isScheduleStepActive(at(14, 9, 0)));
		assertFalse(step.isScheduleStepActive(at(11, 17, 0)));
	}
}
