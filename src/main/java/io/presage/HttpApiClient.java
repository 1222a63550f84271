/*
 * Implements ApiClient by turning each call into an HttpRequest, with a URL from Endpoints, a
 * decoded method, a body and headers from HeaderFactory, and running it through RequestSender.
 * requestAd, sendJsonRequest and requestImmediate run the call on the caller's thread and return
 * the Result. The queue methods instead wrap the call in a Function0 given to
 * BackgroundTask.Companion.of, and inside it a FailureResult is rethrown as its cause so that the
 * task's error path sees it. flushRequest attaches its own error logging and completion and
 * returns nothing. Primary headers go with ad, event-log, flush and stats requests, secondary
 * headers with init, JSON and immediate requests.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import io.presage.common.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpApiClient implements ApiClient {
   private final HeaderFactory deviceInfo;
   private final EnvironmentInfo localeInfo;
   private final ConfigProvider configProvider;
   private final RequestSender sender;
   private final PayloadInspector jsonFlags;

   public HttpApiClient(HeaderFactory deviceInfo, EnvironmentInfo localeInfo, ConfigProvider configProvider, RequestSender sender) {
      // The public constructor supplies a new PayloadInspector, so callers never pass one.
      this(deviceInfo, localeInfo, configProvider, sender, new PayloadInspector());
   }

   private HttpApiClient(HeaderFactory deviceInfo, EnvironmentInfo localeInfo, ConfigProvider configProvider, RequestSender sender, PayloadInspector jsonFlags) {
      this.deviceInfo = deviceInfo;
      this.localeInfo = localeInfo;
      this.configProvider = configProvider;
      this.sender = sender;
      this.jsonFlags = jsonFlags;
   }

   /**
    * Static accessor the local task classes use to reach the sender of the enclosing client.
    */
   public static final RequestSender getSender(HttpApiClient client) {
      return client.sender;
   }

   @Override
   public final BackgroundTask queueInitRequest(String body) {
      String url = Endpoints.initUrl();
      // The request, headers included, is built now on the calling thread; the task only executes
      // it later.
      final HttpRequest request = new HttpRequest(url, StringDecoder.decode(""), body, this.deviceInfo.secondaryHeaders());
      final class _QueueInitRequest extends Lambda implements Function0 {
         _QueueInitRequest() {
            super(0);
         }

         private void performRequest() {
            try {
               // A failed call comes back as a FailureResult rather than an exception, so its
               // cause is thrown here to make the task fail.
               Result response = HttpApiClient.getSender(HttpApiClient.this).newCall(request).execute();
               if (response instanceof FailureResult) {
                  throw ((FailureResult) response).getCause();
               }
            } catch (Throwable thrown) {
               // Rethrows checked throwables without declaring them, since invoke cannot declare
               // checked exceptions.
               throw rethrow(thrown);
            }
         }

         @Override
         public final Object invoke() {
            this.performRequest();
            return Unit.INSTANCE;
         }

         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      // This method does no network work itself; the request runs when the task invokes the
      // lambda, and callers such as EventReporter attach onError and onComplete to the returned
      // task.
      return BackgroundTask.Companion.of(new _QueueInitRequest());
   }

   @Override
   public final Result requestAd(String requestKey, AdConfig config, String extraData) throws JSONException {
      String url = Endpoints.adUrl();
      // A null config is allowed and yields a null ad unit id in the request parameters.
      String adUnitId = config != null ? config.getAdUnitId() : null;
      AdRequestParams params = new AdRequestParams(requestKey, adUnitId);
      EnvironmentInfo localeInfo = this.localeInfo;
      ConfigProvider configProvider = this.configProvider;
      RequestContext requestContext = RequestContext.INSTANCE;
      DeviceState deviceState = DeviceState.INSTANCE;
      RequestDataSource dataSource = new RequestDataSource(localeInfo, configProvider, deviceState);
      AdRequestBodyBuilder bodyBuilder = AdRequestBodyBuilder.INSTANCE;
      // The body is built from the locale, config and device-state sources together with the
      // request key, ad unit id and extra data.
      String body = AdRequestBodyBuilder.build(dataSource, params, extraData);
      String method = StringDecoder.decode("");
      RequestHeaders headers = this.deviceInfo.primaryHeaders();
      HttpRequest request = new HttpRequest(url, method, body, headers);
      // Returns the Result as is, FailureResult included, without turning failures into exceptions
      // as the queued methods do.
      return this.sender.newCall(request).execute();
   }

   // The endpoint is chosen from the content of the payload.
   @Override
   public final Result sendJsonRequest(JSONObject payload) {
      // Whether the inspector flags the payload decides which of two endpoint URLs Endpoints
      // returns.
      boolean flagged = PayloadInspector.check(payload);
      String url = Endpoints.jsonUrl(flagged);
      String method = StringDecoder.decode("");
      String body = payload.toString();
      RequestHeaders headers = this.deviceInfo.secondaryHeaders();
      HttpRequest request = new HttpRequest(url, method, body, headers);
      return this.sender.newCall(request).execute();
   }

   @Override
   public final BackgroundTask queueEventLog(JSONObject payload) {
      // Same steps as queueInitRequest, but with a JSON body, primary headers and the event-log
      // URL.
      String url = Endpoints.eventLogUrl();
      String method = StringDecoder.decode("");
      String body = payload.toString();
      RequestHeaders headers = this.deviceInfo.primaryHeaders();
      final HttpRequest request = new HttpRequest(url, method, body, headers);
      
      final class _QueueEventLog extends Lambda implements Function0 {
         _QueueEventLog() {
            super(0);
         }

         private void performRequest() {
            try {
               Result response = HttpApiClient.getSender(HttpApiClient.this).newCall(request).execute();
               if (response instanceof FailureResult) {
                  throw ((FailureResult) response).getCause();
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }

         @Override
         public final Object invoke() {
            this.performRequest();
            return Unit.INSTANCE;
         }

         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      return BackgroundTask.Companion.of(new _QueueEventLog());
   }

   @Override
   public final void flushRequest(String url) {
      // The caller supplies the full URL and the body is empty.
      final HttpRequest request = new HttpRequest(url, StringDecoder.decode(""), "", this.deviceInfo.primaryHeaders());
      final class _FlushRequest extends Lambda implements Function0 {
         _FlushRequest() {
            super(0);
         }

         private void performRequest() {
            try {
               Result response = HttpApiClient.getSender(HttpApiClient.this).newCall(request).execute();
               if (response instanceof FailureResult) {
                  throw ((FailureResult) response).getCause();
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }

         @Override
         public final Object invoke() {
            this.performRequest();
            return Unit.INSTANCE;
         }

         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      // The task is not returned, so failures of a flush are seen only through ErrorLogger.
      BackgroundTask.Companion.of(new _FlushRequest())
            .onError(new FlushErrorHandler(ErrorLogger.INSTANCE)).onComplete(FlushCompletion.INSTANCE);
   }

   @Override
   public final BackgroundTask queueStatsUpload(JSONObject payload) {
      // Same steps as queueEventLog except for the stats URL.
      String url = Endpoints.statsUrl();
      String method = StringDecoder.decode("");
      String body = payload.toString();
      RequestHeaders headers = this.deviceInfo.primaryHeaders();
      final HttpRequest request = new HttpRequest(url, method, body, headers);
      
      final class _QueueStatsUpload extends Lambda implements Function0 {
         _QueueStatsUpload() {
            super(0);
         }

         private void performRequest() {
            try {
               Result response = HttpApiClient.getSender(HttpApiClient.this).newCall(request).execute();
               if (response instanceof FailureResult) {
                  throw ((FailureResult) response).getCause();
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }

         @Override
         public final Object invoke() {
            this.performRequest();
            return Unit.INSTANCE;
         }

         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }

      return BackgroundTask.Companion.of(new _QueueStatsUpload());
   }

   @Override
   public final Result requestImmediate(String url) {
      // Same request shape as a flush but run synchronously with secondary headers, and the Result
      // is returned to the caller.
      HttpRequest request = new HttpRequest(url, StringDecoder.decode(""), "", this.deviceInfo.secondaryHeaders());
      return this.sender.newCall(request).execute();
   }

   /**
    * Same logging adapter as in EventReporter, attached here only to flush tasks.
    */
   static final class FlushErrorHandler extends FunctionReference implements Function1 {

      FlushErrorHandler(ErrorLogger logger) {
         super(1, logger);
      }

      @Override
      public final KDeclarationContainer getOwner() {
         return Reflection.a(ErrorLogger.class);
      }

      @Override
      public final Object invoke(Object value) {
         ErrorLogger.logError((Throwable) value);
         return Unit.INSTANCE;
      }

      @Override
      public final String b() {
         return StringDecoder.decode("");
      }

      @Override
      public final String c() {
         return StringDecoder.decode("");
      }
   }
}
