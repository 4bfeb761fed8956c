/*
 * Previews the file selected in a JFileChooser. It listens to the chooser's property changes and
 * drops the cached thumbnail when the directory or the selection changes. It reloads the thumbnail
 * at once if the component is showing, and otherwise lazily in paintComponent.
 */
package myprojects.imageanalyser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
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
			// Images wider than 500 pixels are scaled to a width of 500; the height of -1 keeps
			// the aspect ratio.
			if(imageicon != null)			
				if(imageicon.getIconWidth() > 500)
					thumbnail = new ImageIcon(imageicon.getImage().getScaledInstance(500, -1, Image.SCALE_DEFAULT));
				else
				{
					thumbnail = imageicon;
				}
		}

		public void propertyChange(PropertyChangeEvent propertychangeevent)
		{
			boolean update = false;
			String prop = propertychangeevent.getPropertyName();
			if(JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop))
			{
				file = null;
				update = true;
			} else
			if(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop))
			{
				file = (File)propertychangeevent.getNewValue();
				update = true;
			}
			if(update)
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
				// Centres the thumbnail, but keeps it at least 5 pixels from the left edge and
				// never above the top.
				int x = getWidth() / 2 - thumbnail.getIconWidth() / 2;
				int y = getHeight() / 2 - thumbnail.getIconHeight() / 2;
				if(y < 0)
					y = 0;
				if(x < 5)
					x = 5;
				thumbnail.paintIcon(this, g, x, y);
			}
		}
	}
