package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AmazonGameCircleFilesBridge {

    /**
     * When files are disabled, the result is false, the same answer as for an unreadable file.
     */
    public static boolean fileCanRead(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileCanRead(Ljava/io/File;)Z");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.canRead();
        } else {
            return false;
        }
    }

    /**
     * When disabled, the result is false, as if the file were not writable.
     */
    public static boolean fileCanWrite(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileCanWrite(Ljava/io/File;)Z");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.canWrite();
        } else {
            return false;
        }
    }

    /**
     * When disabled, nothing is deleted and false is returned, which looks like a failed delete.
     */
    public static boolean fileDelete(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileDelete(Ljava/io/File;)Z");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * When disabled, every file reports as missing.
     */
    public static boolean fileExists(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileExists(Ljava/io/File;)Z");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.exists();
        } else {
            return false;
        }
    }

    /**
     * When disabled, a new empty string is returned instead of the name, never null.
     */
    public static String fileGetName(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.getName();
        } else {
            return new String();
        }
    }

    /**
     * When disabled, a new empty string is returned instead of the path.
     */
    public static String fileGetPath(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.getPath();
        } else {
            return new String();
        }
    }

    /**
     * When disabled, throws a FileNotFoundException with no message. This matches the real
     * constructor's declared exception, and the file is never opened.
     */
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        if (!FilesBridge.isFilesEnabled("com.amazon.ags")) {
            throw new FileNotFoundException();
        } else {
            return new FileInputStream(file);
        }
    }

    /**
     * When disabled, returns 0, the same value File.length gives for a missing file.
     */
    public static long fileLength(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileLength(Ljava/io/File;)J");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.length();
        } else {
            return 0;
        }
    }

    /**
     * When disabled, returns an empty array. File.listFiles can return null for a non-directory,
     * so callers may see both shapes.
     */
    public static File[] fileListFiles(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.listFiles();
        } else {
            return new File[0];
        }
    }

    /**
     * When disabled, no directories are created and false is returned.
     */
    public static boolean fileMkdirs(File file) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileMkdirs(Ljava/io/File;)Z");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.mkdirs();
        } else {
            return false;
        }
    }

    /**
     * The file is opened first, and only then is the stream handed to CreativeInfoManager.a
     * together with the package and the file's path. The caller receives whatever that call
     * returns.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled("com.amazon.ags")) {
            throw new FileNotFoundException();
        } else {
            FileOutputStream fos = new FileOutputStream(file);
            return CreativeInfoManager.a("com.amazon.ags", file.getPath(), fos);
        }
    }

    /**
     * Same as the File overload, but the raw fileName string is passed to CreativeInfoManager.a as
     * the path.
     */
    public static FileOutputStream fileOutputStreamCtor(String fileName) throws FileNotFoundException {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled("com.amazon.ags")) {
            throw new FileNotFoundException();
        } else {
            FileOutputStream fos = new FileOutputStream(fileName);
            return CreativeInfoManager.a("com.amazon.ags", fileName, fos);
        }
    }

    /**
     * The gate is checked on every write, not only when the stream is opened, so a stream opened
     * while enabled fails with IOException once access is turned off.
     */
    public static void fileOutputStreamWrite(FileOutputStream fos, byte[] b) throws IOException {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[B)V");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            fos.write(b);
        } else {
            throw new IOException();
        }
    }

    /**
     * Offset and length go straight to FileOutputStream.write, which checks their range. The
     * disabled branch throws before any check.
     */
    public static void fileOutputStreamWrite(FileOutputStream fos, byte[] b, int off, int len) throws IOException {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            fos.write(b, off, len);
        } else {
            throw new IOException();
        }
    }

    /**
     * When disabled, no rename happens and false is returned.
     */
    public static boolean fileRenameTo(File file, File dest) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");

        if(FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.renameTo(dest);
        } else {
            return false;
        }
    }

    /**
     * When disabled, permissions are left unchanged and false is returned.
     */
    public static boolean fileSetWritable(File file, boolean writable) {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->fileSetWritable(Ljava/io/File;Z)Z");

        if(FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return file.setWritable(writable);
        } else {
            return false;
        }
    }

    /**
     * The mode string s is passed through unchanged. When disabled, a messageless
     * FileNotFoundException is thrown and nothing is opened.
     */
    public static RandomAccessFile randomAccessFileCtor(File file, String s) throws FileNotFoundException {
        Logger.d("AmazonGameCircleFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonGameCircleFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");

        if (FilesBridge.isFilesEnabled("com.amazon.ags")) {
            return new RandomAccessFile(file, s);
        } else {
            throw new FileNotFoundException();
        }
    }

}
