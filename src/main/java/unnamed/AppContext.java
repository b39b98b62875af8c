package unnamed;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 *  Named values of one session of the program, with its texts and
 *  resource names.
 */
public final class AppContext
 {
    /**
     *  The named values; a value may be null.
     */
    private HashMap values = new HashMap();

    /**
     *  Indicator of a restricted session.
     */
    private boolean restricted;


    /**
     *  Construct the context.
     *
     *  @param  restricted  Whether the session is restricted.
     */
    public AppContext(boolean restricted)
	{
	this.restricted = restricted;
	}


    /**
     *  @param  key     Name of the value.
     *  @return         The value, or null.
     */
    public Object get(String key)
	{
	return (values.get(key));
	}


    /**
     *  @param  key     Name of the value.
     *  @param  value   The value, null to clear it.
     */
    public void put(String key, Object value)
	{
	values.put(key, value);
	}


    /**
     *  Like get, but a missing value is an error.
     *
     *  @param  caller  Name of the caller, for the error.
     *  @param  key     Name of the value.
     *  @return         The value.
     */
    public Object getChecked(String caller, String key)
	{
	Object value = values.get(key);
	if ( value == null )
	    {
	    throw new IllegalStateException(caller + ": no value for " + key);
	    }
	return (value);
	}


    /**
     *  @param  bundle  Name of the text bundle.
     *  @param  key     Key of the text.
     *  @return         The text.
     */
    public static String getText(String bundle, String key)
	{
	return (ResourceBundle.getBundle(bundle).getString(key));
	}


    /**
     *  @param  bundle  Name of the text bundle.
     *  @param  key     Key of the MessageFormat pattern.
     *  @param  args    Values for the pattern.
     *  @return         The formatted text.
     */
    public static String getMessage(String bundle, String key, String[] args)
	{
	return (MessageFormat.format(getText(bundle, key), (Object[])args));
	}


    /**
     *  @param  key     Key of the resource name, in resources.properties.
     *  @return         The resource name.
     */
    public static String getResourceName(String key)
	{
	return (getText("resources", key));
	}


    /**
     *  @param  id      Id of the button's label in bundle "app.1".
     *  @return         A new button with that label.
     */
    public JButton getButton(int id)
	{
	return (new JButton(getText("app.1", "button." + id)));
	}


    /**
     *  @return         Whether the session is restricted.
     */
    public boolean isRestricted()
	{
	return (restricted);
	}
    }
