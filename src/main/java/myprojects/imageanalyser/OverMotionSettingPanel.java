/*
 * Edits two detector settings: an over-motion pixel count that can be switched on or off, and how
 * many images pass between reference images. The constructor builds spinners with defaults, then
 * replaces them with saved values when Settings has them. doOk writes all three values back as
 * strings. The check box's item listener enables or disables the count label and spinner.
 */
package myprojects.imageanalyser;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

class OverMotionSettingPanel extends JPanelAbstractDoOK implements ItemListener
{
    
    JCheckBox activeOverMotion;
    SpinnerNumberModel modelOverMotion;
    JSpinner sOverMotion;
    JLabel lOverMotion;
    SpinnerNumberModel modelRefImg;
    JSpinner sRefImg;

/**
 * Constructs a panel for the over motion and reference image settings.
 */
    public OverMotionSettingPanel()
    {
        
        activeOverMotion = new JCheckBox();
        activeOverMotion.addItemListener(this);
        // Default 150, bounds 50 to 1000, and the arrows move by 50, so 150 becomes 200.
        modelOverMotion = new SpinnerNumberModel(new Integer(150), new Integer(50), new Integer(1000), new Integer(50));
        sOverMotion = new JSpinner(modelOverMotion);
        // Default 5, bounds 2 to 500, step 1.
        modelRefImg = new SpinnerNumberModel(new Integer(5), new Integer(2), new Integer(500), new Integer(1));
        sRefImg = new JSpinner(modelRefImg);
        // The label must exist before setSelected below, because selecting the box fires
        // itemStateChanged, which touches it.
        lOverMotion = new JLabel("Over motion in nb pixels:");

        boolean active =Settings.getPropertyBoolean("over-motion-active"); 
        activeOverMotion.setSelected(active);
        // Called explicitly because setSelected(false) on a new box fires no item event, so the
        // listener alone would leave the controls enabled.
        setState(activeOverMotion.isSelected());
        
        // A null result means no saved value, so the spinner keeps its default.
        Integer nb = Settings.getPropertyInteger("over-motion-nb");
        if(nb != null)
        {
            sOverMotion.setValue(nb);
        }

        Integer refimg = Settings.getPropertyInteger("ref-image-each");
        if(refimg != null)
        {
            sRefImg.setValue(refimg);
        }
        
        
        
        
        // Two single-column grids set side by side: the left one holds the check box with its
        // label and the reference label, the right one holds the matching spinners row for row.
        JPanel pl = new JPanel();
        pl.add(activeOverMotion);
        pl.add(lOverMotion);
        JLabel lRI = new JLabel("Image ref each (nb Image):");
        JPanel p1 = new JPanel();
        p1.setLayout(new GridLayout(0,1,5,5));
        p1.add(pl);

        p1.add(lRI);

        JPanel p2 = new JPanel();
        p2.setLayout(new GridLayout(0,1,5,5));
        p2.add(sOverMotion);
        p2.add(sRefImg);

        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
        p.setLayout(new BorderLayout());
        p.add(BorderLayout.WEST, p1);
        p.add(BorderLayout.CENTER, p2);
        
        super.add(p);    
    
    }

/**
 * Enables the over motion setting while the check box is selected.
 */
    public void itemStateChanged(ItemEvent itemEvent)
    {
        // Any change other than SELECTED, that is a deselect, disables the controls.
        if(itemEvent.getStateChange() == ItemEvent.SELECTED)
        {
            setState(true);
        }
        else
        {
            setState(false);
        }
    }
    

    /**
     * Only the count label and spinner change state; the check box and the reference spinner stay
     * enabled.
     */
    private void setState(boolean active)
    {
        lOverMotion.setEnabled(active);
        sOverMotion.setEnabled(active);
    }


/**
 * Stores the modified parameters into the settings and returns true.
 */
    public boolean doOk()
    {
        // The count is saved even while disabled, as text such as "150"; the flag is saved as
        // "true" or "false".
        Settings.setProperty("over-motion-nb", sOverMotion.getValue().toString());
        Settings.setProperty("over-motion-active", new Boolean(activeOverMotion.isSelected()).toString());
        Settings.setProperty("ref-image-each", sRefImg.getValue().toString());
        // Returns true unconditionally, after writing all three values.
        return true;
    }
    

}
