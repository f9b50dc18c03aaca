/*
 * Downloads files over HTTP to a local path, with resume and MD5 checking, and sends form-encoded
 * or JSON requests, all through one shared OkHttp client. A lazily created singleton builds that
 * client with fixed timeouts, connection retry, an interceptor that sets the User-Agent, and
 * certificate pinning for one host when the build is not debuggable. FileLoader.getFile writes
 * into a ".dl" temp file beside the target and resumes with a Range header when that file already
 * exists. It checks the MD5 against a response header, renames the temp file into place and
 * reports the outcome as a GetFileResult. The ServerApi overloads build a request from a method
 * string and return the raw Response, turning IOException into ApiException.
 */
package com.quaratra.griffin;

import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.HashingSink;
import okio.Okio;
import okio.Source;

public class GriffinHttpClient {

  /**
   * Set only by getInstance, so code that reads this field directly sees null until the first
   * getInstance call.
   */
  public static GriffinHttpClient instance = null;

  /**
   * Built once in the constructor. FileLoader and ServerApi reach it through
   * getHttpClient(getInstance()), so they share its connection pool, timeouts and pinning.
   */
  public final OkHttpClient httpClient;
  /**
   * In release builds the pinner is added to this same builder before build, so the builder kept
   * here carries it as well.
   */
  public final OkHttpClient.Builder clientBuilder;

  /**
   * Synchronized so that concurrent first calls create only one client; every later call returns
   * that same object.
   */
  public static synchronized GriffinHttpClient getInstance() {
    if (instance == null) {
      instance = new GriffinHttpClient();
    }
    return instance;
  }

  /**
   * PlatformUtils.debuggable is read only here, so the pinning choice is fixed for the life of the
   * singleton.
   */
  public GriffinHttpClient() {
    this.clientBuilder = new OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .addInterceptor(new Interceptor() {
          // Registered with addInterceptor, so it runs once per call rather than once per network
          // attempt. header() replaces any User-Agent the caller set instead of adding a second
          // one.
          @Override
          public Response intercept(Chain chain) throws IOException {
            // Every request made through this client carries the string from getUserAgentString(),
            // with characters a header value cannot hold replaced, under the "User-Agent" header.
            Request req = chain.request().newBuilder().header("User-Agent", toHeaderSafe(GriffinHttpClient.getUserAgentString())).build();
            return chain.proceed(req);
          }
        });
    // Debuggable builds accept any certificate the system trusts for every host.
    if (PlatformUtils.debuggable) {
      Log.w("GriffinHttpClient", "Not using cert pinning in debug build");
      this.httpClient = this.clientBuilder.build();
    } else {
      Log.w("GriffinHttpClient", "Using cert pinning in release build");
      // In release builds a connection to the listed host fails unless its certificate chain holds
      // a public key matching one of these SHA-256 pins. Other hosts are not pinned.
      this.httpClient = this.clientBuilder
          .certificatePinner(
              new CertificatePinner.Builder()
                  .add("api.server.example",
                      "sha256/DhDIz9uItY5NWnmh6MFEhAVOy+Sm2Xxy/dxbn+278d0=",
                      "sha256/nLN4CumejF1LWIlHRLQi8q2vzZ5kWIwIISG8fqQfPzc=",
                      "sha256/XYBUu67paEL1SAZQaRPFDBnS5JM2bjfdMMNlz9LFUiA=")
                  .build())
          .build();
    }
  }

  /**
   * Each constant carries a numeric code equal to its declaration position, 0 to 9. getFile never
   * assigns Max; GetFileResult uses it as defaultState.
   */
  public enum ResultState {
    NoError(0),
    InvalidFileSize(1),
    EmptyFile(2),
    NoHttpResponse(3),
    HttpStatusError(4),
    NetworkError(5),
    FailedToWriteFile(6),
    FailedToDeleteOldFile(7),
    FailedToRenameFile(8),
    Max(9);

    int state;

    ResultState(int state) {
      this.state = state;
    }

    /**
     * Lists the constants in the same order as values(). A new array is built on each call, so a
     * caller may change it without affecting others.
     */
    public static ResultState[] allStates() {
      return new ResultState[] {
          NoError,
          InvalidFileSize,
          EmptyFile,
          NoHttpResponse,
          HttpStatusError,
          NetworkError,
          FailedToWriteFile,
          FailedToDeleteOldFile,
          FailedToRenameFile,
          Max
      };
    }

    /**
     * Returns the fixed code, for example 4 for HttpStatusError.
     */
    public int getState() {
      return state;
    }
  }

  /**
   * getFile fills one of these per call. resultState stays null until getFile ends, and httpStatus
   * stays 0 when no response arrived. expectedMd5 is set only after a hash header has been read.
   */
  public static class GetFileResult {
    public ResultState resultState = null;
    public ResultState defaultState = ResultState.Max;
    public int httpStatus = 0;
    public String errorMessage = "";
    public String expectedMd5 = "";
  }

  public static class FileLoader {
    /**
     * Always returns a result rather than throwing an Exception; only non-Exception throwables
     * escape. The temp file is kept on network errors, size mismatches, empty bodies and
     * out-of-space failures, so the next call for the same path resumes from it.
     */
    public static GetFileResult getFile(String urlString, String absFilePath) {
      final GetFileResult fileResult = new GetFileResult();
      String logPrefix = "FileLoader.getFile(\"" + urlString + "\"):";
      Request.Builder requestBuilder = new Request.Builder();
      Response resp = null;
      File fileTemp = null;
      try {

        File file = new File(absFilePath);
        // For example "/data/x.bin" downloads into "/data/x.bin.dl". Whether that file exists at
        // this point decides whether the download resumes.
        fileTemp = new File(absFilePath + ".dl");

        boolean resuming = fileTemp.exists();
        long tempSizeBeforeRead = 0;
        if (resuming) {
          tempSizeBeforeRead = fileTemp.length();
          StringBuilder sb = new StringBuilder();
          sb.append("Resuming download for ");
          sb.append(urlString);
          sb.append(", already have ");
          sb.append(tempSizeBeforeRead);
          // If the temp file holds 4096 bytes, this asks for "bytes=4096-", the rest of the object
          // from offset 4096.
          requestBuilder.addHeader("Range", "bytes=" + String.valueOf(fileTemp.length()) + "-");
        } else {
          // Retry creating the temp file, pausing briefly after each failed attempt
          final int MaxAttempts = 50;
          // Each failed attempt sleeps 20 ms, so at most about one second is spent here. An
          // interrupt during the sleep reaches the outer catch and ends as FailedToWriteFile.
          for (int i = 0; i < MaxAttempts && !fileTemp.exists(); i++) {
            try {
              fileTemp.createNewFile();
            } catch (IOException ioe) {
              Thread.sleep(20);
            }
          }
        }

        Request request = requestBuilder.url(urlString).get()
            .build();
        try {
          // A failure here, such as a refused connection, returns NetworkError with httpStatus
          // still 0.
          resp = getHttpClient(GriffinHttpClient.getInstance())
              .newCall(request).execute();
        } catch (IOException e) {
          fileResult.resultState = ResultState.NetworkError;
          fileResult.errorMessage = e.toString();
          PlatformUtils.logException(e, logPrefix);
          return fileResult;
        }

        // Recorded for every response received, successful or not.
        fileResult.httpStatus = resp.code();
        String logMsg =
            "HTTP GET response " + fileResult.httpStatus + " for " + urlString;
        //  Note: We don't log a message for HTTP Code 200 so we don't spam the log with
        //  success cases. We only log unexpected problems in logcat.
        if (fileResult.httpStatus == 416) {
          // The requested range cannot be served, so drop the partial temp file
          fileResult.resultState = ResultState.HttpStatusError;
          // With the temp file gone, the next call starts over without a Range header.
          fileTemp.delete();
          resp.close();
          return fileResult;
        } else if (fileResult.httpStatus >= 400) {
          Log.e("FileLoader", logMsg);
        }

        // Only 200 and 206 write anything; every other code ends in the HttpStatusError branch
        // below.
        if (fileResult.httpStatus == HttpURLConnection.HTTP_OK
            || fileResult.httpStatus == HttpURLConnection.HTTP_PARTIAL) {
          ResponseBody body = resp.body();
          long contentLength = body.contentLength();
          // A 200 means the server sent the whole body and ignored any Range. Append mode is
          // turned off, so the temp file is truncated. For example, 4096 stale bytes are
          // overwritten rather than followed by a second full copy.
          if (fileResult.httpStatus == HttpURLConnection.HTTP_OK) {
            resuming = false;
            tempSizeBeforeRead = 0;
          }

          // A length of -1, meaning unknown, continues to the write; only an explicit zero is
          // treated as empty. This branch keeps the temp file and returns through the common close
          // at the end.
          if (contentLength == 0) {
            fileResult.resultState = ResultState.EmptyFile;
            Log.e("FileLoader", "Downloaded empty file: " + absFilePath);
          } else {
            boolean fileCreated = true;
            // The temp file should exist from the resume check or the creation loop; it is missing
            // only if every creation attempt failed.
            if (!fileTemp.exists()) {
              fileCreated = false;
            }
            if (!fileCreated) {
              fileResult.resultState = ResultState.EmptyFile;
              fileResult.errorMessage = "Failed to create temp file.";
            } else {
              long actualSize;
              String urlStringHash;
              // The hashing sink sits between the buffer and the file, so this MD5 covers only the
              // bytes written by this call. writeAll returns that byte count.
              try (FileOutputStream stream = new FileOutputStream(fileTemp, resuming);
                   HashingSink hashingSink = HashingSink.md5(Okio.sink(stream));
                   BufferedSink sink = Okio.buffer(hashingSink);
                   Source source = body.source()) {
                actualSize = sink.writeAll(source);
                // Closed before hash() so that the buffered tail has passed through the hashing
                // sink; otherwise the digest would miss the last bytes.
                sink.close();
                urlStringHash = hashingSink.hash().hex();
                StringBuilder sb = new StringBuilder();
                sb.append("Urlstring: ").append(urlString).append("; contentLength: ").append(contentLength).append("; size before: ").append(tempSizeBeforeRead).append(" bytes; wrote: ").append(actualSize).append(" bytes; final size: ").append(fileTemp.length());
              } catch (SocketException | SocketTimeoutException | StreamResetException e) {
                fileResult.resultState = ResultState.NetworkError;
                fileResult.errorMessage = e.toString();
                PlatformUtils.logException(e, logPrefix);
                resp.close();
                return fileResult;
              }

              // After a 206 resume the stream hash covers only the new bytes. For example, 4096
              // earlier bytes plus 1000 new ones are rehashed as all 5096, so the result matches a
              // whole-object MD5.
              if (tempSizeBeforeRead != 0) {
                // The temp file already held earlier bytes, so hash the whole file
                try (HashingSink fileHashingSink = HashingSink.md5(Okio.blackhole());
                     BufferedSource fileSource = Okio.buffer(Okio.source(fileTemp))) {
                  fileSource.readAll(fileHashingSink);
                  urlStringHash = fileHashingSink.hash().hex();
                }
              }

              // actualSize and contentLength both measure only this response's body, the remaining
              // range for a 206. An unknown length of -1 skips the check.
              if (contentLength == -1L || actualSize == contentLength) {
                // URLs containing this host string skip MD5 checking entirely and go straight to
                // the rename.
                if (!urlString.contains("graph.facebook.com")) {
                  String rawMd5 = resp.headers().get("x-amz-meta-md5");
                  StringBuilder sb4 = new StringBuilder();
                  sb4.append("Md5 tag is ");
                  sb4.append(rawMd5);
                  if (rawMd5 == null) {
                    // Fall back to the ETag header, stripping its surrounding quotes
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("MD5 Header not found: ");
                    sb5.append(urlString);
                    rawMd5 = resp.headers().get("ETag");
                    if (rawMd5 != null) {
                      // Drops the first and last characters, so an ETag of "\"abc123\"" becomes
                      // abc123.
                      rawMd5 = rawMd5.substring(1, rawMd5.length() - 1);
                    }
                  }

                  // Without either header the download cannot be checked, so the temp file is
                  // discarded and the next call starts fresh.
                  if (rawMd5 == null) {
                    Log.w("FileLoader", "Urlstring: " + urlString + " Expected: No etag Actual:" + urlStringHash);
                    fileTemp.delete();
                    fileResult.resultState = ResultState.FailedToWriteFile;
                    fileResult.errorMessage = "ETag is not available.";
                    resp.close();
                    return fileResult;
                  }

                  fileResult.expectedMd5 = rawMd5;
                  StringBuilder sb6 = new StringBuilder();
                  sb6.append("Urlstring: ");
                  sb6.append(urlString);
                  sb6.append(" Expected: ");
                  sb6.append(fileResult.expectedMd5);
                  sb6.append(" Actual: ");
                  sb6.append(urlStringHash);
                  // A value containing a hyphen is accepted without comparison. Otherwise it must
                  // equal the computed lowercase hex digest, ignoring case.
                  if (!fileResult.expectedMd5.contains("-")) {
                    if (!fileResult.expectedMd5.equalsIgnoreCase(urlStringHash)) {
                      StringBuilder sb7 = new StringBuilder();
                      sb7.append("Md5 mismatch Urlstring: ");
                      sb7.append(urlString);
                      sb7.append(" Expected: ");
                      sb7.append(fileResult.expectedMd5);
                      sb7.append(" Actual: ");
                      sb7.append(urlStringHash);
                      Log.w("FileLoader", sb7.toString());
                      fileTemp.delete();
                      fileResult.resultState = ResultState.FailedToWriteFile;
                      fileResult.errorMessage = "ETag/MD5 mismatch.";
                      resp.close();
                      return fileResult;
                    }
                  }
                }

                // If the first rename fails, it is retried up to 50 times but only while the
                // target is absent. The check and the rename run under the FileLoader class lock
                // so concurrent loaders do not race between them. An existing target stops the
                // retries at once.
                boolean didRename = fileTemp.renameTo(file);
                // Retry the rename while the target file does not exist
                for (int i = 0; i < 50 && !didRename; i++) {
                  synchronized (FileLoader.class) {
                    if (!file.exists()) {
                      didRename = fileTemp.renameTo(file);
                      continue;
                    }
                  }
                  break;
                }

                // On failure the downloaded temp file is deleted, so the next call downloads from
                // the start.
                if (!didRename) {
                  fileResult.resultState = ResultState.FailedToRenameFile;
                  fileTemp.delete();
                  PlatformCrashlytics.reportError(
                      "Rename failed for " + file.getName(), "Probable case sensitivity issue",
                      0);
                  Log.e("FileLoader", "Rename failed for '" + file.getName() + "', removing temp '" + fileTemp.getName() + "'");
                }
              } else {
                // The temp file is kept, so the next call sends a Range from its current length.
                fileResult.resultState = ResultState.InvalidFileSize;
                StringBuilder sb8 = new StringBuilder();
                sb8.append("Download+write fail: ");
                sb8.append(fileTemp.length());
                sb8.append(" / ");
                sb8.append(contentLength);
                sb8.append(" bytes from: ");
                sb8.append(urlString);
                Log.w("FileLoader", sb8.toString());
              }
            }
          }
        } else {
          // For example, a 404 or 500 lands here with httpStatus already recorded.
          fileResult.resultState = ResultState.HttpStatusError;
          resp.close();
          return fileResult;
        }
      } catch (Exception e) {
        // A cause of ErrnoException with ENOSPC means the disk is full. That case keeps the temp
        // file and returns at once. Any other exception deletes the temp file, logs, and falls
        // through to the common close and return.
        if (!(e.getCause() instanceof ErrnoException
            && ((ErrnoException) e.getCause()).errno == OsConstants.ENOSPC)) {
          fileResult.resultState = ResultState.FailedToWriteFile;
          fileResult.errorMessage = e.toString();

          if (fileTemp != null) {
            fileTemp.delete();
          }
          PlatformUtils.logException(e, logPrefix);
        } else {
          fileResult.resultState = ResultState.FailedToWriteFile;
          fileResult.errorMessage = "Out of Disk Space";
          if (resp != null) {
            resp.close();
          }
          return fileResult;
        }
      } catch (Throwable t) {
        if (resp != null) {
          resp.close();
        }
        throw t;
      }

      // Reached after success, EmptyFile, InvalidFileSize, FailedToRenameFile or a non-disk-space
      // exception; each of these paths leaves the response open until here.
      if (resp != null) {
        resp.close();
      }

      // Failure branches always set a state first, so null here means the file was renamed into
      // place.
      if (fileResult.resultState == null) {
        fileResult.resultState = ResultState.NoError;
      }

      return fileResult;
    }
  }

  /**
   * Every overload returns the live Response without reading it, so the caller owns it and must
   * close it. Non-2xx responses are logged but still returned, not thrown. Only IOException
   * becomes ApiException with code -1.
   */
  public static class ServerApi {
    /** Sends a Post request to the specified URL
     * @param url
     * @param prebuiltStringData The post data, which should already be in the proper format before passing it in
     */
    public static Response sendPrebuiltRequest(String url, String prebuiltStringData) throws ApiException {
      try {
        // Always a POST whose body is the given string, sent as form-encoded.
        Request request = new Request.Builder().url(url)
            .post(
                RequestBody.create(MediaType.get("application/x-www-form-urlencoded"),
                    prebuiltStringData)).build();
        Response response = getHttpClient(GriffinHttpClient.getInstance()).newCall(request).execute();
        String logMsg = "HTTP POST response " + response.code() + " for " + url + "\nRequest: " + request;
        //  Note: We don't log a message for response 200 so we don't spam the log with
        //  success cases.  We only log unexpected problems in logcat.
        if (response.code() < 200 || response.code() >= 300) {
          Log.e("ServerApi", logMsg);
        }
        return response;
      } catch (IOException e) {
        throw new ApiException(-1, "server error", e);
      }
    }

    /**
     * Sends a <em>post</em>, <em>get</em>, <em>put</em> or <em>delete</em> request to the
     * specified URL with a JSON or form-encoded body.
     * @param url The URL to request.
     * @param prebuiltStringData The request body.
     * @param method Request method type.
     */
    public static Response sendPrebuiltRequest(String url, String prebuiltStringData, String method, boolean isJson)
        throws ApiException {
      try {
        MediaType contentType = MediaType.get(isJson ? "application/json" : "application/x-www-form-urlencoded");
        Response response;

        Request request;
        // The method is matched case-sensitively, so "POST" or any unknown value falls through to
        // a HEAD request without a body.
        if (method.equals("post")) {
          request = new Request.Builder().url(url).post(RequestBody.create(prebuiltStringData, contentType)).build();
        } else if (method.equals("get")) {
          // A GET sends no body; prebuiltStringData is ignored.
          request = new Request.Builder().url(url).get().build();
        } else if (method.equals("put")) {
          request = new Request.Builder().url(url).put(RequestBody.create(prebuiltStringData, contentType)).build();
        } else if (method.equals("delete")) {
          // Unlike GET and HEAD, DELETE carries the string as its body.
          request = new Request.Builder().url(url).delete(RequestBody.create(prebuiltStringData, contentType)).build();
        } else {
          request = new Request.Builder().url(url).head().build();
        }

        response = getHttpClient(GriffinHttpClient.getInstance()).newCall(request).execute();
        String logMsg = "HTTP " + method + " response " + response.code() +
                " for " + url + "\nRequest: " + request;
        //  Note: We don't log a message for response 200 so we don't spam the log with
        //  success cases.  We only log unexpected problems in logcat.
        if (response.code() < 200 || response.code() >= 300) {
          Log.e("ServerApi", logMsg);
        }

        return response;

      } catch (IOException e) {
        throw new ApiException(-1, "server error", e);
      }
    }

    /**
     * Sends a <em>post</em> request with the given body and header fields to the specified
     * URL; any other method sends a request without a body.
     * @param url The URL to request.
     * @param postData The request body.
     * @param method Request method type.
     * @param headerFields Header fields.
     */
    public static Response sendPrebuiltRequest(String url, byte[] postData, String method,
                                               boolean isJson, Map<String, String> headerFields) throws ApiException {
      try {
        MediaType contentType;
        // A Content-Type in headerFields takes precedence over isJson. MediaType.get throws
        // IllegalArgumentException on a malformed value, which is not caught here.
        if (headerFields.containsKey("Content-Type")) {
          contentType = MediaType.get(headerFields.get("Content-Type"));
        } else if (isJson) {
          contentType = MediaType.get("application/json");
        } else {
          contentType = MediaType.get("application/x-www-form-urlencoded");
        }
        Response response;

        Request request;
        // Only "post" uses headerFields and postData. Any other method string sends a bare HEAD
        // request, ignoring both.
        if (method.equals("post")) {
          Headers.Builder headersBuilder = new Headers.Builder();
          for (Map.Entry<String, String> param : headerFields.entrySet()) {
            headersBuilder.add(param.getKey(), param.getValue());
          }
          request = new Request.Builder()
          .url(url)
          .headers(headersBuilder.build())
          .post(RequestBody.create(postData, contentType)).build();
        } else {
          request = new Request.Builder().url(url).head().build();
        }
        response = getHttpClient(GriffinHttpClient.getInstance()).newCall(request).execute();
        String logMsg = "HTTP " + method + " response " + response.code() +
            " for " + url + "\nRequest: " + request;
        //  Note: We don't log a message for response 200 so we don't spam the log with
        //  success cases.  We only log unexpected problems in logcat.
        if (response.code() < 200 || response.code() >= 300) {
          Log.e("ServerApi", logMsg);
        }
        return response;
      } catch (IOException e) {
        throw new ApiException(-1, "server error", e);
      }
    }
  }

  /**
   * Produces text such as "app/1.0 okhttp/4.11.0 (Android 13; Model; brand device; en)". The
   * interceptor calls this on each request, so a change of default language shows up on the next
   * call.
   */
  public static String getUserAgentString() {
    return String.format(Locale.US,
        "%s/%s okhttp/%s (Android %s; %s; %s %s; %s)",
        PlatformUtils.getPackageName(),
        PlatformUtils.getSoftwareVersion(),
        "4.11.0",
        android.os.Build.VERSION.RELEASE,
        android.os.Build.MODEL,
        android.os.Build.BRAND,
        android.os.Build.DEVICE,
        Locale.getDefault().getLanguage());
  }

  /**
   * Keeps tab and printable ASCII 0x20 to 0x7E, because OkHttp rejects other characters in header
   * values. Each other UTF-16 unit becomes '?', so "Café" gives "Caf?" and an emoji's surrogate
   * pair gives "??".
   */
  private static String toHeaderSafe(String value) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      sb.append((c == '\t' || (c >= 0x20 && c < 0x7f)) ? c : '?');
    }
    return sb.toString();
  }

  /**
   * Returns the client of the given instance without a null check; callers pass getInstance().
   */
  public static OkHttpClient getHttpClient(GriffinHttpClient in) {
    return in.httpClient;
  }
}
