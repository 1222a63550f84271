/*
 * POSTs a payload built by PayloadBuilder to CacheStore.getUrl(), with DeviceParams as the
 * parameters. A 200 body is parsed by ResponseParser and passed to the listener. A 5xx response is
 * retried with growing delays. Any other code is reported as a ServerException. BaseRequest owns
 * the busy flag and the listener and routes send() into performRequest().
 */
package io.presage.core;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;


import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.util.Random;

import org.json.JSONObject;

public final class RetryingRequest extends BaseRequest {

  private CacheStore settings;

  int retryCount;

  public RetryingRequest(final Context context, final CacheStore settings) {
    super(context);
    this.settings = settings;
  }

  @Override
  public final void send(final TaskRunner taskRunner, final ResultListener listener) {
    // The counter resets only when no request is in flight, so calling send during a retry cycle
    // does not restart the attempt count.
    if (!this.busy) {
      this.retryCount = 0;
    }
    super.send(taskRunner, listener);
  }

  @Override
  protected final void performRequest(final TaskRunner taskRunner) {
    // Counted before the request, so the first attempt sees retryCount 1.
    this.retryCount++;
    try {
      UploadExecutor.upload(taskRunner, new HttpRequest(CacheStore.getUrl(),
              HttpRequest.METHOD_POST,
              new DeviceParams(context, this.settings.getAppId(), this.settings.getSessionId(),
                  this.settings.getSdkVersion()),
              new ByteArrayInputStream(PayloadBuilder.build(context, settings).getBytes())),
          new UploadExecutor.UploadListener() {

            @Override
            public final void onSuccess(UploadResponse response) {
              if (response.code == HttpURLConnection.HTTP_OK) {
                try {
                  ResponseParser parser = new ResponseParser(RetryingRequest.this.context);
                  ParsedResponse result = parser.parse(new JSONObject(new String(response.body)));
                  if (result == null) {
                    // A null parse result is treated as a failure and reported with skipMethods 1.
                    RetryingRequest.this.onError(new NullPointerException(), 1);
                    return;
                  }
                  new JSONObject(new String(response.body)).toString(3);
                  // busy is cleared here before the listener is called, so the listener may start
                  // a new send.
                  RetryingRequest.this.busy = false;
                  if (RetryingRequest.this.listener != null) {
                    RetryingRequest.this.listener.onSuccess(result);
                  }
                } catch (Exception e) {
                  RetryingRequest.this.onError(e, 1);
                }
              } else if (response.code >= 500 && response.code < 600) {
                // At most three attempts. Trace: attempt 1 → mils = 2^2·1000 = 4000, delay
                // 4000–7999 ms; attempt 2 → mils 8000, delay 8000–15999 ms; attempt 3 fails the
                // test and reports a NetworkErrorException with the status code.
                if (RetryingRequest.this.retryCount < 3) {
                  // exponential backoff with random jitter
                  Random rand = new Random();
                  int mils = (int) Math.pow(2.0, RetryingRequest.this.retryCount + 1) * 1000;
                  Object[] delayRange = {mils, mils + mils};
                  final long delay = mils + rand.nextInt(mils);
                  Object[] delayInfo = {delay};
                  // A Handler made without arguments binds to the Looper of the thread running
                  // this callback, and the retry runs on that thread.
                  new Handler().postDelayed(new Runnable() {

                    @Override
                    public final void run() {
                      RetryingRequest.this.performRequest(taskRunner);
                    }
                  }, delay);
                } else {
                  // skipMethods 0 is passed here, unlike the 1 used for the other failures.
                  RetryingRequest.this.onError(
                      new NetworkErrorException(String.valueOf(response.code)),
                      0);
                }
              } else {
                RetryingRequest.this.onError(
                    new ServerException(String.valueOf(response.code)),
                    1);
              }
            }

            @Override
            public final void onError(Exception ex, int skipMethods) {
              RetryingRequest.this.onError(ex, skipMethods);
            }
          });
    } catch (RequestException e) {
      // A RequestException while building or starting the upload is reported like a failed
      // response, with no retry.
      onError(e, 1);
    }
  }
}
