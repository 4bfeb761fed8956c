package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class SMSSettingPanel extends JPanelAbstractDoOK {
	
	JTextField tfGateway = new JTextField(Settings.getProperty("sms-gateway"),20);
	JTextField tfAccount = new JTextField(Settings.getProperty("sms-account"),20);
	JTextField tfPassword = new JTextField(Settings.getProperty("sms-password"),20);
	JTextField tfOrigin = new JTextField(Settings.getProperty("sms-origin"),20);
	JTextField tfMobile = new JTextField(Settings.getProperty("sms-mobile"),20);
	JTextField tfMessage = new JTextField(Settings.getProperty("sms-message"),20);
	LimiterPanel PLimiter = new LimiterPanel("sms");

	public SMSSettingPanel() {
		
		// JLabel
		JLabel lmail = new JLabel("SMS gateway e-mail ");
		JLabel lname = new JLabel("Account ");
		JLabel lpassword = new JLabel("Password");
		JLabel lFrom = new JLabel("Origin ");
		JLabel lTo = new JLabel("Mobile no ");
		JLabel lSubject = new JLabel("Message to display ");
		
		JPanel labels = new JPanel();
		labels.setLayout(new GridLayout(0,1,5,5));
		labels.add(lmail);
		labels.add(lname);
		labels.add(lpassword);
		labels.add(lFrom);
		labels.add(lTo);
		labels.add(lSubject);
		
		JPanel fields = new JPanel();
		fields.setLayout(new GridLayout(0,1,5,5));
		fields.add(tfGateway);
		fields.add(tfAccount);
		fields.add(tfPassword);
		fields.add(tfOrigin);
		fields.add(tfMobile);
		fields.add(tfMessage);
		
		JPanel pan = new JPanel();
		pan.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		pan.setLayout(new BorderLayout());
		pan.add(labels,BorderLayout.WEST);
		pan.add(fields,BorderLayout.CENTER);
		pan.add(PLimiter,BorderLayout.SOUTH);
		add(pan);
		
	}
	
	public boolean doOk () {
		Settings.setProperty("sms-gateway",tfGateway.getText());
		Settings.setProperty("sms-account",tfAccount.getText());
		Settings.setProperty("sms-password",tfPassword.getText());
		Settings.setProperty("sms-origin",tfOrigin.getText());
		Settings.setProperty("sms-message",tfMessage.getText());
		Settings.setProperty("sms-mobile",tfMobile.getText());
		PLimiter.save();
		return true;

	}

}
