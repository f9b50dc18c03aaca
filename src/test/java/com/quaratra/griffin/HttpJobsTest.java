/*
 * Exercises PlatformUtils' HTTP requests and file downloads against a loopback HttpServer whose
 * single handler picks its answer by path. /file, /bad and /whole serve FILE with an
 * x-amz-meta-md5 header, /echo returns the request body, and any other path is read as the status
 * code to return with no body. Every request is logged into seen with its method, path, Range and
 * User-Agent, which the tests inspect. Setup builds a game activity before resolving the target
 * under PlatformUtils.getStorageDir(). It then deletes the target and its ".dl" temp file, so each
 * download starts clean.
 */
package com.quaratra.griffin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.quaratra.potter.HPGameActivity;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import okhttp3.Response;
import testsupport.NativeCalls;

/** HTTP requests and resumable, MD5-checked downloads, against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {
    /**
     * The served content; resume tests pre-write its first 10 bytes as a partial temp file.
     */
    private static final byte[] FILE = "the whole file, downloaded in one or two parts".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private String base;
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private File target;

    private static String md5(byte[] data) throws Exception {
        // Lowercase hex padded to 32 digits, because BigInteger drops leading zeros; a digest
        // starting with byte 0x0a would otherwise print 31 digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws java.io.IOException {
        // For HttpServer, -1 means no body follows, while 0 would mean a chunked body of unknown
        // length.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String range = ex.getRequestHeaders().getFirst("Range");
            seen.add(ex.getRequestMethod() + " " + path + " range=" + range + " ua=" + ex.getRequestHeaders().getFirst("User-Agent"));
            byte[] request = ex.getRequestBody().readAllBytes();
            try {
                if (path.equals("/file") || path.equals("/bad") || path.equals("/whole")) {
                    // /bad advertises the MD5 of one zero byte, which never matches FILE, so the
                    // client's check must fail.
                    ex.getResponseHeaders().add("x-amz-meta-md5", path.equals("/bad") ? md5(new byte[1]) : md5(FILE));
                    // "/whole" ignores the Range header and always answers with the full body
                    int from = range == null || path.equals("/whole") ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                    // Offset 0 gives 200 and the full body; offset 10 gives 206 and FILE from byte
                    // 10 onward.
                    send(ex, from == 0 ? 200 : 206, java.util.Arrays.copyOfRange(FILE, from, FILE.length));
                } else if (path.equals("/echo")) {
                    ex.getResponseHeaders().add("x-tc-digest", "d1");
                    send(ex, 200, request);
                } else {
                    // "/404" answers 404 with no body; a non-numeric path throws here and ends up
                    // wrapped below.
                    send(ex, Integer.parseInt(path.substring(1)), new byte[0]);
                }
            } catch (Exception e) {
                // Handlers may throw only IOException, so checked digest errors and parse failures
                // are wrapped.
                throw new java.io.IOException(e);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Robolectric.buildActivity(HPGameActivity.class).setup();
        target = new File(PlatformUtils.getStorageDir(), "pack.bin");
        target.delete();
        new File(target + ".dl").delete();
        NativeCalls.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadWritesTheCheckedFile() throws Exception {
        // Besides the content, this checks that the temp file is removed on success and that the
        // User-Agent starts with the package name.
        GriffinHttpClient.GetFileResult result = PlatformUtils.downloadUrl(base + "/file", target.getPath());
        assertEquals(GriffinHttpClient.ResultState.NoError, result.resultState);
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
        assertFalse(new File(target + ".dl").exists());
        assertTrue(seen.get(0).contains("ua=com.quaratra.potter/"));
    }

    @Test
    public void downloadResumesFromTheTempFileAndChecksTheWholeFile() throws Exception {
        // A 10-byte temp file stands for an interrupted download, so the request must resume with
        // "bytes=10-" and get 206.
        Files.write(new File(target + ".dl").toPath(), java.util.Arrays.copyOf(FILE, 10));
        GriffinHttpClient.GetFileResult result = PlatformUtils.downloadUrl(base + "/file", target.getPath());
        assertEquals("GET /file range=bytes=10-", seen.get(0).substring(0, seen.get(0).indexOf(" ua=")));
        assertEquals(206, result.httpStatus);
        assertEquals(GriffinHttpClient.ResultState.NoError, result.resultState);
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void serverIgnoringTheRangeGivesTheWholeFileOnce() throws Exception {
        Files.write(new File(target + ".dl").toPath(), java.util.Arrays.copyOf(FILE, 10));
        // /whole answers 200 with the full body despite the range, so the result must be FILE once
        // rather than 10 bytes followed by the full file.
        GriffinHttpClient.GetFileResult result = PlatformUtils.downloadUrl(base + "/whole", target.getPath());
        assertEquals(GriffinHttpClient.ResultState.NoError, result.resultState);
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void deviceNamesOutsideAsciiStillLetRequestsThrough() throws Exception {
        // The accented model name must not break the request; in the User-Agent each é arrives as
        // '?'.
        ShadowBuild.setModel("Téléphone");
        assertEquals(GriffinHttpClient.ResultState.NoError, PlatformUtils.downloadUrl(base + "/file", target.getPath()).resultState);
        assertTrue(seen.get(0), seen.get(0).contains("T?l?phone"));
    }

    @Test
    public void md5MismatchDropsTheDownload() {
        GriffinHttpClient.GetFileResult result = PlatformUtils.downloadUrl(base + "/bad", target.getPath());
        // On an MD5 mismatch the result is FailedToWriteFile, and neither the target nor the temp
        // file may remain.
        assertEquals(GriffinHttpClient.ResultState.FailedToWriteFile, result.resultState);
        assertFalse(target.exists());
        assertFalse(new File(target + ".dl").exists());
    }

    @Test
    public void httpErrorsEndAsStatusErrors() throws Exception {
        GriffinHttpClient.GetFileResult missing = PlatformUtils.downloadUrl(base + "/404", target.getPath());
        assertEquals(GriffinHttpClient.ResultState.HttpStatusError, missing.resultState);
        assertEquals(404, missing.httpStatus);
        // After a 404 the temp file is expected to still exist.
        assertTrue(new File(target + ".dl").exists());

        // 416: the partial temp file can't be resumed and is dropped
        GriffinHttpClient.GetFileResult range = PlatformUtils.downloadUrl(base + "/416", target.getPath());
        assertEquals(GriffinHttpClient.ResultState.HttpStatusError, range.resultState);
        assertFalse(new File(target + ".dl").exists());
        assertFalse(target.exists());
    }

    @Test
    public void asyncRequestsCallBackWhenTheEnginePolls() throws Exception {
        Future<?> web = PlatformUtils.webRequestAsync(base + "/echo", "a=1", 7L, 3);
        Future<?> download = PlatformUtils.downloadUrlAsync(base + "/file", target.getPath(), 8L);
        // Both requests have finished, yet no callback may reach the engine until
        // processAsyncResults is called.
        web.get();
        download.get();
        assertTrue(NativeCalls.lines().isEmpty());
        PlatformUtils.processAsyncResults();
        assertTrue(NativeCalls.lines().contains("PlatformUtils.WebRequest.doCallback()"));
        assertTrue(NativeCalls.lines().contains("PlatformUtils.DownloaderRequest.doCallback()"));
        // The async web request goes out as POST and carries the same User-Agent that
        // GriffinHttpClient reports.
        assertTrue(seen.contains("POST /echo range=null ua=" + GriffinHttpClient.getUserAgentString()));
    }

    @Test
    public void webRequestsSendTheirMethodAndBody() throws Exception {
        // The lowercase method name goes out as PUT; the echoed body and the x-tc-digest header
        // come back on the response.
        try (Response response = PlatformUtils.webRequest(base + "/echo", "{\"a\":1}", "put", true)) {
            assertEquals("{\"a\":1}", response.body().string());
            assertEquals("d1", response.header("x-tc-digest"));
        }
        assertEquals("hi", new String(PlatformUtils.webRequestSync(base + "/echo", "hi"), StandardCharsets.UTF_8));
        // A 500 comes back as a response with that code rather than being thrown.
        try (Response response = PlatformUtils.webRequest(base + "/500", "", "get", false)) {
            assertEquals(500, response.code());
        }
        assertTrue(seen.get(0).startsWith("PUT /echo"));
        // Index 1 is the synchronous echo request, so the GET to /500 is the third request.
        assertTrue(seen.get(2).startsWith("GET /500"));
    }
}
