/*
 * Wraps a BufferedImage as a JPEG activation DataSource. The constructor encodes the image once
 * into an in-memory buffer, and each later read is served from that buffer.
 */
package myprojects.imageanalyser;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

class DataSourceImage implements DataSource
	{
	private ByteArrayOutputStream outStream = new ByteArrayOutputStream();

	public DataSourceImage(BufferedImage image) throws IOException
		{
		JPEGImageEncoder enc = JPEGCodec.createJPEGEncoder(outStream);
		enc.encode(image);
		outStream.toByteArray();
		}

	/**
	 * Return a ByteArrayInputStream
	 */
	public InputStream getInputStream() throws IOException
		{
		// Each call builds a new stream over a copy of the bytes, so separate readers each start
		// from the first byte.
		return new ByteArrayInputStream(outStream.toByteArray());
		}

	public OutputStream getOutputStream() throws IOException
		{
		// Bytes written here are appended after the encoded image and appear in later input
		// streams.
		return outStream;
		}

	/**
	 * Returns the MIME content type.
	 *
	 */
	public String getContentType()
		{
		return "image/jpeg";
		}

	/**
	 * Return a name for this object.
	 *
	 */
	public String getName()
		{
		return "a_jpeg_image";
		}
	}
