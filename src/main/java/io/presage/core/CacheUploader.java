/*
 * Uploads files cached in a FileStore to the configured upload URLs, and stores JSON error reports
 * in that same store so they go out with the next upload. run() publishes this object as the
 * static instance and calls acquire(). acquire() raises refCount, and only the first holder starts
 * a send pass. Each pass ends in release(), which lowers refCount and runs another pass while
 * holders remain, so a request made during a pass is served by a later pass rather than by a
 * parallel one. A pass ends once sentCount reaches the number of files listed.
 */
package io.presage.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CacheUploader implements Runnable {


  public static final class ErrorReportBuilder {

    /**
     * The eleven keys below name the fields of each error object; their text comes from
     * StringConstants.
     */
    private static final String KEY_TIME = StringConstants.ConstantsBlockA.encodedText1;

    private static final String KEY_CONFIG = StringConstants.ConstantsBlockA.encodedText2;

    private static final String KEY_APP_ID = StringConstants.ConstantsBlockA.encodedText3;

    private static final String KEY_SESSION = StringConstants.ConstantsBlockA.encodedText4;

    private static final String KEY_PACKAGE = StringConstants.ConstantsBlockA.encodedText5;

    private static final String KEY_DEVICE_ID = StringConstants.ConstantsBlockA.encodedText6;

    private static final String KEY_VERSION_NAME = StringConstants.ConstantsBlockA.encodedText7;

    private static final String KEY_OS_VERSION = StringConstants.ConstantsBlockA.encodedText8;

    private static final String KEY_ERROR_TYPE = StringConstants.ConstantsBlockA.encodedText9;

    private static final String KEY_ERROR_MESSAGE = StringConstants.ConstantsBlockA.encodedText10;

    private static final String KEY_STACK_TRACE = StringConstants.ConstantsBlockA.encodedText11;

    /**
     * Builds a JSON array holding one error object and returns its text, or null if any put throws
     * JSONException.
     */
    public static String buildReport(final Context context, final CacheStore settings,
        final Exception e) {
      try {
        final JSONArray report = new JSONArray();
        final JSONObject error = new JSONObject();

        error.put(KEY_TIME, System.currentTimeMillis());
        error.put(KEY_CONFIG, CacheStore.getConfig());
        error.put(KEY_APP_ID, settings.getAppId());
        error.put(KEY_SESSION, settings.getSessionId());
        error.put(KEY_PACKAGE, context.getPackageName());
        error.put(KEY_DEVICE_ID, PackageScanner.getDeviceId(context));
        error.put(KEY_VERSION_NAME, DeviceStateUtils.getDeviceInfo(context).versionName);
        error.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
        error.put(KEY_ERROR_TYPE, e.getClass().getName());
        // String concatenation turns a null getMessage() into the text "null", so this field is
        // always set.
        error.put(KEY_ERROR_MESSAGE, e.getClass().getName() + StringDecoder.decode("cFJP") + e.getMessage());
        StringWriter sw = new StringWriter();
        // Prints the full trace, including causes, into an in-memory buffer so it can be stored as
        // a single string.
        e.printStackTrace(new PrintWriter(sw));
        error.put(KEY_STACK_TRACE, sw.getBuffer().toString());
        report.put(error);

        return report.toString();
      } catch (JSONException e1) {
        return null;
      }
    }
  }

  private static final class ErrorRunnable implements Runnable {

    private final Exception exceptionToDelay;

    public ErrorRunnable(final Exception ex) {
      this.exceptionToDelay = ex;
    }

    // Keeps the report of the exception with the cached files, which the uploader sends.
    @Override
    public void run() {
      // If no uploader has run yet, instance is null and the report is dropped, not queued.
      if (instance != null) {
        instance.cacheStore.add(ErrorReportBuilder.buildReport(instance.context, instance.settings, exceptionToDelay));
        // Registers as a holder: this either starts a pass at once or makes release() run one more
        // pass that picks up the new report.
        acquire(instance);
      }
    }

  }

  /**
   * Only skipMethods == 1 files a report. Any other value drops the exception. The work is posted
   * to the main looper, so it runs later on the main thread.
   */
  public static void reportError(final Exception ex, int skipMethods) {
    switch (skipMethods) {
      case 1:
        new Handler(Looper.getMainLooper()).post(new ErrorRunnable(ex));
        break;
      default:
        break;
    }
  }

  final CacheStore settings;

  Context context;

  FileStore cacheStore;

  /**
   * Set by run() and read by ErrorRunnable; it is the only route from reportError to an uploader.
   */
  static CacheUploader instance;

  private boolean sending;

  /**
   * Number of files that have reported an outcome in the current pass; it is reset at the start of
   * each pass.
   */
  private int sentCount;

  /**
   * Pending send requests. 0 means idle, and each pass drops it by one through release().
   */
  int refCount;

  /**
   * A null settings throws Callback with no cause. An IOException from opening the store is
   * wrapped in Callback.
   */
  private CacheUploader(final Context context, final CacheStore settings, final File cacheDir)
      throws Callback {
    if (settings != null) {
      this.context = context;
      this.settings = settings;
      this.sending = false;
      this.refCount = 0;
      try {
        this.cacheStore = new FileStore(cacheDir);
      } catch (IOException e) {
        throw new Callback(e);
      }
      return;
    }
    throw new Callback();
  }

  // Reachable from outside this class; the byte only tells it apart from the private one.
  CacheUploader(final Context context, final CacheStore settings, final File cacheDir,
      final byte unused) throws Callback {
    this(context, settings, cacheDir);
  }

  // Posted by SdkManager: becomes the uploader that error reports reach, and starts sending.
  @Override
  public void run() {
    instance = this;
    acquire(this);
  }

  // Registers one more user; the first one starts sending the cached files.
  static void acquire(final CacheUploader uploader) {
    uploader.refCount++;
    if (uploader.refCount == 1) {
      uploader.sendCachedFiles();
    }
  }

  /**
   * Example: refCount 2 after an error report arrived mid-pass → release gives 1 → another pass
   * runs → its release gives 0 → sending stops.
   */
  private void release() {
    this.refCount--;
    if (this.refCount > 0) {
      sendCachedFiles();
    }
  }

  /**
   * Every early exit calls release(), so the refCount taken by acquire() is always given back,
   * even when nothing is sent.
   */
  final void sendCachedFiles() {

    sentCount = 0;
    if (!canSend()) {
      release();
      return;
    }
    // Upload URLs are read from readyState, which canSend() has just checked is non-null.
    if (settings.readyState.uploadUrls == null || settings.readyState.uploadUrls.isEmpty()) {
      release();
      return;
    }

    final File[] files = cacheStore.listFiles(true);
    if (files.length == 0) {
      release();
      return;
    }
    // Files stay cached unless NetworkUtils.isMobileConnected reports true.
    if (!NetworkUtils.isMobileConnected(context)) {
      release();
      return;
    }
    // All uploads in one pass share this runner.
    TaskRunner taskRunner = RunnerProvider.get().getRunner();
    for (final File file : files) {
      try {
        // Each file is streamed as the POST body, with DeviceParams supplying the parameters.
        final HttpRequest request = new HttpRequest(settings.readyState.uploadUrls,
            HttpRequest.METHOD_POST,
            new DeviceParams(context, this.settings.getAppId(), this.settings.getSessionId(),
                this.settings.getSdkVersion()), new FileInputStream(file));
        new UploadExecutor();
        UploadExecutor.upload(taskRunner, request,
            new UploadExecutor.UploadListener() {

              @Override
              public final void onSuccess(final UploadResponse response) {
                // The file is deleted only on 200 or 201. For any other code it stays in the store
                // and is retried on a later pass.
                if (response.code == HttpURLConnection.HTTP_OK
                    || response.code == HttpURLConnection.HTTP_CREATED) {
                  FileUtils.delete(file);
                }
                // Success, failure and an unopenable file all count toward sentCount. Example: 3
                // files, one missing → the catch counts 1 and the two callbacks count 2 → 3 equals
                // files.length → release().
                onFilesSent(files);
              }

              @Override
              public final void onError(final Exception ex, final int skipClasses) {
                onFilesSent(files);
              }
            });
      } catch (FileNotFoundException e) {
        onFilesSent(files);
      }
    }
  }

  final void onFilesSent(final File[] files) {
    sentCount++;
    // Equality, not >=, ends the pass, so each file must be counted exactly once.
    if (sentCount == files.length) {
      release();
    }
  }

  final boolean canSend() {
    // Sending needs a readyState that is both connected and allowed; a null readyState means no
    // sending.
    return this.settings.readyState != null && this.settings.readyState.connected
        && this.settings.readyState.allowed;
  }
}
