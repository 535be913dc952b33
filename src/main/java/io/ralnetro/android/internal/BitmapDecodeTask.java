/*
 * Wraps one bitmap decode as a Computation, which BitmapSerializer.decodeBitmap runs through
 * Computations.run.
 */
package io.ralnetro.android.internal;

import android.graphics.BitmapFactory;

import java.io.InputStream;

final class BitmapDecodeTask implements Computation {

	final BitmapSerializer decoder;
	final InputStream stream;

	BitmapDecodeTask(BitmapSerializer decoder, InputStream stream) {
		this.decoder = decoder;
		this.stream = stream;
	}

	@Override
	public final Object call() {
		// Wraps the stream in WrappedInputStream before decoding unless it already is one, so a
		// stream is never wrapped twice.
		return (stream instanceof WrappedInputStream) ? BitmapFactory.decodeStream(stream) : BitmapFactory
		        .decodeStream(new WrappedInputStream(stream));
	}
}
