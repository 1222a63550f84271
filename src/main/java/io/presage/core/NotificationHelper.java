/*
 * Holds two static helpers. One creates or reuses a notification channel on Android 8.0 and later.
 * The other delivers one of three bitmaps through ResourceCache, loading a bitmap only when that
 * cache slot is empty. Channel id, name and description come from StringConstants.StringSet05.
 */
package io.presage.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.ByteArrayInputStream;

public final class NotificationHelper {

  private static String CHANNEL_ID = StringConstants.StringSet05.textOne;

  private static String CHANNEL_NAME = StringConstants.StringSet05.textTwo;

  private static String CHANNEL_DESCRIPTION = StringConstants.StringSet05.textThree;

  public static int VERSION_CODE = 879824;

  /**
   * Returns null below API 26, where channels do not exist. Otherwise it returns the existing
   * channel with this id, or a newly created one.
   */
  public static NotificationChannel ensureNotificationChannel(Context context) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = CHANNEL_ID;
      String channelName = CHANNEL_NAME;
      String channelDescription = CHANNEL_DESCRIPTION;

      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(StringDecoder.decode(""));

      NotificationChannel notificationChannel =
          notificationManager.getNotificationChannel(channelId);

      // The channel is configured only on first creation. A channel that already exists is
      // returned as it is, so changing these settings has no effect on devices that already have
      // it.
      if (notificationChannel == null) {
        // Minimum importance plus VISIBILITY_SECRET: the channel's notifications are not shown on
        // the secure lock screen.
        int channelImportance = NotificationManager.IMPORTANCE_MIN;
        notificationChannel = new NotificationChannel(channelId, channelName,
            channelImportance);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationManager.createNotificationChannel(notificationChannel);
      }

      return notificationChannel;
    }

    return null;
  }

  /**
   * which selects slot 0, 1 or 2, and any other value throws IllegalArgumentException. On a cache
   * hit the listener is called synchronously. On a miss the result reaches it through the wrapper
   * returned by the matching keep method.
   */
  public static void loadResource(Context context, int which, TaskRunner tr, final
  BitmapCallback.Listener listener) {
    switch (which) {
      case 0: {
        ResourceCache cache = ResourceCache.get(context);
        if (cache.cachedOne == null) {
          BitmapCallback bitmapCallback = new BitmapCallback();
          Context cacheContext = cache.context;
          BitmapCallback.Listener resultCallback = cache.keepOne(listener);
          try {
            // lets the catch below compile
            if (false) {
              throw (TaskException) null;
            }
            // Slot 0 loads through an inner LoadTask bound to the cache's own context, run on tr.
            // Any TaskException is ignored and the listener is not called.
            bitmapCallback.new LoadTask(cacheContext, resultCallback)
                .execute(tr, false, new Void[0]);
          } catch (TaskException e) {
          }
        } else {
          listener.onResult(cache.cachedOne);
        }
      }
      break;
      case 1: {
        ResourceCache cache = ResourceCache.get(context);
        if (cache.cachedTwo == null) {
          // Slots 1 and 2 decode their bitmap from the bytes of ResourceDataOne or
          // ResourceDataTwo, wrapped in a stream.
          new BitmapCallback()
              .load(tr, new ByteArrayInputStream(ResourceDataOne.getBytes()),
                  cache.keepTwo(listener));
        } else {
          listener.onResult(cache.cachedTwo);
        }
      }
      break;
      case 2: {
        ResourceCache cache = ResourceCache.get(context);
        if (cache.cachedThree == null) {
          new BitmapCallback()
              .load(tr, new ByteArrayInputStream(ResourceDataTwo.getBytes()),
                  cache.keepThree(listener));
        } else {
          listener.onResult(cache.cachedThree);
        }
      }
      break;
      default:
        throw new IllegalArgumentException();
    }
  }

}
