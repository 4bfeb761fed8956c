/*
 * Settings panel for where captured images are archived: a folder field and a file name field,
 * both seeded from Settings, plus a limiter panel for the file target. The "..." button opens a
 * directory chooser whose choice replaces the folder text. Nothing is stored until doOk, which
 * writes both fields back to Settings and asks the limiter to save.
 */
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
   	/**
   	 * Values are read from Settings once, when the panel is built, so later changes to those
   	 * properties do not show here.
   	 */
   	JTextField folderArchive = new JTextField(Settings.getProperty("folder-archive"), 20);
   	JTextField fileName = new JTextField(Settings.getProperty("image-filename"), 20);
   	LimiterPanel PLimiter = new LimiterPanel("file");

	public FileArchiveSettingPanel()
		{
		JLabel PName_folder = new JLabel("Folder to save image ");
		JLabel PName_fileName = new JLabel("Image file name ");

		JPanel labels = new JPanel();
		labels.setLayout(new GridLayout(0, 1, 5, 5));
		labels.add(PName_folder);
		labels.add(PName_fileName);

		JPanel fields = new JPanel();
		fields.setLayout(new GridLayout(0, 1, 5, 5));
		fields.add(folderArchive);
		fields.add(fileName);
        final JButton select = new JButton("...");
        select.addActionListener(this);
        JPanel selectPanel = new JPanel();
        JLabel blankLabel = new JLabel(" ");
		selectPanel.setLayout(new GridLayout(0, 1, 5, 5));
		selectPanel.add(select);
		selectPanel.add(blankLabel);

        JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		panel.setLayout(new BorderLayout());
		panel.add(labels, BorderLayout.WEST);
		panel.add(fields, BorderLayout.CENTER);
		panel.add(selectPanel, BorderLayout.EAST);
		panel.add(PLimiter, BorderLayout.SOUTH);

		add(panel);
		}

	public void actionPerformed(ActionEvent e)
		{
		final JButton button = (JButton) e.getSource ();
		// The button is recognised by its caption, so changing the "..." text would stop the
		// chooser from opening.
		if ("...".equals(button.getText ()))
			{
			JFileChooser fileChooser = new JFileChooser ();
            // Only directories can be picked, because the field holds a folder and the file name
            // is kept separately.
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (fileChooser.showOpenDialog(this) ==  JFileChooser.APPROVE_OPTION)
				{
				String path = fileChooser.getSelectedFile ().getAbsolutePath ();
				folderArchive.setText(path);
				}
			}
		}



	public boolean doOk ()
	 	{
		Settings.setProperty("folder-archive", folderArchive.getText());
		Settings.setProperty("image-filename", fileName.getText());
		PLimiter.save();
		// Always reports success: neither field is checked, so empty text is stored as it is.
		return true;
		}
	}
