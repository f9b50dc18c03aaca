/*
 * Gates java.io file calls made under the "io.sentry" key: each method logs a debug line, asks
 * FilesBridge.isFilesEnabled("io.sentry") on that call, and then either performs the real
 * operation or falls back. Fallbacks are false for checks, an empty string or array for lookups,
 * and FileNotFoundException for anything that opens a file. Output streams are handed to
 * CreativeInfoManager.a together with the path before being returned.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;

public class SentryFilesBridge {
    public static boolean fileCanRead(File file) {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileCanRead(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return file.canRead();
        } else {
            
            return false;
        }
    }

    public static boolean fileCanWrite(File file) {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileCanWrite(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return file.canWrite();
        } else {
            
            return false;
        }
    }

    /**
     * Nothing is deleted when access is disabled, and the false result looks the same as a failed
     * File.delete.
     */
    public static boolean fileDelete(File file) {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return file.delete();
        } else {
            
            return false;
        }
    }

    public static boolean fileExists(File file) {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return file.exists();
        } else {
            
            return false;
        }
    }

    /**
     * The disabled branch returns a zero-length string rather than the path, so an empty result
     * does not prove the File itself had an empty path.
     */
    public static String fileGetPath(File file) {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return file.getPath();
        } else {
            
            return new String();
        }
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return new FileInputStream(file);
        } else {
            
            throw new FileNotFoundException();
        }
    }

    /**
     * File.listFiles returns null when the path is not a readable directory, while only the
     * disabled branch yields an empty array, so null and empty mean different things here.
     */
    public static File[] fileListFiles(File file) {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return file.listFiles();
        } else {
            
            return new File[0];
        }
    }

    /**
     * Returns false when disabled without creating any directory level; on the enabled path false
     * can also mean the directory already existed, as File.mkdirs reports.
     */
    public static boolean fileMkdirs(File file) {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return file.mkdirs();
        } else {
            
            return false;
        }
    }

    /**
     * Opening happens before CreativeInfoManager.a sees the stream, so on the enabled path the
     * file is already created or truncated by the time that call runs.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        String tag = "SentryFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            FileOutputStream fos = new FileOutputStream(file);
            return CreativeInfoManager.a( "io.sentry", file.getPath() , fos );
        } else {
            
            throw new FileNotFoundException();
        }
    }

    /**
     * Unlike fileOutputStreamCtor, the reader is returned exactly as constructed with no
     * CreativeInfoManager call, and the disabled case throws the same exception type a missing
     * file would.
     */
    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        String tag = "SentryFiles";


        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SentryFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");
        if (FilesBridge.isFilesEnabled("io.sentry")) {
            return new FileReader(file);
        } else {

            throw new FileNotFoundException();
        }
    }
}
