/*
 * Fills an ordered parameter map for upload requests with the app id, session id and SDK version
 * given at construction, plus values read from the device at fill time. CacheUploader and
 * RetryingRequest each build one per request. The keys come from StringConstants.StringSet07, and
 * some of those constants are also used as values.
 */
package io.presage.core;

import android.content.Context;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.LinkedHashMap;

public class DeviceParams extends Headers {

  private static final String KEY_APP_VERSION = StringConstants.StringSet07.textOne;

  private static final String KEY_APP_NAME = StringConstants.StringSet07.textTwo;

  private static final String KEY_SDK_VERSION = StringConstants.StringSet07.textThree;

  private static final String KEY_PUBLISHER = StringConstants.StringSet07.textFour;

  private static final String KEY_LOCALE = StringConstants.StringSet07.textFive;

  private static final String KEY_TIMEZONE = StringConstants.StringSet07.textSix;

  private static final String KEY_BUILD = StringConstants.StringSet07.textSeven;

  private static final String KEY_CARRIER = StringConstants.StringSet07.textEight;

  private static final String KEY_MODEL = StringConstants.StringSet07.textNine;

  private static final String KEY_NETWORK = StringConstants.StringSet07.textTwelve;

  private static final String KEY_SCREEN = StringConstants.StringSet07.textThirteen;

  private static final String KEY_PLATFORM = StringConstants.StringSet07.textTen;

  private static final String KEY_OS = StringConstants.StringSet07.textEleven;

  private String sessionId;

  private String appId;

  private String sdkVersion;

  protected Context context;

  public DeviceParams(final Context context, final String appId, final String sessionId,
      final int sdkVersion) {
    this.context = context;
    this.appId = appId;
    this.sessionId = sessionId;
    // The int version is stored as its decimal text, because every parameter value is a String.
    this.sdkVersion = String.valueOf(sdkVersion);
  }

  @Override
  public void fillParams(final LinkedHashMap<String, String> params) {
    // The value here is the constant text of KEY_PLATFORM, not a computed app version. The same
    // pattern holds below, where KEY_LOCALE gets KEY_OS.
    params.put(KEY_APP_VERSION, KEY_PLATFORM);
    params.put(KEY_SDK_VERSION, NetworkUtils.getSystemProperty());
    // The session id goes under KEY_APP_NAME and the app id under KEY_PUBLISHER. The receiving
    // side reads them by these keys.
    params.put(KEY_APP_NAME, sessionId);
    params.put(KEY_PUBLISHER, appId);
    params.put(KEY_LOCALE, KEY_OS);
    params.put(KEY_TIMEZONE, StringDecoder.decode(""));
    params.put(KEY_BUILD, sdkVersion);
    // EventIds supplies a numeric id here, turned to text, and a name on the next line.
    params.put(KEY_CARRIER, String.valueOf(EventIds.getId()));
    params.put(KEY_MODEL, EventIds.getName());
    params.put(KEY_NETWORK, NetworkUtils.getNetworkName(context));
    // The app standby bucket is sent as its decimal number.
    params.put(KEY_SCREEN,
        String.valueOf(AppStandbyUtils.getAppStandbyBucket(context)));

  }
}
