package app.handler;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;

/**
 * Writes JPEG pictures with the first "jpg" ImageIO writer, at a set compression quality.
 */
public class JpgWriter extends ImageIoWriter
{
	private float quality = 0.75f;

	public JpgWriter()
	{
		super(ImageIO.getImageWritersBySuffix("jpg").next());
	}

	/**
	 * The compression quality, from 0 (smallest file) to 1 (best picture).
	 */
	public void setQuality(float quality)
	{
		this.quality = quality;
	}

	protected ImageWriteParam createWriteParam()
	{
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(quality);
		return param;
	}
}
