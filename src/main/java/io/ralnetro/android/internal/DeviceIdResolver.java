/*
 * Resolves a persistent device id from an internal file and an optional external copy. It creates
 * a random UUID when neither file holds one, and mirrors the id into whichever file lacks it.
 * Write failures are ignored.
 */
package io.ralnetro.android.internal;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public final class DeviceIdResolver {

    public static String resolveDeviceId(File baseFile, File sdCardBase) {

        String installationId = null;
        String externalId = null;

        if (baseFile.exists())
            installationId = TextUtil.normalize(FileUtil.readString(baseFile));

        if (sdCardBase != null && sdCardBase.exists())
            externalId = TextUtil.normalize(FileUtil.readString(sdCardBase));

        // The internal file is missing or its normalized content is null.
        if (installationId == null) {
            if (externalId == null) {
                // Neither file has an id, so a new random UUID is written to the external file if
                // one is given.
                externalId = UUID.randomUUID().toString();

                if (sdCardBase != null) {
                    try {
                        FileUtil.writeString(sdCardBase, externalId);
                    } catch (IOException ignored) {
                    }
                }

            }
            try {
                // The external or new id is copied into the internal file.
                FileUtil.writeString(baseFile, externalId);
            } catch (IOException ignored) {
            }

            // Reading back confirms the write, but the method returns externalId either way.
            if (externalId.equals(FileUtil.readString(baseFile)))
                installationId = externalId;
        } else {
            // The internal id exists, so it is copied to the external file when that file held
            // none.
            if (externalId == null && sdCardBase != null) {
                try {
                    FileUtil.writeString(sdCardBase, installationId);
                } catch (IOException ignored) {
                }
            }

            externalId = installationId;
        }

        // The internal id wins whenever present; otherwise the result is the external id or the
        // new UUID.
        return externalId;
    }

}
