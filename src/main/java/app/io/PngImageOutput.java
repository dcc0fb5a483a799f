/*
 * Configures the ImageIO-based image export with the first registered png writer and enables
 * transparent-background support.
 */
package app.io;

import javax.imageio.ImageIO;

/**
 * Prepares <code>ImageWriterOutput</code> for png export.
 */
public class PngImageOutput extends ImageWriterOutput
{
	public PngImageOutput()
	{
		super(ImageIO.getImageWritersBySuffix("png").next());
	}
	protected boolean usesTransparency()
	{
		return true;
	}
}
