package myprojects.imageanalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JMenuItem;

import org.junit.Test;

public class SettingsTest {

	@Test
	public void saveSettingsKeepsADialogsOkInTheWorkingDirectory() {
		File file = new File("camsettings.properties");
		try {
			Settings.load(null);
			OverMotionSettingPanel panel = new OverMotionSettingPanel();
			panel.sOverMotion.setValue(300);
			assertTrue(panel.doOk());
			new MenuListener(null).actionPerformed(new ActionEvent(new JMenuItem("Save settings"), 0, null));
			assertTrue(file.exists());
			Settings.load(null);
			assertEquals("300", Settings.getProperty("over-motion-nb"));
		} finally {
			file.delete();
		}
	}
}
