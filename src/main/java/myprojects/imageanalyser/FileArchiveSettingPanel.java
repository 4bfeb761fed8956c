package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class FileArchiveSettingPanel extends JPanelAbstractDoOK implements ActionListener
    {
   	JTextField folderAchive = new JTextField(Settings.getProperty("folder-archive"), 20);
   	JTextField fileName = new JTextField(Settings.getProperty("image-filename"), 20);
   	LimiterPanel PLimiter = new LimiterPanel("file");

	public FileArchiveSettingPanel()
		{
		JLabel PName_1 = new JLabel("Folder to save image ");
		JLabel PName_2 = new JLabel("Image file name ");

		JPanel labels = new JPanel();
		labels.setLayout(new GridLayout(0, 1, 5, 5));
		labels.add(PName_1);
		labels.add(PName_2);

		JPanel fields = new JPanel();
		fields.setLayout(new GridLayout(0, 1, 5, 5));
		fields.add(folderAchive);
		fields.add(fileName);
        final JButton select = new JButton("...");
        select.addActionListener(this);
        JPanel another1 = new JPanel();
        JLabel label_1 = new JLabel(" ");
		another1.setLayout(new GridLayout(0, 1, 5, 5));
		another1.add(select);
		another1.add(label_1);

        JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		panel.setLayout(new BorderLayout());
		panel.add(labels, BorderLayout.WEST);
		panel.add(fields, BorderLayout.CENTER);
		panel.add(another1, BorderLayout.EAST);
		panel.add(PLimiter, BorderLayout.SOUTH);

		add(panel);
		}

	public void actionPerformed(ActionEvent e)
		{
		final JButton button = (JButton) e.getSource ();
		if ("...".equals(button.getText ()))
			{
			JFileChooser fileChooser = new JFileChooser ();
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (fileChooser.showOpenDialog(this) ==  JFileChooser.APPROVE_OPTION)
				{
				String path = fileChooser.getSelectedFile ().getAbsolutePath ();
				folderAchive.setText(path);
				}
			}
		}



	public boolean doOk ()
	 	{
		Settings.setProperty("folder-archive", folderAchive.getText());
		Settings.setProperty("image-filename", fileName.getText());
		PLimiter.save();
		return true;
		}
	}
