/*
 * Collects device and app facts used when building requests: the registration id kept by
 * ProfigPreferences, permission checks, the UI language, a three-letter country code and a
 * user-agent string. The country prefers the mobile network's country, converted to its ISO3 form,
 * and falls back to the ISO3 country of the primary configuration locale. Both the language and
 * the locale-based country read the first entry of getLocales() on API 24 and above, and the older
 * single locale field below that.
 */
package io.presage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.core.PermissionChecker;

import java.util.Locale;
import java.util.MissingResourceException;

public final class EnvironmentInfo {

   /**
    * Shared companion instance; the byte passed in only selects the public constructor and is not
    * stored.
    */
   public static final Companion FACTORY = new Companion((byte) 0);
   private final Context context;
   private final ProfigPreferences store;

   public  EnvironmentInfo(Context context) {
      this.context = context;
      // The preferences object is fetched once per instance, but getAppId reads the registration
      // id from it on every call, so a later change in the store is picked up.
      this.store = ProfigPreferences.Companion.getInstance(this.context);
   }

   public final String getAppId() {
      return this.store.getRegistrationId();
   }

   public final boolean hasPermission(String permission) {
      return PermissionChecker.hasPermission(this.context, permission);
   }

   public final String getLanguage() {
      String language;
      // Configuration.getLocales() exists from API 24; index 0 is the user's first-choice locale.
      if (Build.VERSION.SDK_INT >= 24) {
         Resources resources = this.context.getResources();
         Configuration configuration = resources.getConfiguration();
         Locale locale = configuration.getLocales().get(0);
         language = locale.getLanguage();
      } else {
         Resources resources = this.context.getResources();
         Locale locale = resources.getConfiguration().locale;
         language = locale.getLanguage();
      }
      return language;
   }

   // ISO3 country of the mobile network, or null when it cannot be read.
   private final String getCountryFromSim() {
      try {
         // If the service is missing or is not a TelephonyManager, the resulting exception reaches
         // the catch below and null is returned.
         Object systemService = this.context.getSystemService(StringDecoder.decode(""));
         String networkCountryIso = ((TelephonyManager) systemService).getNetworkCountryIso();
         // A Locale with an empty language and the network's two-letter code maps that code to
         // three letters, for example "fr" becomes "FRA"; a code with no three-letter form throws
         // MissingResourceException and ends in null.
         return new Locale("", networkCountryIso).getISO3Country();
      } catch (Throwable e) {
         return null;
      }
   }

   // Falls back to the locale's country when the network one is not a three-letter code.
   public final String getCountry() {
      String country = this.getCountryFromSim();
      // The length check also rejects an empty result, which getISO3Country gives when the network
      // reports no country.
      if (country != null && country.length() == 3) {
         return country;
      }
      return this.getLocaleCountry();
   }

   private final String getLocaleCountry() {
      String iso3Country;
      try {
         if (Build.VERSION.SDK_INT >= 24) {
            Resources resources = this.context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.getLocales().get(0);
            iso3Country = locale.getISO3Country();
         } else {
            Resources resources = this.context.getResources();
            Locale locale = resources.getConfiguration().locale;
            iso3Country = locale.getISO3Country();
         }
      } catch (MissingResourceException e) {
         // getISO3Country throws when the locale's country has no three-letter code, so a decoded
         // constant is returned instead.
         iso3Country = StringDecoder.decode("");
      }
      return iso3Country;
   }

   public final String getUserAgent() {
      // Built as a decoded prefix, then the registration id, then a decoded separator, then the
      // Android release string.
      return new StringBuilder(StringDecoder.decode(""))
            .append(this.getAppId()).append(StringDecoder.decode(""))
            .append(Build.VERSION.RELEASE).toString();
   }

   public final Context getContext() {
      return this.context;
   }

   public static final class Companion {

	   private Companion() {
	   }

	   public Companion(byte marker) {
	      this();
	   }
   }
}
