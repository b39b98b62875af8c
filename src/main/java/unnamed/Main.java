package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

/**
 *  Starts the help window: [-restricted] [topic, such as faq.html#q3].
 *  The program ends when the window is hidden.
 */
public final class Main
 {
    /**
     *  Make the context of a session.
     *
     *  @param  args    The options.
     *  @return         The context, with the licence, the shop, the browser
     *                  command from BROWSER and the topic to show.
     */
    static AppContext createContext(String[] args)
	{
	boolean restricted = false;
	String topic = null;
	for ( int i = 0; i < args.length; i++ )
	    {
	    if ( "-restricted".equals(args[i]) )
		restricted = true;
	    else
		topic = args[i];
	    }

	AppContext context = new AppContext(restricted);
	context.put("PROP_LK_LK", new LicenseInfo());
	context.put("PROP_ONLNSHP", new ShopPanel(context));
	context.put(ExternalBrowser.COMMAND, System.getenv("BROWSER"));
	HelpFrame.storeContext(context, topic, null);
	return (context);
	}


    /**
     *  Show the help window on the event thread.
     *
     *  @param  args    The options.
     */
    public static void main(final String[] args)
	{
	SwingUtilities.invokeLater(() ->
	    {
	    try
		{
		HelpFrame frame = new HelpFrame(createContext(args));
		frame.addComponentListener(new ComponentAdapter()
		    {
		    public void componentHidden(ComponentEvent e)
			{
			System.exit(0);
			}
		    });
		frame.setVisible(true);
		}
	    catch ( RuntimeException ex )
		{
		// Such as missing help files, which the frame has shown in a dialog.
		ex.printStackTrace();
		System.exit(1);
		}
	    });
	}
    }
