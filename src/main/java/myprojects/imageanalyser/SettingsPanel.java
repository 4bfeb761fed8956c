/*
 * Builds a panel of labelled text fields for e-mail settings, placed on the left side of a
 * BorderLayout. The fields are public so other code can read or fill their values. A nested
 * builder separately makes a menu bar with four top-level menus.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/** Class for 'Settings' panel */

class SettingsPanel extends JPanel {
    /**
     * Creates a menu bar holding Settings, Alarms, Help and About menus in that order. It adds no
     * items to them, and getMenuBar returns the same bar each time.
     */
    class MenuBuilder {
        private JMenuBar menuBar = new JMenuBar();

        public MenuBuilder() {
            JMenu settingsMenu = new JMenu("Settings");
            JMenu alarmsMenu = new JMenu("Alarms");
            JMenu helpMenu = new JMenu("Help");
            JMenu aboutMenu = new JMenu("About");

            menuBar.add(settingsMenu);
            menuBar.add(alarmsMenu);
            menuBar.add(helpMenu);
            menuBar.add(aboutMenu);
        }

        public JMenuBar getMenuBar() {

            return menuBar;
        }
    }
    
    /**
     * Public so that code outside the panel reads and sets the entered server, user, recipient and
     * subject values directly; 30 is the preferred width in columns.
     */
    public JTextField smtpServerField = new JTextField(30),
    popServerField = new JTextField(30),
    userField = new JTextField(30);
    /**
     * The password field masks its text on screen.
     */
    public JPasswordField passwordField = new JPasswordField(30);
    public JTextField toField = new JTextField(30),
    subjectField = new JTextField(30);
    
    public SettingsPanel() {
        super( new BorderLayout() );
        
        JLabel smtpServerLabel = new JLabel("SMTP e-mail server"),
        popServerLabel = new JLabel("POP e-mail server"),
        userLabel = new JLabel("User name"),
        passwordLabel = new JLabel("Password"),
        toLabel = new JLabel("Send e-mail TO"),
        subjectLabel = new JLabel("e-mail subject");
        
        // Zero rows with two columns lets the grid grow one row per pair, so each label must be
        // added directly before its field to sit beside it.
        GridLayout gl = new GridLayout( 0, 2 );
        JPanel emailPanel = new JPanel( gl );
        
        emailPanel.add(smtpServerLabel);
        emailPanel.add(smtpServerField);
        emailPanel.add(popServerLabel);
        emailPanel.add(popServerField);
        emailPanel.add(userLabel);
        emailPanel.add(userField);
        emailPanel.add(passwordLabel);
        emailPanel.add(passwordField);
        emailPanel.add(toLabel);
        emailPanel.add(toField);
        emailPanel.add(subjectLabel);
        emailPanel.add(subjectField);
        
        Border etchedRaised = BorderFactory.createEtchedBorder( EtchedBorder.RAISED );
        TitledBorder titled = BorderFactory.createTitledBorder( etchedRaised, "E-mail settings" );
        emailPanel.setBorder( titled );
        
        // WEST keeps the form at its preferred width on the left instead of stretching it across
        // the panel.
        this.add( emailPanel, BorderLayout.WEST );
    }
}
