package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 *  Screen size, placement and error prefixes.
 */
final class ScreenUtil
 {
    /**
     *  @return     Error prefix unique to the calling class: its simple name.
     */
    static String getErrorPrefix()
	{
	String name = new Throwable().getStackTrace()[1].getClassName();
	return (name.substring(name.lastIndexOf('.') + 1) + ": ");
	}


    /**
     *  @return     Width of the screen.
     */
    static int getScreenWidth()
	{
	return (Toolkit.getDefaultToolkit().getScreenSize().width);
	}


    /**
     *  @return     Height of the screen.
     */
    static int getScreenHeight()
	{
	return (Toolkit.getDefaultToolkit().getScreenSize().height);
	}


    /**
     *  @param  c   Component to place.
     *  @return     Its size, centred on the screen.
     */
    static Rectangle getCenteredBounds(Component c)
	{
	return (new Rectangle((getScreenWidth() - c.getWidth()) / 2,
	 (getScreenHeight() - c.getHeight()) / 2, c.getWidth(), c.getHeight()));
	}
    }
