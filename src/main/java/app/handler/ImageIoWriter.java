package app.handler;

import app.lookup.Graph2D;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes the picture of the graph's current view with a javax.imageio writer, with an alpha
 * channel when transparent.
 */
public class ImageIoWriter extends SelectionWriter
{
	protected final ImageWriter writer;
	private boolean transparent;

	public ImageIoWriter(ImageWriter writer)
	{
		this.writer = writer;
	}

	public void setTransparent(boolean transparent)
	{
		this.transparent = transparent;
	}

	/**
	 * The parameters to write with; null for the writer's defaults.
	 */
	protected ImageWriteParam createWriteParam()
	{
		return null;
	}

	public void write(Graph2D graph, OutputStream out) throws IOException
	{
		BufferedImage image = render(graph, transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		try (ImageOutputStream stream = ImageIO.createImageOutputStream(out))
		{
			writer.setOutput(stream);
			writer.write(null, new IIOImage(image, null, null), createWriteParam());
		}
		out.flush();
	}
}
