package app.handler.support;

import app.handler.GmlHandler;

/**
 * Switches XGML reading on for {@link GmlHandler}; making it again changes nothing more.
 */
public class XgmlSetup
{
	public XgmlSetup()
	{
		GmlHandler.enableXgml();
	}
}
