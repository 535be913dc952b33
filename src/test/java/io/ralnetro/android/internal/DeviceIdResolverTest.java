/*
 * Checks that DeviceIdResolver keeps one UUID across two files. It writes a new one to both,
 * restores a deleted copy from the other file, and replaces a blank file with the surviving id.
 */
package io.ralnetro.android.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.UUID;

public class DeviceIdResolverTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void oneIdIsKeptInBothFiles() throws Exception {
		File inside = new File(folder.getRoot(), "inside");
		File sd = new File(folder.getRoot(), "sd");

		String created = DeviceIdResolver.resolveDeviceId(inside, sd);
		// UUID.fromString throws unless the created id has UUID form.
		assertNotNull(UUID.fromString(created));
		assertEquals(created, FileUtil.readString(inside));
		assertEquals(created, FileUtil.readString(sd));

		sd.delete();
		// With one copy deleted, the remaining file supplies the id and the missing copy is
		// rewritten.
		assertEquals(created, DeviceIdResolver.resolveDeviceId(inside, sd));
		assertEquals(created, FileUtil.readString(sd));

		FileUtil.writeString(inside, "  \n");
		// Whitespace-only content is not taken as an id; the id from the other file wins and
		// overwrites it.
		assertEquals(created, DeviceIdResolver.resolveDeviceId(inside, sd));
		assertEquals(created, FileUtil.readString(inside));
	}
}
