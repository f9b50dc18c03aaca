// Stand-in for the IronSource SDK's internal storage helpers (com.ironsource.sdk.utils.IronSourceStorageUtils, not
// served): reads and writes whole files.
package com.ironsource.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IronSourceStorageUtils {
    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Writes the bytes to the file and returns how many were written. */
    public static int saveFile(byte[] bytes, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return bytes.length;
    }
}
