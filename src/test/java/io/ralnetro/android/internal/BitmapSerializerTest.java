/*
 * Checks that BitmapSerializer round-trips a bitmap through a byte stream. The same bytes saved to
 * a file must also decode through BitmapContentHandler from a file URL connection.
 */
package io.ralnetro.android.internal;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapSerializerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void pngWrittenReadsBackFromStreamAndUrlConnection() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 7 by 3 bitmap is used because its different width and height would expose swapped
		// dimensions.
		BitmapSerializer.INSTANCE.write(png, Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888));

		Bitmap read = (Bitmap) BitmapSerializer.INSTANCE.read(new ByteArrayInputStream(png.toByteArray()));
		assertEquals(7, read.getWidth());
		assertEquals(3, read.getHeight());

		File file = folder.newFile("icon.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			png.writeTo(out);
		}
		// Reads the same encoded bytes through a URL connection instead of a plain stream.
		Bitmap fromUrl = BitmapContentHandler.readBitmap(file.toURI().toURL().openConnection());
		assertEquals(7, fromUrl.getWidth());
	}
}
