/*
 * Wraps a caller-supplied panel in a modal dialog with a right-aligned Cancel/Ok row, and builds
 * and shows it entirely from the constructor. Cancel always closes the dialog, while Ok closes it
 * only when the panel's doOk returns true, so the panel can keep the dialog open.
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

/** Universal class of some dialog windows */

class SettingsWindow extends JDialog {
    JPanelAbstractDoOK contentPanel = null;

    public SettingsWindow( JFrame frame, String title, JPanelAbstractDoOK panel ) {

        super( frame, title, true );
        
        contentPanel = panel;

        // With native decorations removed, the FRAME style lets the Swing look and feel draw the
        // title bar and border.
        setUndecorated( true );
        getRootPane().setWindowDecorationStyle( JRootPane.FRAME );
        
        setLocationRelativeTo( frame );

        getContentPane().add( contentPanel, BorderLayout.CENTER );

        JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT, 20,5 ) );
        JButton cancelButton, okButton;

        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent ev ) {

                dispose();
                
            }
        });

        buttonPanel.add( cancelButton );
        
        okButton = new JButton("     Ok     ");
        okButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent ev ) {

                if( contentPanel.doOk() ) {
                	dispose();
                	}
            }
        } );

        buttonPanel.add( okButton );

        getContentPane().add( buttonPanel, BorderLayout.SOUTH );

        pack();
        // The dialog is modal, so this call blocks and the constructor returns only after one of
        // the buttons has disposed the dialog.
        setVisible( true );
    }
}
