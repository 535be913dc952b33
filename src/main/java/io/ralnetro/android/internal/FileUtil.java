/*
 * Whole-file UTF-8 text reading and writing. A read failure becomes null instead of an exception,
 * while a write failure is thrown to the caller.
 */
package io.ralnetro.android.internal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
	private FileUtil() {
	}

	/**
	 * The file's UTF-8 text, or null when it can't be read.
	 */
	public static String readString(File file) {
		try {
			final InputStream in = new FileInputStream(file);
			try {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				final byte[] buffer = new byte[4096];
				// Copies 4096 bytes at a time until read returns -1, so files of any size are read
				// whole.
				for (int n; (n = in.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				// Decodes only once all bytes are collected, so a multi-byte character split
				// across two chunks still decodes correctly.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing file, a read error or an error from close all give null.
			return null;
		}
	}

	public static void writeString(File file, String text) throws IOException {
		// Creates the file or truncates an existing one, so the new text replaces the old content
		// entirely; a null text throws before anything is written.
		final OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
