/*
 * Wraps java.io file operations made under the "com.parse" key so that each one first writes a
 * debug log line and then runs only when FilesBridge.isFilesEnabled("com.parse") returns true.
 * Every method checks that flag on its own call, and this class keeps no state, so the answer can
 * change between calls. When the check fails, methods with a boolean, number, string or array
 * result return false, 0, an empty string or an empty array. Methods that return a stream or temp
 * file, and the write call, throw instead. Opened output streams go through CreativeInfoManager.a
 * before the caller gets them.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ParseFilesBridge {
    /**
     * When disabled this returns false, the same answer as for an unreadable file, so callers
     * cannot tell a blocked check from a real permission failure.
     */
    public static boolean fileCanRead(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileCanRead(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.canRead();
        } else {
            
            return false;
        }
    }

    public static boolean fileCanWrite(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileCanWrite(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.canWrite();
        } else {
            
            return false;
        }
    }

    /**
     * Disabled access throws a bare IOException with no message rather than returning null, so
     * callers reach their normal temp-file error path.
     */
    public static File fileCreateTempFile(String prefix, String suffix, File directory) throws IOException {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileCreateTempFile(Ljava/lang/String;Ljava/lang/String;Ljava/io/File;)Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return File.createTempFile(prefix, suffix, directory);
        } else {
            
            throw new IOException();
        }
    }

    /**
     * A false result can mean the key is disabled or that File.delete failed; in the disabled case
     * the file is left untouched.
     */
    public static boolean fileDelete(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.delete();
        } else {
            
            return false;
        }
    }

    /**
     * Disabled access reports false, so the file looks missing even when it is on disk.
     */
    public static boolean fileExists(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.exists();
        } else {
            
            return false;
        }
    }

    /**
     * The disabled branch returns a new zero-length String instead of the real name, so callers
     * get a non-null value either way.
     */
    public static String fileGetName(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.getName();
        } else {
            
            return new String();
        }
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return new FileInputStream(file);
        } else {
            
            throw new FileNotFoundException();
        }
    }

    /**
     * When disabled this returns 0, which matches what File.length gives for a missing or empty
     * file, so a length check alone cannot detect the blocked case.
     */
    public static long fileLength(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.length();
        } else {
            
            return 0;
        }
    }

    /**
     * File.list returns null for a path that is not a directory, but the disabled branch returns
     * an empty array, so callers that test only for null will see an empty listing instead.
     */
    public static String[] fileList(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileList(Ljava/io/File;)[Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.list();
        } else {
            
            return new String[0];
        }
    }

    public static File[] fileListFiles(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.listFiles();
        } else {
            
            return new File[0];
        }
    }

    /**
     * The filter is passed straight to File.listFiles and is never invoked when access is
     * disabled, since the empty array is returned first.
     */
    public static File[] fileListFiles(File file, FilenameFilter fileNameFilter) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.listFiles(fileNameFilter);
        } else {
            
            return new File[0];
        }
    }

    /**
     * Both fileMkdir and fileMkdirs return false when disabled and create nothing; fileMkdirs
     * differs only in also creating missing parent directories on the enabled path.
     */
    public static boolean fileMkdir(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileMkdir(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.mkdir();
        } else {
            
            return false;
        }
    }

    public static boolean fileMkdirs(File file) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.mkdirs();
        } else {
            
            return false;
        }
    }

    /**
     * The file is opened, and per FileOutputStream created or truncated, before
     * CreativeInfoManager.a is called with the key and the path; the caller receives that call's
     * return value rather than fos itself.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            FileOutputStream fos = new FileOutputStream(file);
            return CreativeInfoManager.a( "com.parse", file.getPath() , fos );
        } else {
            
            throw new FileNotFoundException();
        }
    }

    /**
     * The flag is checked again on each write, so a stream opened while access was enabled throws
     * IOException here if access is later disabled, and no bytes are written in that case.
     */
    public static void fileOutputStreamWrite(FileOutputStream fos, byte[] bytes) throws IOException {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[B)V");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            fos.write(bytes);
        } else {
            
            throw new IOException();
        }
    }

    public static boolean fileSetLastModified(File file, long time) {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->fileSetLastModified(Ljava/io/File;J)Z");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return file.setLastModified(time);
        } else {
            
            return false;
        }
    }

    /**
     * The mode string goes unchanged to RandomAccessFile, so an invalid mode fails there with
     * IllegalArgumentException only on the enabled path; the disabled path throws
     * FileNotFoundException without looking at the mode.
     */
    public static RandomAccessFile randomAccessFileCtor(File file, String mode) throws FileNotFoundException {
        String tag = "ParseFiles";
        

        Logger.d(tag + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ParseFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");
        if (FilesBridge.isFilesEnabled("com.parse")) {
            return new RandomAccessFile(file, mode);
        } else {
            
            throw new FileNotFoundException();
        }
    }
}
