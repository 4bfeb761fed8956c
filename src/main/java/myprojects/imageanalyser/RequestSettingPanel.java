/*
 * Builds a settings form for the request subject and the polling interval, filled in from Settings
 * and written back by doOk. Labels sit in a west column and inputs in a center column, both
 * one-column grids with equal gaps, so each label lines up with its input.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

class RequestSettingPanel extends JPanelAbstractDoOK
{
    
    JTextField tfSubject;
    SpinnerNumberModel modelTime;
    JSpinner checkForReq;

/**
 * Constructs a panel for the request subject and the check interval.
 */
    public RequestSettingPanel()
    {
        
        tfSubject = new JTextField(Settings.getProperty("req-subject"),20);
        // The spinner allows 60 to 3600 seconds in steps of 60 and starts at 120 when no value is
        // stored.
        modelTime = new SpinnerNumberModel(new Integer(120), new Integer(60), new Integer(3600), new Integer(60));
        checkForReq = new JSpinner(modelTime);
        Integer nb = Settings.getPropertyInteger("req-check-second");
        // A stored interval replaces the default 120 only when getPropertyInteger returns a
        // non-null value.
        if(nb != null)
        {
            checkForReq.setValue(nb);
        }
        JLabel lSubject = new JLabel("Subject ");
        JLabel lEach = new JLabel("Check for request each(sec)");
        JPanel p1 = new JPanel();
        p1.setLayout(new GridLayout(0,1,5,5));
        p1.add(lSubject);
        p1.add(lEach);
        JPanel p2 = new JPanel();
        p2.setLayout(new GridLayout(0,1,5,5));
        p2.add(tfSubject);
        p2.add(checkForReq);
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
        p.setLayout(new BorderLayout());
        p.add(BorderLayout.WEST, p1);
        p.add(BorderLayout.CENTER, p2);
        super.add(p);    
    
    }



/**
 * Stores the modified parameters into the settings and returns true.
 */
    public boolean doOk()
    {
        Settings.setProperty("req-subject", tfSubject.getText());
        // Saves the spinner value in its string form, so 180 is stored as "180".
        Settings.setProperty("req-check-second", checkForReq.getValue().toString());
        return true;
    }
    

}
