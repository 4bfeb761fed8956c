package myprojects.imageanalyser;

import java.awt.image.BufferedImage;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

class MenuBuilder 
{
    
	private JMenuBar menuBar = new JMenuBar();
	private MenuListener menuListener =null;
	
    public MenuBuilder(JFrame mainFrame)
    {
        // Item for Menu bar settings
        menuListener = new MenuListener(mainFrame);
      
        JMenu menu1 = new JMenu("Settings");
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
        JMenuItem save = new JMenuItem("Save settings");
        save.addActionListener(menuListener);
        menu1.add(videoSetting);
        menu1.add(emailSetting);
        menu1.add(smsSetting);
        menu1.add(fileSetting);
        menu1.add(reqSetting);
        menu1.add(scopeSetting);
        menu1.add(overSetting);
        menu1.add(schedulerSetting);
        menu1.addSeparator();
        menu1.add(save);
        
        
        // Item for activating and desactivation alarm
        JMenu menu5 = new JMenu("Alarms");
        JCheckBoxMenuItem beep = new JCheckBoxMenuItem("Activate beep sound");
        JCheckBoxMenuItem mail = new JCheckBoxMenuItem("Activate e-mail sending");
        JCheckBoxMenuItem sms = new JCheckBoxMenuItem("Activate SMS sending");
        JCheckBoxMenuItem file = new JCheckBoxMenuItem("Activate image archiving");
        JCheckBoxMenuItem request = new JCheckBoxMenuItem("Activate request");
        JCheckBoxMenuItem timer = new JCheckBoxMenuItem("Activate scheduler");
        Settings.setBeepAlarm(beep);
        Settings.setFileAlarm(file);
        Settings.setMailAlarm(mail);
        Settings.setSMSAlarm(sms);
        Settings.setRequestAlarm(request);
        Settings.setSchedulerAlarm(timer);
        menu5.add(beep);
        menu5.add(mail);
        menu5.add(sms);
        menu5.add(file);
        menu5.add(request);
        menu5.addSeparator();
        menu5.add(timer);
        
        
        
        //Item for licence
        JMenu menu3 = new JMenu("Licence");
        JMenuItem licence = new JMenuItem("Set licence number");
        licence.addActionListener(menuListener);
        menu3.add(licence);
        
        // Item for Zoom 
        JMenu menu4 = new JMenu("Size");
        JMenuItem zoom25 = new JMenuItem("Set 25%");
        zoom25.addActionListener(menuListener);
        JMenuItem zoom50 = new JMenuItem("Set 50%");
        zoom50.addActionListener(menuListener);
        JMenuItem zoom140 = new JMenuItem("Set 140%");
        zoom140.addActionListener(menuListener);
        JMenuItem zoom100 = new JMenuItem("Set 100%");
        zoom100.addActionListener(menuListener);
        menu4.add(zoom100);
        menu4.addSeparator();
        menu4.add(zoom25);
        menu4.add(zoom50);
        menu4.add(zoom140);
        
        
        //Item for HELP
        JMenu menu2 = new JMenu("Help");
        JMenu about = new JMenu("About");
        JMenuItem ave = new JMenuItem("About grabMotion product");
        ave.addActionListener(menuListener);
        about.add(ave);
        
		/* fill menuBar */
        menuBar.add(menu1);
        menuBar.add(menu5);
        menuBar.add(menu5);
        menuBar.add(menu4);
        menuBar.add(about);
        
    }
    
    public JMenuBar getMenuBar() 
    {
    	return menuBar;
    }


	public void setScopeImg(BufferedImage img) 
	{
		menuListener.setScopeImg(img);
		
	}
	
	
}
