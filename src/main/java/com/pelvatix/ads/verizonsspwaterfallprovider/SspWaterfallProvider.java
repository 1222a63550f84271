/*
 * Requests ad waterfalls from a configured server endpoint and turns the JSON replies into ordered
 * lists of entries, each of which can later produce ad content. A fetch starts one background task
 * per requested waterfall. Each task builds a JSON body from app, device, request and user
 * metadata, posts it, parses the reply into an AdWaterfall of post, inline, url or chained
 * entries, and reports to one AdCallback that counts replies. In fetch mode a chained entry
 * becomes a CachedWaterfall; the CacheableRequest overload later checks its age and rebuilds a
 * waterfall from it without requesting a new one.
 */
package com.pelvatix.ads.verizonsspwaterfallprovider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.pelvatix.ads.AdContent;
import com.pelvatix.ads.AdDecoration;
import com.pelvatix.ads.CacheableRequest;
import com.pelvatix.ads.Configuration;
import com.pelvatix.ads.EnvironmentInfo;
import com.pelvatix.ads.ErrorInfo;
import com.pelvatix.ads.FetchListener;
import com.pelvatix.ads.Logger;
import com.pelvatix.ads.PartnerDetails;
import com.pelvatix.ads.RequestMetadata;
import com.pelvatix.ads.Waterfall;
import com.pelvatix.ads.WaterfallProvider;
import com.pelvatix.ads.WaterfallResult;
import com.pelvatix.ads.z;
import com.pelvatix.ads.net.NetLoader;
import com.pelvatix.ads.net.ThreadUtil;
import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waterfall provider that requests ad waterfalls from the SSP server.
 */
public class SspWaterfallProvider extends WaterfallProvider {
    /**
     * Keys and values for the request JSON, the reply JSON and configuration lookups. Each is
     * produced by StringDecoder.decode once, when the class is loaded, and stays fixed for the
     * life of the process.
     */
    private static final String KEY_STATUS = StringDecoder.decode("");
    private static final String STATUS_OK = StringDecoder.decode("");
    private static final String KEY_SESSION = StringDecoder.decode("");
    private static final String KEY_REQUEST = StringDecoder.decode("");
    private static final String NO_ERROR_VALUE = StringDecoder.decode("");
    private static final String TYPE_POST = StringDecoder.decode("");
    private static final String TYPE_INLINE = StringDecoder.decode("");
    private static final String TYPE_URL = StringDecoder.decode("");
    private static final String TYPE_CHAINED = StringDecoder.decode("");
    private static final String CACHED_TYPE_POST = StringDecoder.decode("");
    private static final String KEY_APP_NAME = StringDecoder.decode("");
    private static final String KEY_AD_TYPE = StringDecoder.decode("");
    private static final String CONFIG_SECTION = StringDecoder.decode("");
    private static final String CACHE_CONFIG_SECTION = StringDecoder.decode("");
    private static final String KEY_SITE_ID = StringDecoder.decode("");
    private static final String KEY_SITE_KEY = StringDecoder.decode("");
    private static final String KEY_PACKAGE = StringDecoder.decode("");
    private static final String KEY_LOCALE = StringDecoder.decode("");
    private static final String KEY_CACHE_TIMEOUT = StringDecoder.decode("");
    private static final String KEY_CARRIER = StringDecoder.decode("");
    private static final String KEY_PLATFORM = StringDecoder.decode("");
    private static final String KEY_REQUEST_ID = StringDecoder.decode("");
    private static final String KEY_SDK_VERSION = StringDecoder.decode("");
    private static final String KEY_ERROR = StringDecoder.decode("");
    /**
     * Public keys under which callers place values in the request metadata maps. buildRequestJson,
     * buildMetadataJson and buildExtrasJson read the same keys back, and several of them, such as
     * KEY_COPPA, KEY_MEDIATOR and USER_AGE, are also used as the JSON names written into the
     * request.
     */
    public static final String KEY_APP_DATA = StringDecoder.decode("");
    public static final String KEY_PLACEMENT_DATA = StringDecoder.decode("");
    public static final String KEY_IMPRESSION_GROUP = StringDecoder.decode("");
    public static final String KEY_USER_DATA = StringDecoder.decode("");
    public static final String KEY_CUSTOM_DATA = StringDecoder.decode("");
    public static final String KEY_SITE = StringDecoder.decode("");
    public static final String KEY_BID_TOKEN = StringDecoder.decode("");
    public static final String USER_AGE = StringDecoder.decode("");
    public static final String USER_KIDS = StringDecoder.decode("");
    public static final String USER_INCOME = StringDecoder.decode("");
    public static final String USER_GENDER = StringDecoder.decode("");
    public static final String USER_MARITAL_STATUS = StringDecoder.decode("");
    public static final String USER_EDUCATION = StringDecoder.decode("");
    public static final String KEY_KEYWORDS = StringDecoder.decode("");
    public static final String USER_POLITICS = StringDecoder.decode("");
    public static final String USER_ETHNICITY = StringDecoder.decode("");
    public static final String USER_DOB = StringDecoder.decode("");
    public static final String USER_STATE = StringDecoder.decode("");
    public static final String KEY_COUNTRY = StringDecoder.decode("");
    public static final String USER_POSTAL_CODE = StringDecoder.decode("");
    public static final String USER_DMA = StringDecoder.decode("");
    public static final String KEY_COPPA = StringDecoder.decode("");
    public static final String KEY_MEDIATOR = StringDecoder.decode("");
    public static final String KEY_TIMESTAMP = StringDecoder.decode("");
    public static final String KEY_TIMEZONE = StringDecoder.decode("");
    public static final String KEY_PLACEMENT = StringDecoder.decode("");
    public static final String KEY_CREATIVES = StringDecoder.decode("");
    public static final String KEY_SIZES = StringDecoder.decode("");
    public static final String KEY_AD_SIZES = StringDecoder.decode("");
    public static final String KEY_NATIVE_TYPES = StringDecoder.decode("");
    public static final String KEY_REFRESH_RATE = StringDecoder.decode("");
    public static final String KEY_EXTRAS = StringDecoder.decode("");
    public static final String KEY_EXTRAS_ID = StringDecoder.decode("");

    /**
     * TAG is the source name in every ErrorInfo built in this file, including those built by the
     * nested entry classes, so errors from any stage of a fetch carry the same origin.
     */
    private static final Logger LOG = Logger.a(SspWaterfallProvider.class);
    private static final String TAG = SspWaterfallProvider.class.getSimpleName();

    /**
     * The context supplies the package manager and package name for the app section. The
     * environment info supplies device, connection, advertising, display and location data to
     * buildDeviceInfoJson and one value to buildRequestJson.
     */
    private Context context;
    private EnvironmentInfo environmentInfo;

    /**
     * Both arguments are stored without checks. A null context is not caught here: getPackageName
     * later throws inside buildRequestBody, which turns it into a null body and error code 5 for
     * that fetch.
     */
    public SspWaterfallProvider(Context context, EnvironmentInfo environmentInfo) {
        this.context = context;
        this.environmentInfo = environmentInfo;
    }


    /**
     * Requests numAdsRequested waterfalls in parallel. The AdCallback counts replies and marks the
     * one that brings the count to numAdsRequested as last. For example, with 3 requested, the
     * third reply in arrival order, success or error, is the one passed with last set to true.
     */
    @Override
    public void a(RequestMetadata requestMetadata, int numAdsRequested, int timeout,
                  WaterfallProvider.Listener adProviderListener) {
        AdCallback callback = new AdCallback(adProviderListener, numAdsRequested);
        fetchWaterfalls(requestMetadata, numAdsRequested, callback, timeout);

    }

    /**
     * Fetch mode asks for exactly one waterfall. The fetch listener receives a CacheableRequest
     * built from the waterfall's first chained entry, or an error, never the waterfall itself.
     */
    @Override
    public void a(RequestMetadata requestMetadata, int timeout, FetchListener fetchListener) {
        AdCallback callback = new AdCallback(fetchListener);
        fetchWaterfalls(requestMetadata, 1, callback, timeout);
    }

    /**
     * Replays a CachedWaterfall produced by an earlier fetch. Any other CacheableRequest is
     * rejected with error code 1, passed with null waterfalls and last set to true, and nothing
     * else happens.
     */
    @Override
    public void a(CacheableRequest token, int timeout, WaterfallProvider.Listener adProviderListener) {
        if (!(token instanceof CachedWaterfall)) {
            ErrorInfo error = new ErrorInfo(TAG, StringDecoder.decode(""), 1);
            LOG.e(error.toString());
            adProviderListener.a(null, error, true);
            return;
        }

        CachedWaterfall cachedAd = (CachedWaterfall) token;
        // The allowed age in milliseconds comes from the cache configuration section and is read
        // as an int.
        int cacheTimeout = Configuration.getInt(CACHE_CONFIG_SECTION, KEY_CACHE_TIMEOUT,
                600000);// Default to 10 minutes
        // Stale when now minus the allowed age is later than the stored timestamp. With the
        // default, a token stamped at 1,000,000 ms and replayed at 1,700,000 ms gives 1,700,000 −
        // 600,000 = 1,100,000, which exceeds 1,000,000, so it is rejected.
        if (System.currentTimeMillis() - cacheTimeout > cachedAd.timestamp) {
            // An expired token is reported to the listener as error code 8 with last set to true,
            // and the method returns without firing the token or rebuilding any entries.
            ErrorInfo error = new ErrorInfo(TAG, StringDecoder.decode(""), 8);
            LOG.e(error.toString());
            adProviderListener.a(null, error, true);

            WaterfallResult errorResponse = new WaterfallResult(cachedAd.waterfall, token);
            errorResponse.a(cachedAd.waterfall.entries.get(0));
            errorResponse.a(new ErrorInfo(TAG, StringDecoder.decode(""), 113));
            return;
        }

        // A non-empty token is requested as a URL on a background thread before the waterfall is
        // rebuilt. The rebuild does not wait for that request or look at its result. An empty
        // token, which createRequest allows, is not fired.
        if (!TextUtils.isEmpty(cachedAd.token)) {
            fireUrl(cachedAd.token);
        }

        // A fresh AdWaterfall copies the identity fields but starts with an empty entry list and
        // failed set to false. Status and sessionId are not copied, so b() on the copy leaves out
        // the session id.
        AdWaterfall adWaterfall = new AdWaterfall();
        adWaterfall.requestId = cachedAd.waterfall.requestId;
        adWaterfall.placement = cachedAd.waterfall.placement;
        adWaterfall.placementId = cachedAd.waterfall.placementId;
        adWaterfall.type = cachedAd.waterfall.type;
        adWaterfall.result = cachedAd.waterfall.result;
        // The failed flag is recomputed from the copied result in the same way parseWaterfall sets
        // it, not copied from the cached waterfall.
        if (NO_ERROR_VALUE.equals(adWaterfall.result)) {
            if (Logger.b(Log.DEBUG)) {
                LOG.b(StringDecoder.decode(""));
            }
        } else {
            adWaterfall.markFailed();
        }

        // Entries are rebuilt from the cached ads array through createEntryFromKey, which builds
        // only the cached post type and the inline type. An ad that fails to parse is logged and
        // skipped, and the others are still added.
        JSONArray ads = cachedAd.ads;
        if (ads != null) {
            for (int index = 0; index < ads.length(); index++) {
                try {
                    JSONObject adObject = ads.getJSONObject(index);
                    Waterfall.Entry adEntry = createEntryFromKey(adObject.getString(KEY_AD_TYPE),
                            adWaterfall.placementId, adObject);
                    if (adEntry != null) {
                        // The sizes stored in the cached request replace any sizes the entry
                        // parsed from its own JSON, including replacing them with null.
                        if (adEntry instanceof BaseAdEntry) {
                            ((BaseAdEntry) adEntry).sizes = cachedAd.sizes;
                        }
                        adWaterfall.addAd(adEntry);
                    }
                } catch (Exception e) {
                    LOG.c(StringDecoder.decode(""), e);
                }
            }
        } else {
            // A cached request without an ads array is reported as error code 6 with last set to
            // true. The token has already been fired at this point.
            if (adProviderListener != null) {
                adProviderListener.a(null, new ErrorInfo(TAG, StringDecoder.decode(""),
                        6), true);
            }
            return;
        }

        // The rebuilt waterfall is delivered even when every cached ad was skipped; its entry
        // array is then empty rather than null.
        if (adProviderListener != null) {
            adProviderListener.a(new Waterfall[]{adWaterfall}, null, true);
        }
    }

    /**
     * Fires the given url on a background thread.
     */
    void fireUrl(final String url) {
        // The request runs on a background thread and its response is discarded. Nothing reports
        // back to the caller, so a failed request is at most visible through NetLoader's own
        // handling.
        ThreadUtil.executeInBackground(new Runnable() {
            @Override
            public void run() {
                if (Logger.b(Log.DEBUG)) {
                    LOG.b(String.format(StringDecoder.decode(""), url));
                }
                NetLoader.fetch(url);
            }
        });
    }

    /**
     * Starts numAds independent background tasks. Each builds its own request body and, unless it
     * throws, ends in exactly one onError or onWaterfall call on the shared callback, so the reply
     * count reaches numAds when all tasks finish. With numAds 0 no task starts and no listener is
     * called.
     */
    private void fetchWaterfalls(final RequestMetadata requestMetadata, final int numAds,
                                 final AdCallback callback, final int timeout) {
        for (int index = 0; index < numAds; index++) {
            ThreadUtil.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    // The endpoint is read from configuration with a fallback, then a fixed suffix
                    // is appended. The scheme of the result decides whether the device section
                    // carries the SSL flag.
                    final String adEndPoint = Configuration.get(StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            String.class, StringDecoder.decode(""))
                            .concat(StringDecoder.decode(""));
                    boolean https = URLUtil.isHttpsUrl(adEndPoint);

                    final String requestBody = buildRequestBody(requestMetadata, https);
                    // buildRequestBody returns null on any exception while building, and that ends
                    // the task with error code 5 before any network call.
                    if (requestBody == null) {
                        ErrorInfo error = new ErrorInfo(TAG, StringDecoder.decode(""), 5);
                        callback.onError(error);
                        return;
                    }
                    if (Logger.b(Log.DEBUG)) {
                        LOG.b(String.format(StringDecoder.decode(""),
                                adEndPoint, requestBody));
                    }
                    // Posts the body with the caller's timeout. Only HTTP 200 is accepted; any
                    // other status becomes error code 2 with the status formatted into the
                    // message.
                    NetLoader.Response response = NetLoader.fetch(adEndPoint, requestBody,
                            StringDecoder.decode(""), timeout);
                    if (response.statusCode != 200) {
                        ErrorInfo error = new ErrorInfo(TAG, String.format(StringDecoder.decode(""),
                                response.statusCode), 2);
                        callback.onError(error);
                        return;
                    }
                    // A 200 reply with an empty or null body becomes error code 4, so the parser
                    // only ever sees non-empty text.
                    if (TextUtils.isEmpty(response.content)) {
                        ErrorInfo error = new ErrorInfo(TAG, StringDecoder.decode(""), 4);
                        callback.onError(error);
                        return;
                    }
                    if (Logger.b(Log.DEBUG)) {
                        LOG.b(StringDecoder.decode("") + response.content);
                    }
                    // The session id handed to the parser is read from the request's placement
                    // data. If the parser rejects the reply and returns null, the task reports
                    // error code 3.
                    Waterfall waterfall = parseWaterfall(response.content,
                            (String) requestMetadata.c().get(StringDecoder.decode("")));
                    if (waterfall == null) {
                        ErrorInfo error = new ErrorInfo(TAG, StringDecoder.decode(""), 3);
                        callback.onError(error);
                    } else {
                        callback.onWaterfall(waterfall);
                    }
                }
            });
        }
    }

    /**
     * Parses a reply in a fixed order. The status must equal STATUS_OK; the request id is
     * optional; placement, placement id, type and result must be present and non-empty. A
     * JSONException from these fields or from the ads array lookup makes the whole method return
     * null, while a failure inside one ad only drops that ad.
     */
    static Waterfall parseWaterfall(String response, String sessionId) {
        try {
            JSONObject json = new JSONObject(response);
            if (Logger.b(Log.DEBUG)) {
                LOG.b(StringDecoder.decode("") + json.toString(2));
            }

            AdWaterfall waterfall = new AdWaterfall();
            waterfall.status = json.getString(StringDecoder.decode(""));
            // Check status
            if (!STATUS_OK.equals(waterfall.status)) {
                LOG.e(StringDecoder.decode(""));
                return null;
            }
            waterfall.requestId = json.optString(StringDecoder.decode(""), null);
            waterfall.placement = getRequiredString(json, KEY_PLACEMENT);
            waterfall.placementId = getRequiredString(json, StringDecoder.decode(""));
            waterfall.type = getRequiredString(json, StringDecoder.decode(""));
            waterfall.result = getRequiredString(json, StringDecoder.decode(""));
            waterfall.sessionId = sessionId;
            // A result other than NO_ERROR_VALUE only marks the waterfall failed. Parsing of the
            // ads continues, so a failed waterfall can still carry entries.
            if (NO_ERROR_VALUE.equals(waterfall.result)) {
                if (Logger.b(Log.DEBUG)) {
                    LOG.b(StringDecoder.decode(""));
                }
            } else {
                waterfall.markFailed();
            }

            JSONArray adArray = json.getJSONArray(StringDecoder.decode(""));
            // Ads keep the server's order in the entry list. createEntry returns null for an
            // unrecognised type; that ad is dropped without logging, while an exception from one
            // ad is logged with its index.
            for (int index = 0; index < adArray.length(); index++) {
                try {
                    JSONObject adObject = adArray.getJSONObject(index);
                    Waterfall.Entry adEntry = createEntry(adObject.getString(KEY_AD_TYPE), waterfall, adObject);
                    if (adEntry != null) {
                        waterfall.addAd(adEntry);
                    }
                } catch (Exception e) {
                    LOG.c(StringDecoder.decode("") + index + StringDecoder.decode(""), e);
                }
            }

            return waterfall;
        } catch (JSONException e) {
            LOG.c(StringDecoder.decode(""), e);
            return null;
        }
    }

    /**
     * Maps an Android NetworkInfo to a connection label. Null input gives null. Otherwise a
     * disconnected network, Wi-Fi, each listed mobile subtype, an unlisted subtype and any other
     * network type each select a literal, which is then passed through StringDecoder.decode.
     */
    private String getConnectionType(final NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return null;
        } else {
            String connectionType;

            // Only a connected network is classified by type. A network that is present but not
            // connected takes its own fallback label.
            if (networkInfo.isConnected()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        connectionType = "";
                        break;

                    case ConnectivityManager.TYPE_MOBILE:
                        // Mobile networks are told apart by their telephony subtype; any subtype
                        // not listed here takes the inner default branch.
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                connectionType = "";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                connectionType = "";
                                break;
                            default:
                                connectionType = "";
                                break;
                        }
                        break;
                    default:
                        connectionType = "";
                        break;
                }
            } else {
                connectionType = "";
            }

            return StringDecoder.decode(connectionType);
        }
    }

    /**
     * Converts a map to a JSONObject, recursing through toJsonValue so nested maps and lists
     * become nested JSON. A null map gives null and an empty map an empty object. If a put throws,
     * for example for a non-finite number, the loop stops, the error is logged and the entries put
     * so far are returned.
     */
    public static JSONObject toJsonObject(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = toJsonValue(entry.getValue());
                json.put(entry.getKey(), value);
            }
        } catch (Exception e) {
            LOG.c(StringDecoder.decode(""), e);
        }
        return json;
    }

    /**
     * Only Map and List values are converted. Everything else, including sets, arrays and other
     * objects, is returned unchanged and left to JSONObject or JSONArray to store or reject.
     */
    public static Object toJsonValue(Object value) {
        Object result = null;
        if (value instanceof Map) {
            result = toJsonObject((Map) value);
        } else if (value instanceof List) {
            result = toJsonArray((List) value);
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Accepts any Collection and keeps its iteration order, though toJsonValue only sends Lists
     * here. A null collection gives null, and each element goes through toJsonValue, so nested
     * maps and lists are converted too.
     */
    public static JSONArray toJsonArray(Collection c) {
        if (c == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Object value : c) {
            array.put(toJsonValue(value));
        }
        return array;
    }

    /**
     * Stores the value's string form, so numbers and booleans arrive as JSON strings; for example
     * 12 is sent as "12". A null value leaves the object unchanged.
     */
    public static void putIfNotNull(JSONObject obj, String name, Object value) {
        if (value == null) {
            return;
        }

        putJsonSafe(obj, name, String.valueOf(value));
    }

    /**
     * Adds the value only when the predicate is Boolean.TRUE; a false or null predicate skips the
     * key. A null value is also skipped, by putJsonSafe.
     */
    public static void putIfTrue(final JSONObject obj, final String name, final Object value,
                                 final Boolean predicate) {
        if (Boolean.TRUE.equals(predicate)) {
            putJsonSafe(obj, name, value);
        }
    }

    /**
     * Assembles the top-level body from five sections plus optional extras. JSONObject.put with a
     * null value removes the key, so a section whose builder returns null, such as the user
     * metadata, is simply left out. Any exception is logged and gives null, which the caller
     * reports as error code 5.
     */
    String buildRequestBody(final RequestMetadata requestMetadata, final boolean https) {
        try {
            JSONObject root = new JSONObject();
            // The same constant that a reply's status must equal is also written into the request,
            // under its own key.
            root.put(StringDecoder.decode(""), STATUS_OK);
            root.put(StringDecoder.decode(""), buildAppInfoJson());
            root.put(StringDecoder.decode(""), buildDeviceInfoJson(https));
            root.put(KEY_REQUEST, buildRequestJson(requestMetadata));
            root.put(StringDecoder.decode(""), buildMetadataJson(requestMetadata));
            JSONObject extras = buildExtrasJson(requestMetadata);
            putJsonSafe(root, StringDecoder.decode(""), extras);
            return root.toString();
        } catch (Exception e) {
            LOG.c(StringDecoder.decode(""), e);
            return null;
        }
    }

    /**
     * Constructs the request section from the placement and app data of the request metadata.
     *
     * @param requestMetadata requestMetadata
     * @return a JSONObject containing the request information
     */
    private JSONObject buildRequestJson(final RequestMetadata requestMetadata) throws JSONException {
        // The configuration-resolved boolean goes in first and is left out when
        // resolveBooleanConfig returns null. With null metadata only that entry is returned, so
        // the z values and the environment value at the end are skipped as well.
        JSONObject json = new JSONObject();
        putJsonSafe(json, StringDecoder.decode(""), resolveBooleanConfig());
        if (requestMetadata == null) {
            return json;
        }
        // These two values are written whenever metadata is present, even if both of its maps are
        // null.
        json.put(KEY_COPPA, z.j());
        json.put(StringDecoder.decode(""), z.f());
        Map<String, Object> appData = requestMetadata.b();
        if (appData != null) {
            // Only the mediator entry is taken from the app data; other keys in that map are not
            // sent in this section.
            json.put(KEY_MEDIATOR, appData.get(KEY_MEDIATOR));
        }
        Map<String, Object> placementData = requestMetadata.c();
        if (placementData != null) {
            json.put(StringDecoder.decode(""), placementData.get(KEY_AD_TYPE));
            Object impressionGroup = placementData.get(KEY_IMPRESSION_GROUP);
            // The impression group is sent only when it is a non-empty string.
            if (!TextUtils.isEmpty((String) impressionGroup)) {
                json.put(StringDecoder.decode(""), impressionGroup);
            }
            // Targeting from the request and targeting from configuration go under separate keys,
            // and each is sent only when it converts to a non-empty object.
            JSONObject customTargeting = toJsonObject(requestMetadata.d());
            if (customTargeting != null && customTargeting.length() > 0) {
                json.put(StringDecoder.decode(""), customTargeting);
            }
            JSONObject configTargeting = toJsonObject(Configuration.get(StringDecoder.decode(""),
                    StringDecoder.decode(""), Map.class, null));
            if (configTargeting != null && configTargeting.length() > 0) {
                json.put(StringDecoder.decode(""), configTargeting);
            }
            // Both lists are converted without a check. A null list converts to null, and putting
            // null removes the key, so an absent list is simply not sent.
            json.put(StringDecoder.decode(""), toJsonArray(requestMetadata.f()));
            json.put(KEY_KEYWORDS, toJsonArray(requestMetadata.e()));
            json.put(StringDecoder.decode(""), placementData.get(KEY_PLACEMENT));
            // Ad sizes are sent nested one level under their own key, and only for a non-empty
            // List; any other type stored under KEY_AD_SIZES is dropped without a log.
            Object adSizes = placementData.get(KEY_AD_SIZES);
            if (adSizes instanceof List) {
                List adSizeList = (List) adSizes;
                if (!adSizeList.isEmpty()) {
                    JSONObject adSizesJson = new JSONObject();
                    adSizesJson.put(KEY_AD_SIZES, toJsonArray(adSizeList));
                    json.put(StringDecoder.decode(""), adSizesJson);
                }
            }
            json.put(KEY_REFRESH_RATE, placementData.get(KEY_REFRESH_RATE));
            // The native block is added whenever the key exists. If its value is null, the inner
            // list converts to null and is removed, so the block is sent empty.
            if (placementData.containsKey(KEY_NATIVE_TYPES)) {
                JSONObject nativeJson = new JSONObject();
                nativeJson.put(StringDecoder.decode(""),
                        toJsonArray((List) placementData.get(KEY_NATIVE_TYPES)));
                json.put(StringDecoder.decode(""), nativeJson);
            }
        }
        // Written last, outside the placement block, so it is present whenever metadata is
        // non-null, even if the placement data map is null.
        json.put(StringDecoder.decode(""), environmentInfo.a().n());
        return json;
    }

    // Section one: App Info
    private JSONObject buildAppInfoJson() throws JSONException {
        // The label is null when its lookup fails, and putting null removes the key, so the app
        // section then carries only the package name.
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), getPackageName());
        json.put(StringDecoder.decode(""), getAppLabel());
        return json;
    }

    /**
     * Extracts the app's name from its label.
     *
     * @return the app's name
     */
    private String getAppLabel() {
        // Catches Throwable, so an unknown package, a missing label or a null context all end as a
        // logged null label instead of failing the request body.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(
                    pm.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (Throwable t) {
            LOG.c(StringDecoder.decode(""), t);
            return null;
        }
    }

    /**
     * Gets the app's package name
     *
     * @return the app's package name
     */
    private String getPackageName() {
        // Not guarded: a null context throws here, and buildRequestBody turns that into a null
        // body and error code 5.
        return context.getPackageName();
    }

    // Section two: Device
    JSONObject buildDeviceInfoJson(final boolean https) throws JSONException {
        // Builds the device section from the environment info: OS values, an SDK object with
        // partner versions, network values, device values, the SSL flag, advertising values,
        // display metrics, location and cameras. Fields written through putJsonSafe are skipped
        // when null, and plain put with a null value also leaves the key out; an exception from a
        // plain put fails the whole request body.
        JSONObject json = new JSONObject();

        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
        json.put(StringDecoder.decode(""), Build.VERSION.RELEASE);

        EnvironmentInfo.b deviceInfo = environmentInfo.a();
        EnvironmentInfo.c connectionInfo = environmentInfo.b();

        // Instance-specific information
        putJsonSafe(json, StringDecoder.decode(""), deviceInfo.a());

        // SDK information
        JSONObject sdkObject = new JSONObject();
        sdkObject.put(StringDecoder.decode(""),
                z.e().a);
        // The site credential is sent only when both the site id and the site key are configured;
        // the two are combined into one formatted string.
        String siteId = Configuration.getString(CONFIG_SECTION, KEY_SITE_ID, null);
        String pubSecure = Configuration.getString(CONFIG_SECTION, KEY_SITE_KEY, null);
        if (siteId != null && pubSecure != null) {
            sdkObject.put(StringDecoder.decode(""), String.format(StringDecoder.decode(""), siteId, pubSecure));
        }
        // Builds one object per partner, keyed by partnerDetails.b(), so two partners with the
        // same key leave only the one written later. An empty set leaves the partner section out
        // of the SDK object.
        Set<PartnerDetails> partnerVersions = z.b();
        if (!partnerVersions.isEmpty()) {
            JSONObject partnerSection = new JSONObject();
            for (PartnerDetails partnerDetails : partnerVersions) {
                JSONObject partnerObject = new JSONObject();
                partnerObject.put(StringDecoder.decode(""), partnerDetails.c());
                partnerObject.put(StringDecoder.decode(""), partnerDetails.d());
                partnerObject.put(StringDecoder.decode(""), partnerDetails.e());
                partnerObject.put(StringDecoder.decode(""), partnerDetails.f());
                partnerObject.put(StringDecoder.decode(""), partnerDetails.g());
                partnerObject.put(StringDecoder.decode(""), partnerDetails.h());
                partnerObject.put(StringDecoder.decode(""),
                        z.b(partnerDetails.b()));
                partnerSection.put(partnerDetails.b(), partnerObject);
            }
            sdkObject.put(StringDecoder.decode(""), partnerSection);
        }
        json.put(StringDecoder.decode(""), sdkObject);

        // Network values are added only when the environment provides connection info, and each
        // one is skipped on its own when null.
        if (connectionInfo != null) {
            // Network information
            putJsonSafe(json, StringDecoder.decode(""), connectionInfo.c());
            putJsonSafe(json, StringDecoder.decode(""), connectionInfo.d());
            putJsonSafe(json, StringDecoder.decode(""), connectionInfo.b());
            putJsonSafe(json, StringDecoder.decode(""), connectionInfo.a());
        }

        // Device information
        json.put(StringDecoder.decode(""), deviceInfo.d());
        json.put(KEY_COUNTRY, deviceInfo.c());
        json.put(StringDecoder.decode(""), deviceInfo.q());

        // SSL Enabled
        if (https) {
            json.put(StringDecoder.decode(""), true);
        }

        // Advertising Info
        EnvironmentInfo.a aii = environmentInfo.c();
        if (aii != null) {
            String ifa = aii.b();
            if (ifa != null) {
                json.put(StringDecoder.decode(""), ifa);
                json.put(StringDecoder.decode(""), aii.a());
            }
        }

        // Display information
        EnvironmentInfo.e displayInfo = environmentInfo.a().b();
        json.put(StringDecoder.decode(""), displayInfo.b());
        json.put(StringDecoder.decode(""), displayInfo.a());
        json.put(StringDecoder.decode(""), displayInfo.d());
        json.put(StringDecoder.decode(""), displayInfo.c());

        json.put(StringDecoder.decode(""), deviceInfo.m());

        putJsonSafe(json, StringDecoder.decode(""), deviceInfo.o());
        putJsonSafe(json, StringDecoder.decode(""), deviceInfo.a(3));
        putJsonSafe(json, StringDecoder.decode(""), deviceInfo.l());
        putJsonSafe(json, StringDecoder.decode(""), deviceInfo.f());
        putJsonSafe(json, StringDecoder.decode(""), deviceInfo.e());
        putJsonSafe(json, StringDecoder.decode(""), toJsonObject(deviceInfo.r()));
        putJsonSafe(json, StringDecoder.decode(""), deviceInfo.s());

        // Location
        Location location = environmentInfo.d();
        // Location is sent only when one is available and z.g() is true. Its time is converted
        // from milliseconds to whole seconds, for example 1,500,999 ms becomes 1500. Accuracy,
        // speed, bearing and altitude are sent only when the Location reports having them.
        if (location != null && z.g()) {
            JSONObject loc = new JSONObject();
            loc.put(StringDecoder.decode(""), location.getLatitude());
            loc.put(StringDecoder.decode(""), location.getLongitude());
            loc.put(StringDecoder.decode(""), location.getProvider());
            loc.put(StringDecoder.decode(""), location.getTime() / 1000L);
            if (location.hasAccuracy()) {
                loc.put(StringDecoder.decode(""), location.getAccuracy());
            }
            if (location.hasSpeed()) {
                loc.put(StringDecoder.decode(""), location.getSpeed());
            }
            if (location.hasBearing()) {
                loc.put(StringDecoder.decode(""), location.getBearing());
            }
            if (location.hasAltitude()) {
                loc.put(StringDecoder.decode(""), location.getAltitude());
            }
            json.put(StringDecoder.decode(""), loc);
        }

        // Cameras
        JSONObject cameraObject = new JSONObject();
        EnvironmentInfo.CameraType[] cameraTypes = deviceInfo.g();
        for (EnvironmentInfo.CameraType type : cameraTypes) {
            if (type == EnvironmentInfo.CameraType.FRONT) {
                cameraObject.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            } else if (type == EnvironmentInfo.CameraType.BACK) {
                cameraObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // These camera values are stored as strings through putIfNotNull and skipped when null.
        putIfNotNull(cameraObject, StringDecoder.decode(""), deviceInfo.h());
        putIfNotNull(cameraObject, StringDecoder.decode(""), deviceInfo.i());
        putIfNotNull(cameraObject, StringDecoder.decode(""),
                deviceInfo.j());
        putIfNotNull(cameraObject, StringDecoder.decode(""),
                deviceInfo.k());
        // The camera object, even when empty, is attached only when z.i() is false; the negation
        // is boxed to a Boolean for putIfTrue.
        putIfTrue(json, StringDecoder.decode(""), cameraObject,
                !z.i());

        return json;
    }

    /**
     * Returns null, which leaves the extras key out of the body, unless both the id and the data
     * are present in the extras map. When both are present they are copied into a new object
     * without conversion.
     */
    private static JSONObject buildExtrasJson(final RequestMetadata metadata) throws JSONException {
        if (metadata == null) {
            return null;
        }

        JSONObject jsonObject = null;
        final Map<String, Object> extras = metadata.g();
        if (extras != null) {
            Object extrasId = extras.get(KEY_EXTRAS_ID);
            Object extrasData = extras.get(KEY_EXTRAS);
            if (extrasId != null && extrasData != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), extrasId);
                jsonObject.put(StringDecoder.decode(""), extrasData);
            }
        }
        return jsonObject;
    }

    /**
     * Constructs the top level meta data json section
     *
     * @param requestMetadata requestMetadata
     * @return a JSONObject containing the metadata information
     */
    @SuppressLint("SimpleDateFormat")
    private static JSONObject buildMetadataJson(final RequestMetadata requestMetadata)
            throws JSONException {
        // User metadata is built only when z.i() is false and a metadata map exists; otherwise
        // null leaves the whole section out. Plain values are copied under their keys, and null
        // values are dropped by JSONObject.put.
        if (!z.i() && requestMetadata != null) {
            final Map<String, Object> metadataMap = requestMetadata.a();
            if (metadataMap != null) {
                JSONObject metadataJson = new JSONObject();
                metadataJson.put(USER_AGE, metadataMap.get(USER_AGE));
                metadataJson.put(StringDecoder.decode(""), metadataMap.get(USER_KIDS));
                metadataJson.put(StringDecoder.decode(""), metadataMap.get(USER_INCOME));
                metadataJson.put(StringDecoder.decode(""), metadataMap.get(USER_GENDER));
                metadataJson.put(StringDecoder.decode(""), metadataMap.get(USER_MARITAL_STATUS));
                metadataJson.put(USER_EDUCATION, metadataMap.get(USER_EDUCATION));
                Object keywords = metadataMap.get(KEY_KEYWORDS);
                // Keywords are sent only as a non-empty List; a keyword value of any other type is
                // dropped.
                if (keywords instanceof List<?>) {
                    List<?> keywordList = (List<?>) keywords;
                    if (!keywordList.isEmpty()) {
                        metadataJson.put(KEY_KEYWORDS, toJsonArray(keywordList));
                    }
                }
                metadataJson.put(USER_POLITICS, metadataMap.get(USER_POLITICS));
                metadataJson.put(USER_ETHNICITY, metadataMap.get(USER_ETHNICITY));
                metadataJson.put(StringDecoder.decode(""), metadataMap.get(USER_POSTAL_CODE));
                Object dateOfBirth = metadataMap.get(USER_DOB);
                // The date of birth is sent only when it is a java.util.Date, formatted with a
                // fixed pattern; any other type is dropped. A new SimpleDateFormat is made on each
                // call, so the parallel fetch tasks never share one instance.
                if (dateOfBirth instanceof Date) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
                    metadataJson.put(USER_DOB, dateFormat.format(dateOfBirth));
                }
                metadataJson.put(USER_STATE, metadataMap.get(USER_STATE));
                metadataJson.put(KEY_COUNTRY, metadataMap.get(KEY_COUNTRY));
                metadataJson.put(USER_DMA, metadataMap.get(USER_DMA));
                return metadataJson;
            }
        }
        return null;
    }

    /**
     * Puts the given key-value pair into `jsonObject` unless the key or the value is null.
     * A null key is logged; failures while putting are logged and ignored.
     *
     * @param jsonObject jsonObject to put into
     * @param key        A key that might be null. Returns without doing anything if it is null.
     * @param value      value may be null
     */
    private static void putJsonSafe(JSONObject jsonObject, String key, Object value) {
        if (key == null) {
            LOG.e(StringDecoder.decode(""));
            return;
        } else if (value == null) {
            return;
        }
        try {
            jsonObject.put(key, value);
        } catch (Exception exception) {
            LOG.c(StringDecoder.decode("") + key
                            + StringDecoder.decode("") + value + StringDecoder.decode(""),
                    exception);
        }
    }

    /**
     * Builds the error for a failed or empty ad response.
     */
    private static ErrorInfo toErrorFromResponse(NetLoader.Response response) {
        // Maps a failed response to an error. A status of 408 or 504 gives code -2; any other
        // non-200 status gives code -3 with the status in the message. A 200 status only reaches
        // here with empty content and also gives -3.
        int statusCode = response.statusCode;
        if (statusCode != 200) {
            if (statusCode != 408 && statusCode != 504) {
                return new ErrorInfo(TAG,
                        String.format(StringDecoder.decode(""), response.statusCode), -3);
            }
            return new ErrorInfo(TAG, StringDecoder.decode(""), -2);
        }
        return new ErrorInfo(TAG, StringDecoder.decode(""), -3);
    }

    /**
     * Parses the associated JSON object into a waterfall entry depending on the ad entry type.
     *
     * @throws JSONException
     */
    private static Waterfall.Entry createEntry(String adType, AdWaterfall waterfall,
                                    JSONObject adJson) throws JSONException {
        // Type names are matched ignoring case. An unrecognised type gives null without a log,
        // while a null type or JSON logs an error and also gives null. A chained entry receives
        // the whole waterfall; the others get only its placement id.
        BaseAdEntry result = null;
        if (adType != null && adJson != null) {
            if (TYPE_POST.equalsIgnoreCase(adType)) {
                result = new PostAdEntry(waterfall.placementId, adJson);
            } else if (TYPE_INLINE.equalsIgnoreCase(adType)) {
                result = new InlineAdEntry(waterfall.placementId, adJson);
            } else if (TYPE_URL.equalsIgnoreCase(adType)) {
                result = new UrlAdEntry(waterfall.placementId, adJson);
            } else if (TYPE_CHAINED.equalsIgnoreCase(adType)) {
                result = new ChainedAdEntry(waterfall, adJson);
            }

        } else {
            LOG.e(StringDecoder.decode(""));
        }

        return result;
    }

    /**
     * Creates a waterfall entry from an ad of a CachedWaterfall.
     */
    private static Waterfall.Entry createEntryFromKey(String adType, String placement,
                                           JSONObject adJson) throws JSONException {
        // Used only when rebuilding from a cache. The post type is matched against
        // CACHED_TYPE_POST, and inline content is read from a key passed to InlineAdEntry; url and
        // chained types give null here.
        BaseAdEntry ret = null;
        if (adType != null && adJson != null) {
            if (CACHED_TYPE_POST.equalsIgnoreCase(adType)) {
                ret = new PostAdEntry(placement, adJson);
            } else if (TYPE_INLINE.equalsIgnoreCase(adType)) {
                ret = new InlineAdEntry(placement, StringDecoder.decode(""), adJson);
            }
        } else {
            LOG.e(StringDecoder.decode(""));
        }

        return ret;
    }

    /**
     * Created by ChainedAdEntry.createRequest. It holds the parsed waterfall, the chained ads
     * array, the selected entry as config, its token and the creation time in milliseconds used
     * for expiry. The id passed to CacheableRequest is the selected ad id, and placement holds the
     * chained entry's own ad id.
     */
    public static class CachedWaterfall extends CacheableRequest {
        public final AdWaterfall waterfall;
        public final JSONArray ads;
        public final JSONObject config;
        public final String token;
        public final long timestamp;
        public final String placement;
        /**
         * The only mutable field. Its value is copied onto every rebuilt base entry during replay,
         * replacing sizes parsed from the cached ad JSON.
         */
        public Map<String, Integer> sizes;

        CachedWaterfall(AdWaterfall waterfall, JSONArray ads, JSONObject config,
                        String id, String token, long timestamp, String placement, Map<String, Integer> sizes) {
            super(id);
            this.waterfall = waterfall;
            this.ads = ads;
            this.config = config;
            this.token = token;
            this.timestamp = timestamp;
            this.placement = placement;
            this.sizes = sizes;
        }
    }

    /**
     * Wrapper class that holds a waterfall response
     */
    static class AdWaterfall implements Waterfall {


        private static final Logger LOG = Logger.a(AdWaterfall.class);


        /**
         * Set from the reply's status. parseWaterfall returns null unless it equals STATUS_OK, so
         * every waterfall the parser returns has this status; rebuilt copies leave it null.
         */
        String status;
        /**
         * Session id passed in from the request metadata.
         */
        String sessionId;
        /**
         * Placement name from the waterfall response.
         */
        String placement;
        /**
         * Placement id from the waterfall response.
         */
        String placementId;
        /**
         * Placement type from the waterfall response.
         */
        String type;

        /**
         * Optional in the reply and null when absent; it is copied when a cached waterfall is
         * rebuilt.
         */
        String requestId;

        /**
         * Compared with NO_ERROR_VALUE to decide whether markFailed is called.
         */
        String result;
        /**
         * List of waterfall entries {@link BaseAdEntry}
         */
        List<Waterfall.Entry> entries = new ArrayList<>();
        /**
         * Set when the waterfall response reported an error.
         */
        boolean failed = false;

        /**
         * Adds an ad waterfall entry.
         *
         * @param entry entry to add; null is ignored.
         */
        void addAd(Waterfall.Entry entry) {
            if (entry == null) {
                return;
            }
            entries.add(entry);
        }

        /**
         * Returns the list of waterfall entries. Empty array if no entries.
         *
         * @return always non-null.
         */
        @Override
        public Waterfall.Entry[] a() {
            // Returns a new array on each call, so callers cannot change the entry list through
            // it.
            return entries.toArray(new Waterfall.Entry[entries.size()]);
        }

        /**
         * Returns a Map of data describing the waterfall.
         */
        @Override
        public Map<String, Object> b() {
            // The failed flag is boxed into the map, and the session id is added only when set.
            // Placement id and request id are not included.
            final Map<String, Object> result = new HashMap<>();
            result.put(StringDecoder.decode(""), placement);
            result.put(StringDecoder.decode(""), type);
            result.put(StringDecoder.decode(""), failed);
            if (sessionId != null) {
                result.put(StringDecoder.decode(""), sessionId);
            }
            return result;
        }

        /**
         * This marks the waterfall as having failed.
         */
        public void markFailed() {
            // Failure only turns on: nothing in this file sets failed back to false, so calling it
            // twice has the same effect as once.
            if (Logger.b(Log.DEBUG)) {
                LOG.b(String.format(StringDecoder.decode(""),
                        placementId, this));
            }
            failed = true;
        }

    }

    /**
     * Common fields of all ad types.
     */
    static abstract class BaseAdEntry implements Waterfall.Entry {
        static final String KEY_CLICK_URL = StringDecoder.decode("");
        static final String KEY_IMPRESSION_URL = StringDecoder.decode("");
        /**
         * The placement id of the owning waterfall, or the placement passed in during cache
         * replay; used in log messages.
         */
        final String name;
        /**
         * This is the ad id used to identify the entry in the server. This is not the same as a
         * session id.
         */
        final String adId;
        /**
         * Whether the entry may be cached.
         */
        final boolean cacheable;
        /**
         * The click callback.
         */
        String clickUrl;
        /**
         * The impression callback.
         */
        String impressionUrl;

        Map<String, Integer> sizes;

        /**
         * Reads the fields shared by every entry type. The ad id is required, and a missing one
         * throws JSONException, which the parsers catch per ad. Sizes are kept only when both
         * values in the nested size object parse as ints; if either fails the map is discarded, so
         * sizes is either complete or null.
         */
        BaseAdEntry(String name, JSONObject adJson) throws JSONException, IllegalArgumentException {
            this.name = name;
            if (adJson == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            adId = adJson.getString(StringDecoder.decode(""));
            cacheable = adJson.optBoolean(StringDecoder.decode(""), false);
            clickUrl = adJson.optString(StringDecoder.decode(""), null);
            impressionUrl = adJson.optString(StringDecoder.decode(""), null);
            JSONObject sizeJsonContainer = adJson.optJSONObject(StringDecoder.decode(""));
            if (null != sizeJsonContainer) {
                JSONObject sizeJson = sizeJsonContainer.optJSONObject(StringDecoder.decode(""));
                if (null != sizeJson) {
                    sizes = new HashMap<>();
                    try {
                        sizes.put(StringDecoder.decode(""), sizeJson.getInt(StringDecoder.decode("")));
                        sizes.put(StringDecoder.decode(""), sizeJson.getInt(StringDecoder.decode("")));
                    } catch (JSONException e) {
                        LOG.b(StringDecoder.decode(""), e);
                        sizes = null;
                    }
                }
            }
        }

        /**
         * Returns a Map of data describing the ad entry.
         */
        @Override
        public Map<String, Object> b() {
            // The ad id is always included; the click and impression URLs only when set. This
            // reads the base fields, not the same-named final fields declared in PostAdEntry and
            // InlineAdEntry.
            final Map<String, Object> result = new HashMap<>();
            result.put(StringDecoder.decode(""), adId);
            if (clickUrl != null) {
                result.put(StringDecoder.decode(""), clickUrl);
            }
            if (impressionUrl != null) {
                result.put(StringDecoder.decode(""), impressionUrl);
            }
            return result;
        }
    }

    /**
     * The implementation of a chained post type entry.
     */
    static class PostAdEntry extends BaseAdEntry {
        /**
         * The url to fire.
         */
        final String url;
        /**
         * The match regex that might match the ad's response.
         */
        final String matchRegex;
        /**
         * Post data.
         */
        final String postData;
        /**
         * Content type of the post data.
         */
        final String contentType;
        /**
         * The ad load token url.
         */
        final String trackingUrl;
        /**
         * The impression token url.
         */
        final String impressionUrl;

        /**
         * The nested post object and its url are required; the regex, post data, content type and
         * the two tracking values are optional and null when absent.
         */
        PostAdEntry(String name, JSONObject adJson) throws JSONException, IllegalArgumentException {
            super(name, adJson);
            JSONObject postJson = adJson.getJSONObject(StringDecoder.decode(""));
            url = postJson.getString(StringDecoder.decode(""));
            matchRegex = postJson.optString(StringDecoder.decode(""),
                    null);
            postData = postJson.optString(StringDecoder.decode(""), null);
            contentType = postJson.optString(StringDecoder.decode(""),
                    null);
            trackingUrl = adJson.optString(StringDecoder.decode(""),
                    null);
            impressionUrl = adJson.optString(StringDecoder.decode(""), null);
        }

        /**
         * Fetches the ad content, posting the post data if there is any.
         *
         * @return the ad content if successful, else an error.
         */
        @Override
        public Waterfall.Entry.Result a() {
            // Runs the network request on the caller's thread with a configured timeout that
            // defaults to 10000 ms. Non-empty post data selects the overload that also takes the
            // content type; otherwise a plain fetch is made.
            if (Logger.b(Log.DEBUG)) {
                LOG.b(StringDecoder.decode("") + adId);
            }

            int timeout = Configuration.getInt(StringDecoder.decode(""),
                    StringDecoder.decode(""), 10000);
            NetLoader.Response response;
            if (!TextUtils.isEmpty(postData)) {
                response = NetLoader.fetch(url, postData, contentType, timeout);
            } else {
                response = NetLoader.fetch(url, timeout);
            }

            // A non-200 status or an empty body is turned into an error by toErrorFromResponse, so
            // timeouts and other failures get different codes.
            if (response.statusCode != 200 || TextUtils.isEmpty(response.content)) {
                LOG.e(StringDecoder.decode("") + name + StringDecoder.decode(""));
                return new Waterfall.Entry.Result(toErrorFromResponse(response));
            }

            // When a regex is set, content that matches it, with a fixed prefix prepended, counts
            // as no ad and gives code -3. String.matches requires the whole content to match, not
            // just part of it.
            if (!TextUtils.isEmpty(matchRegex)) {
                if (response.content.matches(StringDecoder.decode("") + matchRegex)) {
                    LOG.e(StringDecoder.decode("") + name + StringDecoder.decode("")
                            + response.content + StringDecoder.decode(""));
                    return new Waterfall.Entry.Result(new ErrorInfo(TAG,
                            StringDecoder.decode(""), -3));
                }
            }

            // Headers, the tracking URL and sizes are attached only when present. An empty map is
            // replaced by null, so consumers get either some attachments or null.
            Map<String, Object> attachments = new HashMap<>();
            if (response.headers != null) {
                attachments.put(StringDecoder.decode(""), response.headers);
            }
            if (!TextUtils.isEmpty(trackingUrl)) {
                attachments.put(StringDecoder.decode(""),
                        trackingUrl);
            }

            if (sizes != null) {
                attachments.put(StringDecoder.decode(""), sizes);
            }

            if (attachments.isEmpty()) {
                attachments = null;
            }
            return new Waterfall.Entry.Result(new AdContent(response.content, attachments));
        }
    }

    /**
     * The implementation of a chained inline type entry.
     */
    static class InlineAdEntry extends BaseAdEntry {
        /**
         * The ad in the form of a string.
         */
        final String content;
        /**
         * These final fields hide the base clickUrl and impressionUrl. a() attaches these values,
         * while BaseAdEntry.b() reports the base ones.
         */
        final String clickUrl;
        final String impressionUrl;

        InlineAdEntry(String name, JSONObject adJson)
                throws JSONException, IllegalArgumentException {
            this(name, StringDecoder.decode(""), adJson);
        }

        /**
         * adKey chooses which field holds the ad content; the two-argument constructor supplies
         * its default key, and createEntryFromKey passes its own. The content field is required
         * and throws JSONException when missing.
         */
        InlineAdEntry(String name, String adKey, JSONObject adJson)
                throws JSONException, IllegalArgumentException {
            super(name, adJson);
            content = adJson.getString(adKey);
            clickUrl = adJson.optString(StringDecoder.decode(""), null);
            impressionUrl = adJson.optString(StringDecoder.decode(""), null);
        }

        /**
         * Inflates an inline chained ad if there is any content.
         *
         * @return the ad if there is any content, else an error.
         */
        @Override
        public Waterfall.Entry.Result a() {
            // Makes no network request: the content already came with the waterfall reply. Empty
            // content gives code -3.
            if (Logger.b(Log.DEBUG)) {
                LOG.b(StringDecoder.decode("") + adId);
            }

            // If content is empty then the ad isn't available.
            if (TextUtils.isEmpty(content)) {
                return new Waterfall.Entry.Result(new ErrorInfo(TAG,
                        StringDecoder.decode(""), -3));
            }

            // Click and impression URLs are attached even when null, which HashMap allows, so
            // these keys are always present, unlike in PostAdEntry.
            Map<String, Object> attachments = new HashMap<>();
            attachments.put(StringDecoder.decode(""), clickUrl);
            attachments.put(StringDecoder.decode(""), impressionUrl);

            // Patch in ad sizes. If we have them.
            if (sizes != null) {
                attachments.put(StringDecoder.decode(""), sizes);
            }

            return new Waterfall.Entry.Result(new AdContent(content, attachments));
        }
    }

    /**
     * The implementation of a chained url type entry.
     */
    static class UrlAdEntry extends BaseAdEntry {
        /**
         * The url to fire.
         */
        final String url;
        /**
         * The ad load token url.
         */
        final String token;
        /**
         * Post data.
         */
        final String postData;

        /**
         * The nested url object and its url are required; the token and post data are optional and
         * null when absent.
         */
        UrlAdEntry(String name, JSONObject adJson)
                throws JSONException, IllegalArgumentException {
            super(name, adJson);
            JSONObject urlJson = adJson.getJSONObject(StringDecoder.decode(""));
            url = urlJson.getString(StringDecoder.decode(""));
            token = urlJson.optString(StringDecoder.decode(""), null);
            postData = urlJson.optString(StringDecoder.decode(""), null);
        }

        /**
         * Fetches the ad from the entry's url and wraps the response into the ad content.
         *
         * @return the ad content if successful, else an error.
         */
        @Override
        public Waterfall.Entry.Result a() {
            if (Logger.b(Log.DEBUG)) {
                LOG.b(StringDecoder.decode("") + adId);
            }

            int timeout = Configuration.getInt(StringDecoder.decode(""),
                    StringDecoder.decode(""), 10000);

            NetLoader.Response response;
            // With a token, the four-argument NetLoader.fetch receives url, token, post data and
            // timeout in that order; without one, a plain fetch is made and post data is not sent.
            if (!TextUtils.isEmpty(token)) {
                response = NetLoader.fetch(url, token, postData, timeout);
            } else {
                response = NetLoader.fetch(url, timeout);
            }

            if (response.statusCode != 200 || TextUtils.isEmpty(response.content)) {
                LOG.e(StringDecoder.decode("") + name + StringDecoder.decode(""));
                return new Waterfall.Entry.Result(toErrorFromResponse(response));
            }

            // The body must be a JSON object whose content field is required. The click and
            // impression URLs are written to the base fields, so BaseAdEntry.b() called after a()
            // reports the values from the last fetched response.
            try {
                // The response body is a JSON object holding the ad content and the
                // click and impression urls.
                JSONObject vastJson = new JSONObject(response.content);
                String vastUrl = vastJson.getString(StringDecoder.decode(""));
                clickUrl = vastJson.optString(StringDecoder.decode(""), null);
                impressionUrl = vastJson.optString(StringDecoder.decode(""), null);

                String slip = vastJson.optString(StringDecoder.decode(""), null);
                String jsonDecorator = vastJson.optString(StringDecoder.decode(""), null);

                // The decoration is always attached, even when both of its inputs are null.
                AdDecoration adDecor = new AdDecoration(slip, jsonDecorator);
                if (Logger.b(Log.DEBUG)) {
                    LOG.b(StringDecoder.decode("") + adDecor);
                }

                Map<String, Object> attachments = new HashMap<>();
                if (response.headers != null) {
                    attachments.put(StringDecoder.decode(""), response.headers);
                }
                attachments.put(StringDecoder.decode(""), adDecor);
                if (sizes != null) {
                    attachments.put(StringDecoder.decode(""), sizes);
                }

                AdContent container = new AdContent(vastUrl, attachments);

                return new Waterfall.Entry.Result(container);
            } catch (JSONException e) {
                LOG.c(StringDecoder.decode(""), e);
                return new Waterfall.Entry.Result(new ErrorInfo(TAG,
                        StringDecoder.decode(""), -3));
            }
        }
    }

    /**
     * The implementation of a chained ad type entry.
     */
    static class ChainedAdEntry extends BaseAdEntry {
        final AdWaterfall waterfall;
        final JSONArray ads;
        final JSONArray entries;
        JSONObject selected;
        String adToken;
        String selectedAdId;

        /**
         * Both arrays are required. The first entry whose field equals the fixed value is
         * selected, but only while the ads array is non-empty; with no ads nothing is selected.
         * optString returns empty strings, not null, when the selected entry lacks the id or the
         * token.
         */
        ChainedAdEntry(AdWaterfall waterfall, JSONObject adJson)
                throws JSONException {
            super(waterfall.placementId, adJson);
            this.waterfall = waterfall;
            ads = adJson.getJSONArray(StringDecoder.decode(""));
            entries = adJson.getJSONArray(StringDecoder.decode(""));
            for (int index = 0; index < entries.length(); index++) {
                JSONObject entry = entries.getJSONObject(index);
                if ((entry.getString(StringDecoder.decode(""))).equals(
                        StringDecoder.decode("")) && ads != null && ads.length() > 0) {
                    selected = entry;
                    break;
                }
            }
            if (selected != null) {
                selectedAdId = selected.optString(StringDecoder.decode(""));
                adToken = selected.optString(StringDecoder.decode(""));
            }

        }

        /**
         * Callers of a() on a chained entry must be ready for a null result; in fetch mode
         * AdCallback uses createRequest instead.
         */
        @Override
        public Waterfall.Entry.Result a() {
            // Chained ad entries aren't resolved to ad instances.
            return null;
        }

        /**
         * Returns a cacheable ad request for the selected entry.
         *
         * @return the request, or null if there is no usable selected entry.
         */
        CacheableRequest createRequest() {
            // Returns null when there are no ads, no selected entry or an empty selected id. An
            // empty token is still accepted, and replay then skips firing it. The timestamp is the
            // creation time used for the expiry check.
            if (ads == null || ads.length() == 0) {
                LOG.e(StringDecoder.decode(""));
                return null;
            }

            if (selected == null) {
                LOG.e(StringDecoder.decode(""));
                return null;
            }

            if (TextUtils.isEmpty(selectedAdId)) {
                LOG.e(StringDecoder.decode(""));
                return null;
            }

            return new CachedWaterfall(waterfall, ads, selected, selectedAdId, adToken,
                    System.currentTimeMillis(), adId, sizes);
        }
    }

    /**
     * Shared by all background tasks of one fetch. Both report methods are synchronized, so the
     * reply counter and the listener calls are serialized across threads. The two public
     * constructors set one of callback or listener and leave the other null.
     */
    private static class AdCallback {
        final WaterfallProvider.Listener callback;
        final FetchListener listener;
        /**
         * Counts replies of either kind; a reply is marked last when this count equals expected.
         */
        int responded;
        final int expected;

        AdCallback(WaterfallProvider.Listener adProviderListener, int expected) {
            this(null, adProviderListener, expected);
        }

        AdCallback(FetchListener fetchListener) {
            this(fetchListener, null, 1);
        }

        AdCallback(FetchListener fetchListener,
                   WaterfallProvider.Listener adProviderListener, int expected) {
            this.listener = fetchListener;
            this.callback = adProviderListener;
            this.expected = expected;

        }

        /**
         * With a provider listener each waterfall is forwarded as it arrives. With a fetch
         * listener only the first ChainedAdEntry in entry order matters: a usable one yields its
         * CacheableRequest, an unusable one gives error code 7, and a waterfall with no chained
         * entry also gives code 7.
         */
        synchronized void onWaterfall(Waterfall waterfall) {
            responded++;
            if (callback != null) {
                boolean last = responded == expected;
                callback.a(new Waterfall[]{waterfall}, null, last);
            } else if (listener != null) {
                ErrorInfo error = null;
                for (Waterfall.Entry entry : waterfall.a()) {
                    if (entry instanceof ChainedAdEntry) {
                        CacheableRequest request = ((ChainedAdEntry) entry).createRequest();

                        if (request == null) {
                            WaterfallResult errorResponse = new WaterfallResult(waterfall, null);
                            errorResponse.a(entry);
                            errorResponse.a(new ErrorInfo(TAG,
                                    StringDecoder.decode(""), 110));
                            error = new ErrorInfo(TAG, StringDecoder.decode(""), 7);
                            listener.onComplete(null, error);
                        } else {
                            listener.onComplete(request, null);
                        }
                    } else {
                        // Non-chained entries are passed over; the return after the if makes only
                        // the first chained entry count.
                        continue;
                    }
                    return;
                }
                error = new ErrorInfo(TAG, StringDecoder.decode(""), 7);
                listener.onComplete(null, error);
            }
        }

        /**
         * In fetch mode the error goes straight to the fetch listener, which has no last flag;
         * with a provider listener it is passed with last set once the count reaches expected.
         */
        synchronized void onError(ErrorInfo error) {
            responded++;
            if (callback != null) {
                boolean last = responded == expected;
                callback.a(null, error, last);
            } else if (listener != null) {
                listener.onComplete(null, error);
            }
        }
    }


    //Helper Methods
    public static String getRequiredString(JSONObject json, String name) throws JSONException {
        // A null object, a missing name and an empty value all raise JSONException; parseWaterfall
        // catches it and returns a null waterfall.
        if (json == null) {
            throw new JSONException(StringDecoder.decode(""));
        }
        final String value = json.getString(name);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        throw new JSONException(StringDecoder.decode("") + name
                + StringDecoder.decode(""));
    }

    /**
     * Combines two configuration sources into a tri-state. A configured Boolean is ORed with the
     * feature flag; without it the result is true if the flag is set, else null, which
     * buildRequestJson leaves out. For example, configured false with the flag true gives true,
     * false with false gives false, and unset with false gives null.
     */
    @Nullable
    static Boolean resolveBooleanConfig() {
        boolean featureFlagSet = isFeatureEnabled();
        Boolean featureFlag = getConfigBoolean();
        if (featureFlag != null) {
            return featureFlag || featureFlagSet;
        }
        if (featureFlagSet) {
            return true;
        }
        return null;
    }

    /**
     * Defaults to false when the setting is absent.
     */
    static boolean isFeatureEnabled() {
        return Configuration.getBoolean(StringDecoder.decode(""), StringDecoder.decode(""), false);
    }

    /**
     * Returns null when no value is configured, which lets resolveBooleanConfig tell an unset
     * value from an explicit false.
     */
    static Boolean getConfigBoolean() {
        return Configuration.get(StringDecoder.decode(""), StringDecoder.decode(""),
                Boolean.class, null);
    }

}
