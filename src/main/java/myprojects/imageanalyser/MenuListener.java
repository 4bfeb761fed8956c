/*
 * Turns menu clicks into actions by reading the clicked item's text and comparing it with fixed
 * labels. Settings items open a SettingsWindow over the main frame, titled with that label and
 * holding a newly built panel. The save item persists Settings and prints its file path. Size
 * items store a percentage, and one item shows an information dialog. Text that matches no label
 * does nothing.
 */
package myprojects.imageanalyser;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

class MenuListener extends AbstractAction
{
	
	/**
	 * Owner of every dialog opened here.
	 */
	private JFrame mainFrame = null;
	/**
	 * Null until setScopeImg is called.
	 */
	private BufferedImage scopeImg = null;
	
	public MenuListener(JFrame mainFrame)
	{
		this.mainFrame = mainFrame;
	}

	public void setScopeImg(BufferedImage img) 
	{
		this.scopeImg = img;
		
	}
	
	/**
	 * Dispatches on the text of the selected menu item.
     */
	public void actionPerformed(ActionEvent e)
	{
		 // The source is cast to JMenuItem, so this listener must only be registered on menu
		 // items; any other source throws ClassCastException.
		 String cmd = ((JMenuItem)e.getSource()).getText();
		 if(cmd.equals("Video settings"))
		 {
			 // A new panel is built on each click, so repeated clicks never reuse an earlier
			 // dialog's controls.
			 new SettingsWindow(mainFrame, cmd, new VideoSettingPanel());
		 }
		 else if(cmd.equals("E-mail settings"))
		 {
			 new SettingsWindow(mainFrame,cmd, new EmailSettingPanel());
		 }
		 else if(cmd.equals("SMS settings"))
		 {
			 new SettingsWindow(mainFrame,cmd, new SMSSettingPanel());
		 }
		 else if(cmd.equals("Request settings"))
		 {
			 new SettingsWindow(mainFrame,cmd, new RequestSettingPanel());
		 }
		 else if(cmd.equals("Archive Image settings"))
		 {
			 new SettingsWindow(mainFrame,cmd, new FileArchiveSettingPanel());
		 }
		 else if(cmd.equals("Motion detection scope"))
		 {
			 // Passes the most recently set image, which may still be null.
			 new SettingsWindow(mainFrame,cmd, new ScopePanel(scopeImg));
		 }
		 else if(cmd.equals("Detector settings"))
		 {
			 new SettingsWindow(mainFrame,cmd, new OverMotionSettingPanel());
		 }
		 else if(cmd.equals("Scheduler"))
		 {
			 new SettingsWindow(mainFrame,cmd, new SchedulerSettingPanel());
		 }
		 else if(cmd.equals("Save settings"))
		 {
			 Settings.save();
			 System.out.println("---->"+Settings.getFilePath());
		 }
		 else if(cmd.equals("Set 100%"))
		 {
			 // Each size label maps to a fixed percentage; for example, "Set 25%" stores 25.
			 Settings.setImageSize(100);
		 }
		 else if(cmd.equals("Set 25%"))
		 {
			 Settings.setImageSize(25);
		 }
		 else if(cmd.equals("Set 50%"))
		 {
			 Settings.setImageSize(50);
		 }
		 else if(cmd.equals("Set 140%"))
		 {
			 Settings.setImageSize(140);
		 }
		 else if(cmd.equals("About grabMotion product"))
		 { 
			JOptionPane.showMessageDialog(mainFrame,
			        "\n"+
			        "grabMotion webcam motion detector by image analyse\n"+
			        "\n"+
			        "(c) Jane Doe / Switzerland 2004\n"+
			        "e-mail: info@product.example\n"+
			        "web site: www.product.example\n"+
			        "\n"+
			        "product: grabMotion version 1.0\n"+
			        "", // message
			        "grabMotion product information", // title
			        JOptionPane.DEFAULT_OPTION
			        );
		 }
			
	}
	
}
