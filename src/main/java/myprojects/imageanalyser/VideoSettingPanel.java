/*
 * Settings form with five text fields, each prefilled from its Settings key, laid out as a column
 * of labels beside a column of inputs. doOk writes every field's text back to the same key, three
 * of them through setPropertyInteger, and returns true.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class VideoSettingPanel extends JPanelAbstractDoOK
{

		/**
		 * Field initializers run before the constructor body, so the fields show the values
		 * Settings held when the panel was built; later changes to Settings do not appear here.
		 */
		JTextField tfDeviceName = new JTextField(Settings.getProperty("device-name"),30);
		JTextField tfResolutionx = new JTextField(Settings.getProperty("resolution-x"),5);
		JTextField tfResolutiony = new JTextField(Settings.getProperty("resolution-y"),5);
		JTextField tfcolourDepth = new JTextField(Settings.getProperty("colour-depth"),5);
		JTextField tfCamLabel = new JTextField(Settings.getProperty("cam-label"),5);
		
		public VideoSettingPanel()
		{

			JLabel labelDeviceName = new JLabel("Device name");			
			JLabel labelResolutionx = new JLabel("Resolution in X");
			JLabel labelResolutiony = new JLabel("Resolution in Y");
			JLabel labelcolourDepth = new JLabel("Color depth");
			JLabel labelCamLabel = new JLabel("Camera Label");
			
			
			JPanel labels = new JPanel();
			// Zero rows and one column stack the components vertically at equal heights. Both
			// columns use the same layout, so each label lines up with its field as long as both
			// are added in the same order.
			labels.setLayout(new GridLayout(0,1,5,5));
			labels.add(labelDeviceName);
			labels.add(labelResolutionx);
			labels.add(labelResolutiony);
			labels.add(labelcolourDepth);
			labels.add(labelCamLabel);
			
			JPanel input = new JPanel();
			input.setLayout(new GridLayout(0,1,5,5));
			input.add(tfDeviceName);
			input.add(tfResolutionx);
			input.add(tfResolutiony);
			input.add(tfcolourDepth);
			input.add(tfCamLabel);
			
			JPanel all = new JPanel();
			all.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
			all.setLayout(new BorderLayout());
			all.add(labels,BorderLayout.WEST);
			all.add(input,BorderLayout.CENTER);			
			
			
			this.add(all);
			
		}
		
		public boolean doOk()
		{
			Settings.setProperty("device-name",tfDeviceName.getText());
			Settings.setPropertyInteger("resolution-x",tfResolutionx.getText());
			Settings.setPropertyInteger("resolution-y",tfResolutiony.getText());
			Settings.setPropertyInteger("colour-depth",tfcolourDepth.getText());
			Settings.setProperty("cam-label",tfCamLabel.getText());
			return true;
		}

}
