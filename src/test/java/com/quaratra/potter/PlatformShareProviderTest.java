/*
 * Checks that the provider for authority com.quaratra.potter.share serves a file named by its
 * absolute path: the test writes a file in the app's files directory and reads the same bytes back
 * through the content resolver.
 */
package com.quaratra.potter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformShareProviderTest {

    @Test
    public void sharedFileIsOpenedByItsPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "shot.png");
        Files.write(file.toPath(), "picture".getBytes(StandardCharsets.UTF_8));

        // The absolute path starts with a slash, so appending it gives a URI whose path is exactly
        // the file's path.
        Uri uri = Uri.parse("content://com.quaratra.potter.share" + file.getAbsolutePath());
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            assertEquals("picture", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
