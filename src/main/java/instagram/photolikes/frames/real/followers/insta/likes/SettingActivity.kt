/*
 * Settings screen with a back button, a feedback row and a privacy-policy row. The feedback row
 * opens a share chooser through shareContent. The privacy row opens a link through
 * launchViewIntent, which reports whether anything handled it. Views are looked up through
 * findCachedView, which memoizes findViewById results in a map it creates lazily. launch starts
 * the screen from any Context.
 */
package instagram.photolikes.frames.real.followers.insta.likes

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

class SettingActivity : AppCompatActivity() {
    /**
     * Maps view id to looked-up view. It stays null until the first findCachedView call creates
     * it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        fun launch(ctx: Context) {
            var intent = Intent (ctx, SettingActivity::class.java)
            ctx.startActivity(intent)
        }
    }
    fun shareContent(context: Context, subject: String, body: String?, mailTo: String?) {
        val shareIntent = Intent(StringDecoder.decode(""))
        // The MIME type is picked by whether body is null or empty.
        shareIntent.type = StringDecoder.decode(if (body.isNullOrEmpty()) "" else "")
        // The recipient extra is added only when mailTo has text, wrapped as a one-element array.
        if (!mailTo.isNullOrEmpty()) {
            shareIntent.putExtra(StringDecoder.decode(""), arrayOf(mailTo))
        }
        shareIntent.putExtra(StringDecoder.decode(""), subject)
        // The body goes through Html.fromHtml, so markup in it arrives as styled text.
        shareIntent.putExtra(StringDecoder.decode(""), Html.fromHtml(body))
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
        context.startActivity(Intent.createChooser(shareIntent, StringDecoder.decode("")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    /**
     * Returns true only when an activity resolves for the intent and starting it does not throw.
     * It returns false in every other case instead of throwing.
     */
    fun launchViewIntent(activity: Activity, uri: String, packageName: String? = null, mimeType: String? = null): Boolean {
        val intent = Intent(StringDecoder.decode(""))
        val uriParsed = Uri.parse(uri)
        // With no MIME type, only the URI is set. Otherwise setDataAndType sets both together,
        // since setting data alone would clear the type.
        if (TextUtils.isEmpty(mimeType)) {
            intent.data = uriParsed
        } else {
            intent.setDataAndType(uriParsed, mimeType)
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.`package` = packageName
        }
        // MATCH_DEFAULT_ONLY matches only activities that accept the DEFAULT category, which
        // implicit startActivity calls need.
        val resInfo: ResolveInfo? = activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        var success = false
        if (resInfo != null) {
            try {
                activity.startActivity(intent)
                success = true
            } catch (e: ActivityNotFoundException) {
            }
        }
        return success
    }

    /**
     * A miss, including a cached null, calls findViewById again. A found view is reused for later
     * calls with the same id.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        (findCachedView(R.id.back) as ImageView).setOnClickListener {
            onBackPressed()
        }
        (findCachedView(R.id.feedback) as LinearLayout).setOnClickListener {
            var key = this.getString(R.string.app_name)
            // The app name is the subject and a single space is the body, so body counts as
            // non-empty for the type choice.
            shareContent(this, key, " ", StringDecoder.decode(""))
        }
        (findCachedView(R.id.privacy_policy) as LinearLayout).setOnClickListener {
            // The Boolean result is ignored, so the tap does nothing visible when no app handles
            // the link.
            launchViewIntent(this, StringDecoder.decode(""), null, null)
        }
    }


}
