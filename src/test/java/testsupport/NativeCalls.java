/*
 * Reads the calls the native engine logged, one per line, from a UTF-8 file. The path comes from
 * the potter.native.log system property and defaults to target/native-calls.log. clear deletes the
 * file, so a later lines call sees only calls made after it.
 */
package testsupport;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/** The calls that the native engine's stand-in (stubs/native/potter.c) received, one line each. */
public final class NativeCalls {
    private NativeCalls() {
    }

    private static Path file() {
        return Paths.get(System.getProperty("potter.native.log", "target/native-calls.log"));
    }

    public static List<String> lines() {
        try {
            // A missing file means no calls, so the result is an empty list rather than an error.
            // Any other read failure becomes an unchecked IllegalStateException.
            return Files.exists(file()) ? Files.readAllLines(file(), StandardCharsets.UTF_8) : Collections.emptyList();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void clear() {
        try {
            Files.deleteIfExists(file());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
