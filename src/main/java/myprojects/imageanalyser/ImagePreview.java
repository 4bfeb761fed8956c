package myprojects.imageanalyser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

class ImagePreview extends JComponent
	  implements PropertyChangeListener
	{
		ImageIcon thumbnail = null;
		File file = null;

		public ImagePreview(JFileChooser jfilechooser)
		{
			setPreferredSize(new Dimension(500, 500));
			jfilechooser.addPropertyChangeListener(this);
		}

		public void loadImage()
		{
			if(file == null) {
				thumbnail = null;
				return;
			}
			ImageIcon imageicon = new ImageIcon(file.getPath());
			if(imageicon != null)			
				if(imageicon.getIconWidth() > 500)
					thumbnail = new ImageIcon(imageicon.getImage().getScaledInstance(500, -1, 1));
				else
				{
					thumbnail = imageicon;
				}
		}

		public void propertyChange(PropertyChangeEvent propertychangeevent)
		{
			boolean flag = false;
			String s = propertychangeevent.getPropertyName();
			if("directoryChanged".equals(s))
			{
				file = null;
				flag = true;
			} else
			if("SelectedFileChangedProperty".equals(s))
			{
				file = (File)propertychangeevent.getNewValue();
				flag = true;
			}
			if(flag)
			{
				thumbnail = null;
				if(isShowing())
				{
					loadImage();
					repaint();
				}
			}
		}

		public void paintComponent(Graphics g)
		{
			if(thumbnail == null)
				loadImage();
			if(thumbnail != null)
			{
				int i = getWidth() / 2 - thumbnail.getIconWidth() / 2;
				int j = getHeight() / 2 - thumbnail.getIconHeight() / 2;
				if(j < 0)
					j = 0;
				if(i < 5)
					i = 5;
				thumbnail.paintIcon(this, g, i, j);
			}
		}
	}
