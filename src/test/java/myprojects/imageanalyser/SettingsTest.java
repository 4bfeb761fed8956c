/*
 * Checks two settings dialogs. A value accepted by OverMotionSettingPanel's OK must survive
 * MenuListener's Save settings and a reload from camsettings.properties in the working directory.
 * The e-mail settings panel must lay out its labels and fields in pairs.
 */
package myprojects.imageanalyser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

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
			// The test writes into the real working directory, so the file is deleted in finally.
			file.delete();
		}
	}

	@Test
	public void theEmailSettingsPanelKeepsEachLabelBesideItsField() {
		JPanel namePanel = (JPanel) new SettingButtonListener(null, null).new SettingsPanel().getComponent(0);
		namePanel.setSize(600, 300);
		namePanel.doLayout();
		// Children come as label and field pairs: every label shares the first one's x, and each
		// field shares its label's y.
		for (int i = 0; i < namePanel.getComponentCount(); i += 2) {
			assertEquals(namePanel.getComponent(0).getX(), namePanel.getComponent(i).getX());
			assertEquals(namePanel.getComponent(i).getY(), namePanel.getComponent(i + 1).getY());
		}
	}
}
