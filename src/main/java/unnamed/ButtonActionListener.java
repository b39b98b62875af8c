package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Listener of the Customer Support button: shows the customer support page.
 */
final class ButtonActionListener implements ActionListener
 {
    /**
     *  The frame showing the page.
     */
    private HelpFrame frame;


    /**
     *  @param  frame   The frame showing the page.
     */
    ButtonActionListener(HelpFrame frame)
	{
	this.frame = frame;
	}


    /**
     *  Show the customer support page.
     *
     *  @param  e   ActionEvent being handled.
     */
    public void actionPerformed(ActionEvent e)
	{
	frame.contentPane.loadFile("customersupport.html", false);
	}
    }
