package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 *  Action that closes the help frame.
 */
final class CloseAction extends AbstractAction
 {
    /**
     *  The frame to close.
     */
    private HelpFrame frame;


    /**
     *  @param  frame   The frame to close.
     */
    CloseAction(HelpFrame frame)
	{
	this.frame = frame;
	}


    /**
     *  Close the frame.
     *
     *  @param  e   ActionEvent being handled.
     */
    public void actionPerformed(ActionEvent e)
	{
	frame.close();
	}
    }
