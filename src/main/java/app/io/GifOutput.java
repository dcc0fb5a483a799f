/*
 * Configures the ImageIO-based image export with the first registered gif writer and enables
 * transparent-background support.
 */
package app.io;

import javax.imageio.ImageIO;

/**
 * Prepares <code>ImageWriterOutput</code> for gif export.
 */
public class GifOutput extends ImageWriterOutput
{
	public GifOutput()
	{
		super(ImageIO.getImageWritersBySuffix("gif").next());
	}
	protected boolean usesTransparency()
	{
		return true;
	}
}
