/*
 * Routes messages coming from web page script to overridable callbacks. tryHandle takes a message
 * only when ScriptMessageFilter accepts it. handleMessage then parses the JSON that follows a
 * marker and collects one value plus the entries of a nested object into an ordered map. dispatch
 * picks a callback by the message type. Subclasses override only the no-op callbacks they need,
 * and any failure while parsing or dispatching is logged and reported back through the
 * ScriptResponder given to the constructor.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TypeCastException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsMessageHandler implements ScriptMessageHandler {

   public static final Companion Companion = new Companion((byte)0);
   /**
    * Receives an error report carrying the message type whenever handling a message throws.
    */
   private final ScriptResponder callback;

   /**
    * These callbacks do nothing by default, so a type whose callback is not overridden is accepted
    * and silently dropped.
    */
   public void onRedirect(String url) {
   }

   public void onToggle(boolean active) {
   }

   public void onValue(String name, String value) {
   }

   public void onEvent(String name, String params) {
   }

   public void onRequest(ScriptRequest request) {
   }

   public void onParams(Map<String, String> map, String params) {
   }

   public void onComplete() {
   }

   public void onMessage(String message) {
   }

   // Copies every key of a JSON object into the map as a string.
   private static void addJsonEntries(Object value, Map<String, String> map) {
      // Anything other than a JSONObject, including null or a JSON array, adds nothing to the map.
      if(value != null && value instanceof JSONObject) {
         JSONObject object = (JSONObject)value;
         Iterator<String> keys = object.keys();
         Checks.checkNotNull(keys, StringDecoder.decode(""));
         while(keys.hasNext()) {
            String key = keys.next();
            Checks.checkNotNull(key, StringDecoder.decode(""));
            // A nested key equal to a key already put in the map overwrites that earlier value.
            String entry = object.optString(key, "");
            Checks.checkNotNull(entry, StringDecoder.decode(""));
            map.put(key, entry);
         }
      }
   }

   private final void handleMessage(String message, ScriptRequest request) {
      // LinkedHashMap keeps insertion order, so the single value entry comes first and the nested
      // entries follow in the order the object yields them.
      Map<String, String> params = new LinkedHashMap<>();
      // Starts empty so that an error thrown before the type is read still has a string to report.
      String type = "";

      try {
         JSONObject json = parseJson(message);
         String typeKey = StringDecoder.decode("");
         type = json.optString(typeKey, "");
         String typeMessage = StringDecoder.decode("");
         Checks.checkNotNull(type, typeMessage);
         String valueKey = StringDecoder.decode("");
         String value = json.optString(valueKey);
         Checks.checkNotNull(value, StringDecoder.decode(""));
         params.put(StringDecoder.decode(""), value);
         Object data = json.opt(StringDecoder.decode(""));
         addJsonEntries(data, params);
         // The payload is the nested value's JSON text, or empty when the message has no such
         // field.
         this.dispatch(type, params, data == null ? "" : data.toString(), request);
      } catch (Exception exception) {
         // Catches every exception, including JSON errors and anything thrown by subclass
         // callbacks, so none reaches the caller of tryHandle.
         ErrorLogger.logError((Throwable)exception);
         this.callback.reportError(type, "");
      }

   }

   private final void dispatch(String type, Map<String, String> data, String payload, ScriptRequest request) {
      // Switches on the hash first and then confirms with equals, since different strings can
      // share a hash; an unknown type goes to default and is ignored.
      switch(type.hashCode()) {
      case -984419449:
         if(type.equals(StringDecoder.decode(""))) {
            String event = data.get(StringDecoder.decode(""));
            String param = data.get(StringDecoder.decode(""));
            this.onEvent(event, param == null ? "" : param);
         }
         return;
      case -840442113:
         if(type.equals(StringDecoder.decode(""))) {
            // This case and the one for 94756344 break out of the switch instead of returning, so
            // both types end in handleFinish.
            break;
         }
         return;
      case 3417674:
         if(type.equals(StringDecoder.decode(""))) {
            this.onMessage(data.get(StringDecoder.decode("")));
         }
         return;
      case 94756344:
         if(type.equals(StringDecoder.decode(""))) {
            break;
         }
         return;
      case 451326307:
         if(type.equals(StringDecoder.decode(""))) {
            this.onParams(data, payload);
         }
         return;
      case 901631159:
         if(type.equals(StringDecoder.decode(""))) {
            this.onRequest(request);
         }
         return;
      case 1614272768:
         if(type.equals(StringDecoder.decode(""))) {
            this.handleToggle(data);
         }
         return;
      case 1805873469:
         if(type.equals(StringDecoder.decode(""))) {
            String key = data.get(StringDecoder.decode(""));
            String value = data.get(StringDecoder.decode(""));
            this.onValue(key, value == null ? "" : value);
         }
         return;
      default:
         return;
      }

      this.handleFinish(data);
   }

   /**
    * Calls onRedirect only when the status equals one expected value, passing the url or empty if
    * it is absent, and then calls onComplete in every case.
    */
   private final void handleFinish(Map<String, String> data) {
      String status = data.get(StringDecoder.decode(""));
      if(status == null) {
         status = StringDecoder.decode("");
      }

      String url = data.get(StringDecoder.decode(""));
      if(url == null) {
         url = "";
      }

      if(Checks.areEqual((Object)status, (Object)StringDecoder.decode(""))) {
         this.onRedirect(url);
      }

      this.onComplete();
   }

   private final void handleToggle(Map<String, String> data) {
      String state = data.get(StringDecoder.decode(""));
      // A missing state counts as false, as does any state other than the one expected value.
      this.onToggle(state != null?state.equals(StringDecoder.decode("")):false);
   }

   private static JSONObject parseJson(String message) throws JSONException {
      // the JSON payload follows the marker
      int start = StringUtils.indexOfStringDelegate((CharSequence)message, StringDecoder.decode("")) + 4;
      if(message == null) {
         throw new TypeCastException(StringDecoder.decode(""));
      }

      String body = message.substring(start);
      Checks.checkNotNull(body, StringDecoder.decode(""));
      String decoded = ScriptMessageDecoder.decode(body);
      return new JSONObject(decoded);
   }

   @Override
   public final boolean tryHandle(String message, AdWebView webView, ScriptRequest request) {
      // Returns false without handling the message when the filter rejects it, so the caller can
      // see it was not taken.
      if(ScriptMessageFilter.canHandle(message)) {
         ScriptMessageDecoder.decode(message);
         this.handleMessage(message, request);
         return true;
      } else {
         return false;
      }
   }

   public JsMessageHandler(ScriptResponder callback) {
      super();
      this.callback = callback;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
