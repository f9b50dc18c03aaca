/*
 * Wraps the file operations of the com.loopj.android.http SDK, logging each call and checking
 * FilesBridge.isFilesEnabled before forwarding it to the real File or FileOutputStream. A refused
 * query answers false or 0, while a refused open or write throws, so a blocked download surfaces
 * as an I/O failure. fileOutputStreamWrite checks the flag on every write, so turning the switch
 * off stops a transfer part-way, even on a stream opened while it was on.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AsynchronousHttpClientFilesBridge {

    private static final String SDK_NAME = "com.loopj.android.http";


    public static boolean fileCanWrite(File file) {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileCanWrite(Ljava/io/File;)Z");

        // False makes the target look read-only, so a caller that checks first will not try to
        // write.
        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            return false;
        }

        return file.canWrite();
    }


    public static boolean fileDelete(File file) {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileDelete(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            return false;
        }

        return file.delete();
    }


    public static boolean fileExists(File file) {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileExists(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            return false;
        }

        return file.exists();
    }


    public static long fileLength(File file) {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileLength(Ljava/io/File;)J");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // A refused length of 0 cannot be told apart from a missing or empty file.
            return 0;
        }

        return file.length();
    }


    public static boolean fileMkdirs(File file) {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileMkdirs(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            return false;
        }

        return file.mkdirs();
    }


    public static FileOutputStream fileOutputStreamCtor(File file, boolean append) throws FileNotFoundException {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            throw new FileNotFoundException();
        }

        return new FileOutputStream(file, append);
    }


    /**
     * The arguments pass straight to FileOutputStream.write, which writes len bytes starting at
     * buffer[offset]. It throws IndexOutOfBoundsException when offset+len exceeds buffer.length;
     * for example, offset 4 and len 8 on a 10-byte buffer asks for byte 11.
     */
    public static void fileOutputStreamWrite(FileOutputStream fileOutputStream, byte[] buffer, int offset, int len) throws IOException {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // Thrown before any byte is written, so the file keeps whatever earlier allowed writes
            // already put there.
            throw new IOException();
        }

        fileOutputStream.write(buffer, offset, len);
    }


    public static boolean fileRenameTo(File file, File newPath) {
        Logger.d("AsynchronousHttpClientFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AsynchronousHttpClientFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // The source keeps its old path and nothing is created at newPath.
            return false;
        }

        return file.renameTo(newPath);
    }
}
