/*
 * A panel whose checkbox turns on a limit: a maximum number of alarms within a number of seconds.
 * The values are stored through Settings under keys built from prefix. The constructor restores
 * the saved state and values, and save writes the current ones back under the same three keys. The
 * checkbox enables or disables the spinners and their labels together.
 */
package myprojects.imageanalyser;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

class LimiterPanel extends JPanel implements ItemListener {

	String prefix = null;
	JCheckBox activeLimitCheck = new JCheckBox("Active limit");
	   /**
	    * Alarm count starts at 1, with a range of 1 to 99 and a step of 1.
	    */
	   SpinnerNumberModel modelNbAlarm = new SpinnerNumberModel(new Integer(1), 
	                                                                 new Integer(1), 
	                                                                 new Integer(99), 
	                                                                 new Integer(1));
	   JSpinner nbAlarm = new JSpinner(modelNbAlarm);
	   /**
	    * Duration starts at 10 seconds, with a range of 1 to 3600 and a step of 5.
	    */
	   SpinnerNumberModel modelSec = new SpinnerNumberModel(new Integer(10), 
            															new Integer(1), 
            															new Integer(3600),
            															new Integer(5)      );
   
	   JSpinner durationSec = new JSpinner(modelSec);
	   JLabel lNbAlarm = new JLabel("maximum alarm");
	   JLabel lDuration = new JLabel(" during");
	   JLabel lTimeUnit = new JLabel("Seconds");
    
	public LimiterPanel(String prefix) {		
        super(new GridLayout(0, 1, 5, 5));
        this.prefix = prefix;        
        // The listener is added before the saved state is applied, so restoring a selected state
        // fires itemStateChanged. The explicit setState call below covers an unselected state,
        // which fires no event.
        activeLimitCheck.addItemListener(this);
        //Init the Panel state with saved settings
        boolean isLimitActive = Settings.getPropertyBoolean(this.prefix + "-limit");
        activeLimitCheck.setSelected(isLimitActive);
        this.setState(activeLimitCheck.isSelected());
        Integer nbAlarmSaved = Settings.getPropertyInteger(this.prefix + "-limit-nbalarm");
        // A null result leaves the spinner at its model's default.
        if (nbAlarmSaved != null)
        	nbAlarm.setValue(nbAlarmSaved);
        Integer durationSecSaved =  Settings.getPropertyInteger(this.prefix + "-limit-second");
        if (durationSecSaved != null)
        	durationSec.setValue(durationSecSaved);
        // set panel
        JPanel spinnerPanel = new JPanel();
        spinnerPanel.add(lNbAlarm);
        spinnerPanel.add(nbAlarm);
        spinnerPanel.add(lDuration);
        spinnerPanel.add(durationSec);
        spinnerPanel.add(lTimeUnit);
        this.add(activeLimitCheck);
        this.add(spinnerPanel);
        this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
	       if (e.getStateChange() == ItemEvent.SELECTED) setState(true);
	       else setState(false);
	   
	}
	private void setState(boolean state) {
		 this.nbAlarm.setEnabled(state);
		 this.durationSec.setEnabled(state);
		 this.lNbAlarm.setEnabled(state);
		 this.lDuration.setEnabled(state);
		 this.lTimeUnit.setEnabled(state);
	}
	
	public void save() {
		// Writes "true" or "false" and the spinner values as text, under the keys the constructor
		// reads.
		Settings.setProperty(this.prefix + "-limit" ,new Boolean(activeLimitCheck.isSelected()).toString()); 
		Settings.setProperty(this.prefix + "-limit-nbalarm",this.nbAlarm.getValue().toString());
		Settings.setProperty(this.prefix + "-limit-second",this.durationSec.getValue().toString());
	}
}
