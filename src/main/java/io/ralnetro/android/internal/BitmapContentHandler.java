/*
 * Turns a URLConnection's response body into a Bitmap for java.net content retrieval. getContent
 * delegates to readBitmap, which decodes through the shared BitmapSerializer.
 */
package io.ralnetro.android.internal;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

public final class BitmapContentHandler extends ContentHandler {
	public static final BitmapContentHandler INSTANCE = new BitmapContentHandler();

	@Override
	public final Object getContent(URLConnection connection) throws IOException {
		return readBitmap(connection);
	}

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private BitmapContentHandler() {
	}

	public static Bitmap readBitmap(URLConnection connection) throws IOException {
		final InputStream stream = connection.getInputStream();
		try {
			return BitmapSerializer.INSTANCE.decodeBitmap(stream);
		} finally {
			// Closes the stream even when decoding throws.
			stream.close();
		}
	}
}
