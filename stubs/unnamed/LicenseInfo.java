package unnamed;

/**
 *  Stand-in for the licence check, which is not rebuilt here: never registered.
 */
public class LicenseInfo
 {
    /**
     *  @return     Whether the program is registered: always false.
     */
    public boolean isRegistered()
	{
	return (false);
	}
    }
