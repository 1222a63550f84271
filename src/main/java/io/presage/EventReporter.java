/*
 * Turns tracking events into network requests through an ApiClient. dispatch chooses by runtime
 * type: simple events become a text body for queueInitRequest, while ad events and detailed ad
 * events become JSON details nested inside a fresh base payload from PayloadBuilder and go to
 * queueEventLog and queueStatsUpload respectively. Each returned BackgroundTask is given an error
 * handler that passes the throwable to ErrorLogger.logError, then a completion object.
 * Companion.create builds the ApiClient with ApiClientFactory and the PayloadBuilder from the same
 * context.
 */
package io.presage;

import android.content.Context;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import org.json.JSONObject;

public final class EventReporter {

   /**
    * Shared companion; its create method is the way the shown code builds a reporter.
    */
   public static final Companion FACTORY = new Companion((byte) 0);
   private final ApiClient gateway;
   private final PayloadBuilder payloadBuilder;

   
   private  EventReporter(ApiClient gateway, PayloadBuilder payloadBuilder) {
      super();
      this.gateway = gateway;
      this.payloadBuilder = payloadBuilder;
   }

   /**
    * Public entry to the private constructor; the marker byte only distinguishes the signature and
    * is not used.
    */
   public EventReporter(ApiClient gateway, PayloadBuilder payloadBuilder, byte marker) {
      this(gateway, payloadBuilder);
   }

   private final void sendDetailedAdEvent(DetailedAdTrackingEvent event) {
      JSONObject payload = this.buildDetailedAdEventJson(event);
      // The error handler is attached before the completion object, in the same order as in the
      // other two send methods.
      this.gateway.queueStatsUpload(payload).onError(new DetailedAdEventErrorHandler(ErrorLogger.INSTANCE)).onComplete(DetailedAdEventCompletion.INSTANCE);
   }

   private final void sendSimpleEvent(SimpleTrackingEvent event) {
      String body = buildSimpleEventBody(event);
      this.gateway.queueInitRequest(body).onError(new SimpleEventErrorHandler(ErrorLogger.INSTANCE)).onComplete(SimpleEventCompletion.INSTANCE);
   }

   // Sends each kind of event through its own request.
   public final void dispatch(TrackingEvent event) {
      // The checks are tried in this order, and an event matching none of the three types is
      // dropped without any request.
      if (event instanceof SimpleTrackingEvent) {
         this.sendSimpleEvent((SimpleTrackingEvent) event);
         return;
      }

      if (event instanceof AdTrackingEvent) {
         this.sendAdEvent((AdTrackingEvent) event);
         return;
      }

      if (event instanceof DetailedAdTrackingEvent) {
         this.sendDetailedAdEvent((DetailedAdTrackingEvent) event);
      }
   }

   private final void sendAdEvent(AdTrackingEvent event) {
      JSONObject payload = this.buildAdEventJson(event);
      this.gateway.queueEventLog(payload).onError(new AdEventErrorHandler(ErrorLogger.INSTANCE)).onComplete(AdEventCompletion.INSTANCE);
   }

   private final JSONObject buildDetailedAdEventJson(DetailedAdTrackingEvent event) {
      try {
         Ad ad = event.getAd();
         JSONObject details = new JSONObject();
         // Keys come from the decoder; the details hold ad id, advertiser id, campaign id, the
         // format's code, then the event's value and label.
         details.put(StringDecoder.decode(""), ad.getAdId());
         details.put(StringDecoder.decode(""), ad.getAdvertiserId());
         details.put(StringDecoder.decode(""), ad.getCampaignId());
         details.put(StringDecoder.decode(""), ad.getAdFormat().getCode());
         details.put(StringDecoder.decode(""), event.getValue());
         details.put(StringDecoder.decode(""), event.getLabel());
         // The two optional fields are written only when non-null, so their keys are absent from
         // the details otherwise.
         if (event.getOptionalDetail() != null) {
            details.put(StringDecoder.decode(""), event.getOptionalDetail());
         }
         if (event.getOptionalExtra() != null) {
            details.put(StringDecoder.decode(""), event.getOptionalExtra());
         }
         // A new base payload is made for every event, and the details object is nested under a
         // single key inside it.
         JSONObject payload = this.payloadBuilder.createBasePayload();
         payload.put(StringDecoder.decode(""), details);
         return payload;
      } catch (Throwable thrown) {
         // Any JSONException from put leaves this method unchecked and reaches the caller of
         // dispatch, so no request is queued for that event.
         throw rethrow(thrown);
      }
   }

   private final JSONObject buildAdEventJson(AdTrackingEvent event) {
      try {
         Ad ad = event.getAd();
         JSONObject details = new JSONObject();
         details.put(StringDecoder.decode(""), event.getEventType());
         details.put(StringDecoder.decode(""), ad.getAdId());
         details.put(StringDecoder.decode(""), ad.getCampaignId());
         details.put(StringDecoder.decode(""), ad.getAdvertiserId());
         details.put(StringDecoder.decode(""), ad.getAdFormat().getCode());
         JSONObject payload = this.payloadBuilder.createBasePayload();
         payload.put(StringDecoder.decode(""), details);
         return payload;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static String buildSimpleEventBody(SimpleTrackingEvent event) {
      // The body is a decoded prefix, the event type and a decoded suffix, with no escaping of the
      // type.
      return new StringBuilder(StringDecoder.decode(""))
            .append(event.getEventType())
            .append(StringDecoder.decode(""))
            .toString();
   }

   // Lets checked exceptions such as JSONException pass without being declared.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
      // RuntimeException return type lets callers write throw rethrow(...) so the compiler treats
      // the call as ending the method.
      throw (T) thrown;
   }

   public static final class Companion {

	   private Companion() {
	   }

	   public Companion(byte marker) {
	      this();
	   }

	   /**
	    * Both collaborators receive the same context; the marker byte selects the public
	    * constructor.
	    */
	   public static EventReporter create(Context context) {
	      ApiClient apiClient = ApiClientFactory.create(context);
	      return new EventReporter(apiClient, new PayloadBuilder(context), (byte) 0);
	   }
   }

   /**
    * Wraps ErrorLogger.logError as a one-argument function for onError; the next two classes
    * behave the same way and differ only in which request they are attached to.
    */
   static final class SimpleEventErrorHandler extends FunctionReference implements Function1 {

      SimpleEventErrorHandler(ErrorLogger logger) {
         super(1, logger);
      }

      @Override
      public final KDeclarationContainer getOwner() {
         return Reflection.a(ErrorLogger.class);
      }

      @Override
      public final Object invoke(Object value) {
         // The argument must be a Throwable; any other value fails this cast with
         // ClassCastException.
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

   static final class AdEventErrorHandler extends FunctionReference implements Function1 {

      AdEventErrorHandler(ErrorLogger logger) {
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

   static final class DetailedAdEventErrorHandler extends FunctionReference implements Function1 {

      DetailedAdEventErrorHandler(ErrorLogger logger) {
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
