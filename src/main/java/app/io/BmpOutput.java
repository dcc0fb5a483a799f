package app.io;

import javax.imageio.ImageIO;

/**
 * Prepares <code>ImageWriterOutput</code> for bmp export.
 */
public class BmpOutput extends ImageWriterOutput
{
	public BmpOutput()
	{
		// Takes the first writer for the suffix; if there is none, throws NoSuchElementException.
		super(ImageIO.getImageWritersBySuffix("bmp").next());
	}

}
