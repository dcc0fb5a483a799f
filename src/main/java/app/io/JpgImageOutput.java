package app.io;

import javax.imageio.ImageIO;

/**
 * Prepares <code>ImageWriterOutput</code> for jpg export.
 */
public class JpgImageOutput extends ImageWriterOutput
{
	public JpgImageOutput()
	{
		// Takes the first writer for the suffix; if there is none, throws NoSuchElementException.
		super(ImageIO.getImageWritersBySuffix("jpg").next());
	}

}
