/*
 * Encodes Bitmaps as lossless PNG on write and decodes them on read, running each decode as a
 * BitmapDecodeTask through Computations.
 */
package io.ralnetro.android.internal;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapSerializer implements StreamCodec {
	public static final BitmapSerializer INSTANCE = new BitmapSerializer();

	private BitmapSerializer() {
	}

	@Override
	public final void write(OutputStream stream, Object object) {
		final Bitmap bitmap = (Bitmap) object;
		// A failed compress is turned into an unchecked RuntimeException instead of a return
		// value.
		if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream))
			throw new RuntimeException();
	}

	@Override
	public final Object read(InputStream stream) {
		return decodeBitmap(stream);
	}

	public final Bitmap decodeBitmap(InputStream stream) {
		try {
			return (Bitmap) Computations.run(new BitmapDecodeTask(this, stream));
		} catch (OutOfMemoryError ignored) {
			// Running out of memory while decoding yields null, so callers of read and
			// decodeBitmap must handle a null Bitmap.
			return null;
		}
	}
}
