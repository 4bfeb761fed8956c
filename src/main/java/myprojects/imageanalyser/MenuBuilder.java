/*
 * Builds the application's menu bar around one shared MenuListener. Each command item registers
 * that listener, which later picks its action by comparing the item's text, so the labels written
 * here act as dispatch keys. The alarm check boxes get no listener; each check box object is
 * handed to Settings through its setter. setScopeImg forwards an image to the listener for the
 * scope dialog. Build the object once, then take the bar from getMenuBar.
 */
package myprojects.imageanalyser;

import java.awt.image.BufferedImage;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

class MenuBuilder 
{
    
	/**
	 * Created eagerly and filled by the constructor; getMenuBar hands out this same instance on
	 * every call.
	 */
	private JMenuBar menuBar = new JMenuBar();
	/**
	 * One listener instance serves every command item, so the frame and the scope image it holds
	 * are shared by all of them.
	 */
	private MenuListener menuListener =null;
	
    /**
     * The listener is created before any item because every addActionListener call below passes
     * it.
     */
    public MenuBuilder(JFrame mainFrame)
    {
        // Item for Menu bar settings
        menuListener = new MenuListener(mainFrame);
      
        // Each label must match an equals test in MenuListener.actionPerformed exactly; renaming
        // an item here alone leaves it with no action.
        JMenu settingsMenu = new JMenu("Settings");
        JMenuItem videoSetting = new JMenuItem("Video settings");
        videoSetting.addActionListener(menuListener);
        JMenuItem emailSetting = new JMenuItem("E-mail settings");
        emailSetting.addActionListener(menuListener);
        JMenuItem smsSetting = new JMenuItem("SMS settings");
        smsSetting.addActionListener(menuListener);
        JMenuItem fileSetting = new JMenuItem("Archive Image settings");
        fileSetting.addActionListener(menuListener);
        JMenuItem reqSetting = new JMenuItem("Request settings");
        reqSetting.addActionListener(menuListener);
        JMenuItem scopeSetting = new JMenuItem("Motion detection scope");
        scopeSetting.addActionListener(menuListener);
        JMenuItem overSetting = new JMenuItem("Detector settings");
        overSetting.addActionListener(menuListener);
        JMenuItem schedulerSetting = new JMenuItem("Scheduler");
        schedulerSetting.addActionListener(menuListener);
        // Placed after a separator so the save command stands apart from the items that open
        // dialogs.
        JMenuItem save = new JMenuItem("Save settings");
        save.addActionListener(menuListener);
        settingsMenu.add(videoSetting);
        settingsMenu.add(emailSetting);
        settingsMenu.add(smsSetting);
        settingsMenu.add(fileSetting);
        settingsMenu.add(reqSetting);
        settingsMenu.add(scopeSetting);
        settingsMenu.add(overSetting);
        settingsMenu.add(schedulerSetting);
        settingsMenu.addSeparator();
        settingsMenu.add(save);
        
        
        // Item for activating and desactivation alarm
        JMenu alarmsMenu = new JMenu("Alarms");
        JCheckBoxMenuItem beep = new JCheckBoxMenuItem("Activate beep sound");
        JCheckBoxMenuItem mail = new JCheckBoxMenuItem("Activate e-mail sending");
        JCheckBoxMenuItem sms = new JCheckBoxMenuItem("Activate SMS sending");
        JCheckBoxMenuItem file = new JCheckBoxMenuItem("Activate image archiving");
        JCheckBoxMenuItem request = new JCheckBoxMenuItem("Activate request");
        JCheckBoxMenuItem timer = new JCheckBoxMenuItem("Activate scheduler");
        // Settings receives the check box objects themselves, so the alarm switches live in these
        // items rather than in a listener of this class.
        Settings.setBeepAlarm(beep);
        Settings.setFileAlarm(file);
        Settings.setMailAlarm(mail);
        Settings.setSMSAlarm(sms);
        Settings.setRequestAlarm(request);
        Settings.setSchedulerAlarm(timer);
        alarmsMenu.add(beep);
        alarmsMenu.add(mail);
        alarmsMenu.add(sms);
        alarmsMenu.add(file);
        alarmsMenu.add(request);
        alarmsMenu.addSeparator();
        alarmsMenu.add(timer);
        
        
        
        //Item for licence
        JMenu licenceMenu = new JMenu("Licence");
        JMenuItem licence = new JMenuItem("Set licence number");
        licence.addActionListener(menuListener);
        licenceMenu.add(licence);
        
        // Item for Zoom 
        JMenu sizeMenu = new JMenu("Size");
        // Creation order differs from menu order: 100% is shown first, then a separator, then 25,
        // 50 and 140. The listener turns a label such as "Set 140%" into the value 140 for
        // Settings.setImageSize.
        JMenuItem zoom25 = new JMenuItem("Set 25%");
        zoom25.addActionListener(menuListener);
        JMenuItem zoom50 = new JMenuItem("Set 50%");
        zoom50.addActionListener(menuListener);
        JMenuItem zoom140 = new JMenuItem("Set 140%");
        zoom140.addActionListener(menuListener);
        JMenuItem zoom100 = new JMenuItem("Set 100%");
        zoom100.addActionListener(menuListener);
        sizeMenu.add(zoom100);
        sizeMenu.addSeparator();
        sizeMenu.add(zoom25);
        sizeMenu.add(zoom50);
        sizeMenu.add(zoom140);
        
        
        //Item for HELP
        JMenu helpMenu = new JMenu("Help");
        // A submenu whose single item opens the information dialog.
        JMenu about = new JMenu("About");
        JMenuItem aboutProduct = new JMenuItem("About grabMotion product");
        aboutProduct.addActionListener(menuListener);
        about.add(aboutProduct);
        
		/* fill menuBar */
        menuBar.add(settingsMenu);
        menuBar.add(alarmsMenu);
        menuBar.add(alarmsMenu);
        menuBar.add(sizeMenu);
        menuBar.add(about);
        
    }
    
    /**
     * Returns the bar built by the constructor, not a copy.
     */
    public JMenuBar getMenuBar() 
    {
    	return menuBar;
    }


	/**
	 * The listener passes this image to the scope panel only when that item is clicked. The last
	 * image set before the click is the one used, and it is null if none was set.
	 */
	public void setScopeImg(BufferedImage img) 
	{
		menuListener.setScopeImg(img);
		
	}
	
	
}
