package app.handler;

/**
 * Settings of a JPEG export; JpgOutput keeps one and the quality is set on the JpgWriter.
 */
public class JpgExportSettings
{
}
