/*
 * Wraps the java.io file operations of the com.amazon.insights SDK so each call is logged and then
 * allowed or refused according to FilesBridge.isFilesEnabled for that SDK name. Every method
 * except printWriterCtor logs its own signature and then checks the flag. A refused query returns
 * a neutral value: false, 0, an empty string or an empty array. A refused create, open or writer
 * call throws, so the caller sees the same failure shape as an unwritable or missing file. An
 * allowed call goes unchanged to the real File or stream API, and the methods share no state
 * beyond the constant SDK name.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class AmazonInsightsFilesBridge {

    /**
     * The key every gated method passes to FilesBridge.isFilesEnabled, so one switch governs all
     * file access by this SDK.
     */
    private static final String SDK_NAME = "com.amazon.insights";


    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");

        // Refusal throws a bare IOException rather than returning false, so the caller's existing
        // IOException handling runs as if creation had failed on disk.
        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            throw new IOException();
        }

        return file.createNewFile();
    }


    public static boolean fileDelete(File file) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileDelete(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // To the caller, false looks like an ordinary failed delete, and the file stays in
            // place.
            return false;
        }

        return file.delete();
    }


    public static boolean fileExists(File file) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileExists(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // False makes a present file look absent. A caller that then tries fileCreateNewFile
            // is refused again, this time with an IOException.
            return false;
        }

        return file.exists();
    }


    public static String fileGetName(File file) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // An empty string rather than null, so callers that use the name without a null check
            // keep working.
            return new String();
        }

        return file.getName();
    }


    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        // FileNotFoundException is the exception the FileInputStream constructor itself declares,
        // so call sites need no new throws clause.
        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            throw new FileNotFoundException();
        }

        return new FileInputStream(file);
    }


    public static long fileLength(File file) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileLength(Ljava/io/File;)J");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // 0 is also what File.length returns for a missing file, so a refused call cannot be
            // told apart from an absent or empty one.
            return 0;
        }

        return file.length();
    }


    public static File[] fileListFiles(File file) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // An empty array rather than null. On the enabled path, File.listFiles itself returns
            // null when the path is not a directory or cannot be read.
            return new File[0];
        }

        return file.listFiles();
    }


    public static boolean fileMkdirs(File file) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileMkdirs(Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            return false;
        }

        return file.mkdirs();
    }


    public static FileOutputStream fileOutputStreamCtor(File file, boolean append) throws FileNotFoundException {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // Thrown before the stream is built, so the file is neither created nor truncated,
            // whatever the append flag says.
            throw new FileNotFoundException();
        }

        return new FileOutputStream(file, append);
    }


    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            throw new FileNotFoundException();
        }

        return new FileReader(file);
    }


    public static boolean fileRenameTo(File file, File newPath) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // With false, the source file keeps its old path and newPath is left untouched.
            return false;
        }

        return file.renameTo(newPath);
    }


    public static FileWriter fileWriterCtor(File file, boolean append) throws IOException {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->fileWriterCtor(Ljava/io/File;Z)Ljava/io/FileWriter;");

        if (!FilesBridge.isFilesEnabled(SDK_NAME)) {
            // IOException here matches the checked exception the FileWriter constructor declares.
            throw new IOException();
        }

        return new FileWriter(file, append);
    }


    /**
     * Not gated: only logs and wraps the given Writer, so whether anything reaches a file depends
     * on how that Writer was obtained.
     */
    public static PrintWriter printWriterCtor(Writer w) {
        Logger.d("AmazonInsightsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AmazonInsightsFilesBridge;->printWriterCtor(Ljava/io/Writer;)Ljava/io/PrintWriter;");

        return new PrintWriter(w);
    }
}
