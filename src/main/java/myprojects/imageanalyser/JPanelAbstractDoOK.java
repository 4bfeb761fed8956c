package myprojects.imageanalyser;

import javax.swing.JPanel;

/**
  * Extend JPanel class, just add a doOK method.
  * Should be implemented on the needed area. 
  */
abstract class JPanelAbstractDoOK extends JPanel {
    public boolean doOk() {
    	return true;
    }
}
