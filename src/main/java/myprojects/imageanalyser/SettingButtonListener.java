package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

class SettingButtonListener implements ActionListener {
	
		JFrame frame;
		JTabbedPane tabPanel;
		
	    class SettingsPanel extends JPanel {
	        public JTextField smtpServerField;
	        public JTextField popServerField;
	        public JTextField userField;
	        public JPasswordField passwordField;
	        public JTextField toField;
	        public JTextField subjectField;
 
	        public SettingsPanel() {
	            super(new BorderLayout());
	 
	            smtpServerField = new JTextField(30);
	            popServerField = new JTextField(30);
	            userField = new JTextField(30);
	            passwordField = new JPasswordField(30);
	            toField = new JTextField(30);
	            subjectField = new JTextField(30);
	 
	            //Create labels.
	            JLabel SMTPlabel = new JLabel("SMTP e-mail server");
	            JLabel POPlabel = new JLabel("POP e-mail server");
	            JLabel usernameLabel = new JLabel("User name");
	            JLabel passwordLabel = new JLabel("Password");
	            JLabel toLabel = new JLabel("Send e-mail TO");
	            JLabel subjectLabel = new JLabel("e-mail subject");
	 
	            JPanel namePanel = new JPanel(new GridLayout(6, 2, 5, 5));
	            namePanel.add(SMTPlabel);
	            namePanel.add(smtpServerField);
	            namePanel.add(POPlabel);
	            namePanel.add(popServerField);
	            namePanel.add(usernameLabel);
	            namePanel.add(userField);
	            namePanel.add(passwordLabel);
	            namePanel.add(passwordField);
	            namePanel.add(toLabel);
	            namePanel.add(toField);
	            namePanel.add(subjectLabel);
	            namePanel.add(subjectField);
	            namePanel.setBorder(BorderFactory.createTitledBorder(
	                                BorderFactory.createEtchedBorder(EtchedBorder.RAISED), "E-mail settings"));
	            add(namePanel, BorderLayout.CENTER);
	        }
	    }

	    
	    
	    public SettingButtonListener(JFrame frame, JTabbedPane tabPanel) {
	    this.frame = frame;
	    this.tabPanel = tabPanel;
	    }
	    
		 public void actionPerformed(ActionEvent e) {
		
			JButton b = (JButton) e.getSource();
			if ("Settings hide".equals(b.getText())) {
				frame.getContentPane().remove(tabPanel);
				b.setText("Settings show");
			} else {
				frame.getContentPane().add(tabPanel,BorderLayout.CENTER);
				b.setText("Settings hide");
			}
			frame.pack();
		}
}
