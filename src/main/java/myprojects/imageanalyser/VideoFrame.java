/*
 * A non-resizable "Video Settings" window that exits the application when closed; pack runs last,
 * so its size comes from its content.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;

import javax.swing.JFrame;

class VideoFrame extends JFrame
{
	
		public VideoFrame()
		{
			super("Video Settings");
			
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
			this.setResizable(false);
			this.setSize(320, 250);
			
			this.getContentPane().setLayout(new BorderLayout());
			
			
			this.pack();
			
			
		}

}
