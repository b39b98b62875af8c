package unnamed;

import java.io.IOException;

/**
 *  Launcher of the browser command that the context names, for web links.
 */
final class ExternalBrowser
 {
    /**
     *  Context key of the browser command.
     */
    static final String COMMAND = "PROP_BROWSER";

    /**
     *  The browser command.
     */
    private String command;


    /**
     *  @param  command     The browser command.
     */
    private ExternalBrowser(String command)
	{
	this.command = command;
	}


    /**
     *  @param  context     AppContext naming the browser command.
     *  @return             A launcher for the command, or null when it names none.
     */
    static ExternalBrowser createFor(AppContext context)
	{
	String command = (String)context.get(COMMAND);
	if ( command == null || command.length() == 0 )
	    {
	    return (null);
	    }
	return (new ExternalBrowser(command));
	}


    /**
     *  Run the browser command with a URL.
     *
     *  @param  url     The URL to open.
     */
    void open(String url)
	{
	try
	    {
	    new ProcessBuilder(command, url).inheritIO().start();
	    }
	catch ( IOException ex )
	    {
	    System.err.println(ScreenUtil.getErrorPrefix() + ex.getMessage());
	    }
	}
    }
