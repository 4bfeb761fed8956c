/*
 * An empty, non-resizable 320 by 250 "Video Settings" window with a BorderLayout content pane that
 * exits the application when closed.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;

import javax.swing.JFrame;

class VideoSettingsFrame extends JFrame
{
	
		public VideoSettingsFrame()
		{
			super("Video Settings");
		
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			this.setResizable(false);
			this.setSize(320, 250);
			
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.getContentPane().setLayout(new BorderLayout());
		}
		
}
