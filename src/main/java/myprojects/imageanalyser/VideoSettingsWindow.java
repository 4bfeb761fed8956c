/*
 * Modal dialog that shows a VideoSettingPanel above a right-aligned row holding Cancel and Ok. The
 * dialog is modal and setVisible(true) is the constructor's last step, so the constructor blocks
 * until the dialog closes. Both buttons close it with dispose.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;

class VideoSettingsWindow extends JDialog
{
	public VideoSettingsWindow(JFrame parent)
	{
		super(parent,"Video Settings",true);
		
		// Dropping the native frame and setting FRAME decoration lets the look and feel draw the
		// title bar.
		this.setUndecorated(true);
		this.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
		
		//setup location
		this.setLocationRelativeTo(parent);		
		
		//main setting screen
		VideoSettingPanel settingPanel = new VideoSettingPanel();
		this.getContentPane().add(settingPanel,BorderLayout.CENTER);
		
		//buttons Cancel Ok
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT,20,5));
		JButton buttonCancel = new JButton("Cancel");
		
		buttonCancel.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent e) {VideoSettingsWindow.this.dispose();}});

		buttons.add(buttonCancel);
		JButton buttonOk = new JButton("     Ok     ");
		
		buttonOk.addActionListener(new ActionListener(){
								public void actionPerformed(ActionEvent e) 
								{	
									VideoSettingsWindow.this.dispose();
								
								}
								});


		buttons.add(buttonOk);

		this.getContentPane().add(buttons,BorderLayout.SOUTH);
		
		// pack must come before setVisible so the dialog opens at its preferred size.
		this.pack();
		this.setVisible(true);
		
	}

}
