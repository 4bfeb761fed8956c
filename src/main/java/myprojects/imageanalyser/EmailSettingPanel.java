/*
 * Builds a form of e-mail settings fields, each prefilled from Settings, with a LimiterPanel for
 * "email" below them. doOk writes every field back to Settings under the same keys and then saves
 * the limiter.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class EmailSettingPanel extends JPanelAbstractDoOK
    {
   	/**
   	 * Each field loads the stored value of the key that doOk later writes back. The 20 is a column
   	 * width hint.
   	 */
   	JTextField smtp = new JTextField(Settings.getProperty("smtp"), 20);
   	JTextField pop = new JTextField(Settings.getProperty("pop"), 20);
   	JTextField user = new JTextField(Settings.getProperty("user"), 20);
   	JTextField password = new JTextField(Settings.getProperty("password"), 20);
   	JTextField from = new JTextField(Settings.getProperty("from"), 20);
   	JTextField to = new JTextField(Settings.getProperty("to"), 20);
   	JTextField subject = new JTextField(Settings.getProperty("subject"), 20);

   	LimiterPanel PLimiter = new LimiterPanel("email");


	public EmailSettingPanel()
		{
		JLabel PName_smtp      = new JLabel("SMTP e-mail server ");
		JLabel PName_pop       = new JLabel("POP e-mail server ");
		JLabel PName_user      = new JLabel("User name ");
		JLabel PName_password  = new JLabel("Password");
		JLabel PName_from      = new JLabel("E-mail From ");
		JLabel PName_to        = new JLabel("Send E-mail To ");
		JLabel PName_subject   = new JLabel("Subject ");

		JPanel labels = new JPanel();
		// Zero rows with one column stacks the items vertically with 5-pixel gaps. The i-th label
		// lines up with the i-th field only while both panels add items in the same order.
		labels.setLayout(new GridLayout(0, 1, 5, 5));
		labels.add(PName_smtp);
		labels.add(PName_pop);
		labels.add(PName_user);
		labels.add(PName_password);
		labels.add(PName_from);
		labels.add(PName_to);
		labels.add(PName_subject);

		JPanel fields = new JPanel();
		fields.setLayout(new GridLayout(0, 1, 5, 5));
		fields.add(smtp);
		fields.add(pop);
		fields.add(user);
		fields.add(password);
		fields.add(from);
		fields.add(to);
		fields.add(subject);

		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		panel.setLayout(new BorderLayout());
		// Labels keep their preferred width on the west side, and the fields stretch over the
		// centre.
		panel.add(labels, BorderLayout.WEST);
		panel.add(fields, BorderLayout.CENTER);
		panel.add(PLimiter, BorderLayout.SOUTH);

		add(panel);
		}

	/**
	 * Copies each field to its key and then saves the limiter. It returns true whenever it
	 * completes.
	 */
	public boolean doOk ()
	 	{
		Settings.setProperty("smtp", smtp.getText());
		Settings.setProperty("pop", pop.getText());
		Settings.setProperty("user", user.getText());
		Settings.setProperty("password", password.getText());
		Settings.setProperty("from", from.getText());
		Settings.setProperty("to", to.getText());
		Settings.setProperty("subject", subject.getText());
		PLimiter.save();

		return true;
		}
	}
