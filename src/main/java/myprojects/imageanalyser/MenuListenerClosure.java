/*
 * Adapts a MenuListener to the AWT ActionListener interface by holding it in a field, and each
 * action event prints a line naming the current thread.
 */
package myprojects.imageanalyser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuListenerClosure
    implements ActionListener
{
    final private MenuListener listener;

    MenuListenerClosure(final MenuListener listener)
    {
        super();
        this.listener = listener;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("AAA Button was pressed, current thread is " + Thread.currentThread().getName());
    }
}
