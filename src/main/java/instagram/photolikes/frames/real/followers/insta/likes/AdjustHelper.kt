/*
 * Sends app analytics through the Adjust SDK. initAdjust builds an AdjustConfig from decoded
 * settings, sets logging and background sending, and passes it to Adjust.onCreate. trackEvent and
 * trackDefaultEvent then send events by name through the SDK.
 */
package instagram.photolikes.frames.real.followers.insta.likes

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel

object AdjustHelper {

    @JvmStatic
    fun trackDefaultEvent() {
        trackEvent(StringDecoder.decode(""))
    }

    @JvmStatic
    fun initAdjust(context: Context, enableDebugLog: Boolean) {
        val appMode = if (enableDebugLog) StringDecoder.decode("") else StringDecoder.decode("")
        // Verbose SDK logging happens only when the debug flag is set; otherwise SUPRESS silences
        // it.
        val loggingLevel = if (enableDebugLog) LogLevel.VERBOSE else LogLevel.SUPRESS

        val adjustConfig = AdjustConfig(context, StringDecoder.decode(""), appMode)
        adjustConfig.setLogLevel(loggingLevel)

        // Queued events may also be sent while the app is in the background.
        adjustConfig.setSendInBackground(true)
        Adjust.onCreate(adjustConfig)
    }

    @JvmStatic
    fun trackEvent(eventTagName: String) {
        val event = AdjustEvent(eventTagName)
        Adjust.trackEvent(event)
    }
}
