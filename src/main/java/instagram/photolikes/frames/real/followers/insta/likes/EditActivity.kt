/*
 * Runs a photo editing screen. An image path comes from the launching intent, or from a gallery
 * pick that goes through an external crop activity, and is passed to the GPUImageView's a() on a
 * background thread. Two horizontal lists set a sticker drawable on iv_top and a filter on
 * iv_main. The next button first swaps the sticker list for the filter list. Pressed again, it
 * loads the value of iv_main's b() into iv_main_cache and renders fl_img_father to a PNG on a
 * worker thread. Permission and activity results come back through the companion's request codes,
 * and an interstitial ad loads after SDK initialization and is shown on a later onResume once
 * ready.
 */
package instagram.photolikes.frames.real.followers.insta.likes

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import instagram.photolikes.frames.real.followers.insta.likes.recycler.RowCallback
import instagram.photolikes.frames.real.followers.insta.likes.recycler.ListItem
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.a.c
import jp.co.cyberagent.android.gpuimage.a.e
import jp.co.cyberagent.android.gpuimage.a.h
import jp.co.cyberagent.android.gpuimage.a.i
import jp.co.cyberagent.android.gpuimage.a.j
import jp.co.cyberagent.android.gpuimage.a.k
import jp.co.cyberagent.android.gpuimage.a.l
import jp.co.cyberagent.android.gpuimage.a.n
import jp.co.cyberagent.android.gpuimage.a.o

class EditActivity : AppCompatActivity() {
    /**
     * The request codes 103 to 106 are all different, so onRequestPermissionsResult and
     * onActivityResult can tell which flow each callback belongs to.
     */
    companion object EditLauncher {
        /**
         * Passed as the SDK configuration key in initAds.
         */
        val adUnitId = StringDecoder.decode("")

        private var pickPermissionRequest = 103

        private var savePermissionRequest = 104

        private var pickImageRequest = 105

        private var cropRequest = 106

        /**
         * Puts the image path into an extra of an intent aimed at this activity. onCreate reads
         * that extra back with a key built by the same decode call and hands it to
         * showImageFromPath.
         */
        fun start(context: Context,imgPath:String) {
            val i = Intent(context, EditActivity::class.java)
            i.putExtra(StringDecoder.decode(""), imgPath)
            context.startActivity(i)
        }
    }


    private var interstitial: MoPubInterstitial? = null

    /**
     * Both indices start at 0 because the first bean in each list is built with the selected flag
     * set to true, so index and highlight agree before the first tap.
     */
    private var selectedStickerIndex = 0

    private var selectedFilterIndex = 0

    var selectedSticker: Int
        get() = selectedStickerIndex
        set(value) {
            selectedStickerIndex = value
        }


    var selectedFilter: Int
        get() = selectedFilterIndex
        set(value) {
            selectedFilterIndex = value
        }

    /**
     * Set on the UI thread to the path of the written file, only after a save succeeds.
     */
    private var savedFilePath: String? = null

    /**
     * Prefix for crop output files. onCreate sets it to the external files directory, or to
     * cacheDir if that lookup throws.
     */
    private var cachePath: String? = null

    /**
     * Written by startCrop before the crop activity is launched and by showImageFromPath for any
     * non-null path. The crop result branch of onActivityResult reads it, so it must be set before
     * any crop result arrives.
     */
    private lateinit var lastImagePath: String

    /**
     * Both of these are assigned inside try blocks in onCreate. If an assignment throws, the
     * property stays uninitialized, and a later read, such as savePhoto passing mediaFolderPath,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaFolderPath: String

    private lateinit var externalFilesPath: String

    /**
     * Builds the crop intent for the picked Uri, points its output extra at a new file under
     * cachePath, and starts it with cropRequest. The file name is the current time in milliseconds
     * plus a fixed suffix, so each crop gets a new name.
     */
    private fun startCrop(uri: Uri) {
        val intent = Intent(StringDecoder.decode(""))
        intent.setDataAndType(uri, StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        // Only the two extras in this branch depend on the device manufacturer. Every other extra
        // is the same on all devices.
        if (Build.MANUFACTURER == StringDecoder.decode("")) {
            intent.putExtra(StringDecoder.decode(""), 9998)
            intent.putExtra(StringDecoder.decode(""), 9999)
        } else {
            intent.putExtra(StringDecoder.decode(""), 1)
            intent.putExtra(StringDecoder.decode(""), 1)
        }
        intent.putExtra(StringDecoder.decode(""), 330)
        intent.putExtra(StringDecoder.decode(""), 330)
        intent.putExtra(StringDecoder.decode(""), false)
        val imgFile: File = File(cachePath + Calendar.getInstance().timeInMillis.toString() + StringDecoder.decode(""))
        // Recorded here because onActivityResult does not read the returned intent for the crop.
        // It shows whatever file this path names.
        lastImagePath = imgFile.toString()
        intent.putExtra(StringDecoder.decode(""), Uri.fromFile(imgFile))
        intent.putExtra(StringDecoder.decode(""), Bitmap.CompressFormat.JPEG.toString())
        startActivityForResult(intent, cropRequest)
    }

    /**
     * A null path leaves lastImagePath unchanged. The worker thread then does nothing, because
     * TextUtils.isEmpty(null) is true, and that is also why path!! cannot fail inside the check.
     * Any exception from the file or from a() is caught and dropped without a message.
     */
    private fun showImageFromPath(path: String?) {
        if (path != null) {
            lastImagePath = path
        }

        val t = Thread(Runnable {
            if (!TextUtils.isEmpty(path)) {
                try {
                    val muImg = File(path!!)
                    val gi = findViewById<GPUImageView>(R.id.iv_main)
                    gi.a(muImg, null)
                } catch (e: Exception) {

                }
            }
        })
        t.start()
    }

    /**
     * Fills a StickerAdapter with nine FilterBeans, each pairing a filter object with a preview
     * drawable. Only the first one is marked selected, to match selectedFilter = 0.
     */
    private fun setupFilterList() {
        val adapter = StickerAdapter(this)
        val datas: MutableList<FilterBean> = ArrayList()
        datas.add(FilterBean(j(), R.drawable.filter_temp_0, true))
        datas.add(FilterBean(k(), R.drawable.filter_temp_1))
        datas.add(FilterBean(h(), R.drawable.filter_temp_2))
        datas.add(FilterBean(l(), R.drawable.filter_temp_3))
        datas.add(FilterBean(n(), R.drawable.filter_temp_4))
        datas.add(FilterBean(e(), R.drawable.filter_temp_5))
        datas.add(FilterBean(i(), R.drawable.filter_temp_6))
        datas.add(FilterBean(o(), R.drawable.filter_temp_7))
        datas.add(FilterBean(c(), R.drawable.filter_temp_8))
        adapter.setItems(datas)
        val rv = findViewById<RecyclerView>(R.id.filter_rv)
        rv.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        rv.setAdapter(adapter)
        adapter.setRowCallback(object : RowCallback {
            // Clears the highlight on the previous item, marks the tapped one, and applies its
            // gpuImageFilter to iv_main. Tapping the item that is already selected runs the same
            // steps, so its filter is set again.
            override fun onItemUpdate(position: Int, item: ListItem?, eventCode: Int) {
                if (item is FilterBean) {
                    if (selectedFilter >= 0) {
                        val old = adapter.getItem(selectedFilter)
                        if (old is FilterBean) {
                            old.isSelected = false
                            adapter.notifyItemChanged(selectedFilter)
                        }
                    }
                    selectedFilter = position
                    item.isSelected = true
                    adapter.notifyItemChanged(selectedFilter)
                    val gi = findViewById<GPUImageView>(R.id.iv_main)
                    gi.setFilter(item.gpuImageFilter)
                }
            }
        })
    }

    /**
     * Builds twelve StickerBeans. Each one carries two drawable ids, and the callback only uses
     * stickerDrawableRes, putting it on iv_top. The first bean starts selected, to match
     * selectedSticker = 0.
     */
    private fun setupStickerList() {
        val adapter = StickerAdapter(this)
        val datas: MutableList<StickerBean> = ArrayList()
        datas.add(StickerBean(R.drawable.insta_photo_ic_1, R.drawable.cache_insta_photo_ic_1, true))
        datas.add(StickerBean(R.drawable.insta_photo_ic_2, R.drawable.cache_insta_photo_ic_2))
        datas.add(StickerBean(R.drawable.insta_photo_ic_3, R.drawable.cache_insta_photo_ic_3))
        datas.add(StickerBean(R.drawable.insta_photo_ic_4, R.drawable.cache_insta_photo_ic_4))
        datas.add(StickerBean(R.drawable.insta_photo_ic_5, R.drawable.cache_insta_photo_ic_5))
        datas.add(StickerBean(R.drawable.insta_photo_ic_6, R.drawable.cache_insta_photo_ic_6))
        datas.add(StickerBean(R.drawable.insta_photo_ic_7, R.drawable.cache_insta_photo_ic_7))
        datas.add(StickerBean(R.drawable.insta_photo_ic_8, R.drawable.cache_insta_photo_ic_8))
        datas.add(StickerBean(R.drawable.insta_photo_ic_9, R.drawable.cache_insta_photo_ic_9))
        datas.add(StickerBean(R.drawable.insta_photo_ic_10, R.drawable.cache_insta_photo_ic_10))
        datas.add(StickerBean(R.drawable.insta_photo_ic_11, R.drawable.cache_insta_photo_ic_11))
        datas.add(StickerBean(R.drawable.insta_photo_ic_12, R.drawable.cache_insta_photo_ic_12))
        adapter.setItems(datas)
        val rv = findViewById<RecyclerView>(R.id.edit_rv)
        rv.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        rv.setAdapter(adapter)
        adapter.setRowCallback(object : RowCallback {
            override fun onItemUpdate(position: Int, item: ListItem?, eventCode: Int) {
                // A tap on the current sticker returns early, so no item is refreshed and iv_top
                // is not reset.
                if (selectedSticker == position) {
                    return
                }
                if (item is StickerBean) {
                    val oldBean = adapter.getItem(selectedSticker)
                    if (oldBean is StickerBean) {
                        oldBean.isSelected = false
                    }
                    // The old row is refreshed even if its item is not a StickerBean, so its view
                    // always rebinds.
                    adapter.notifyItemChanged(selectedSticker)
                    selectedSticker = position
                    item.isSelected = true
                    adapter.notifyItemChanged(selectedSticker)

                    findViewById<ImageView>(R.id.iv_top).setImageResource(item.stickerDrawableRes)
                }
            }
        })
    }


    /**
     * If the permission is already granted, the picker opens at once. Otherwise the request goes
     * out with pickPermissionRequest, and onRequestPermissionsResult opens the picker only when
     * the first result is a grant.
     */
    private fun checkPickPermission() {
        val permissionCheck = ContextCompat.checkSelfPermission(this, StringDecoder.decode(""))
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(StringDecoder.decode("")), pickPermissionRequest)
        } else {
            launchGalleryPicker()
        }
    }

    /**
     * startActivityForResult throws ActivityNotFoundException when no app handles the intent. The
     * catch turns that, and any other failure, into a long toast.
     */
    private fun launchGalleryPicker() {

        try {
            val intent = Intent()
            intent.setAction(StringDecoder.decode(""))
            intent.setType(StringDecoder.decode(""))
            startActivityForResult(intent, pickImageRequest)

        } catch (e: Exception) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show()

        }
    }

    /**
     * The interstitial is only created inside the initialization callback, so it stays null until
     * the SDK finishes, and onResume checks for null first. All of the listener methods are empty,
     * and the loaded ad is shown only from onResume.
     */
    private fun initAds() {
        val sdkConfiguration = SdkConfiguration.Builder(adUnitId)
                .withLogLevel(MoPubLog.LogLevel.NONE)
                .build()
        MoPub.initializeSdk(this, sdkConfiguration, object : SdkInitializationListener {
            override fun onInitializationFinished() {
                interstitial = MoPubInterstitial(this@EditActivity, StringDecoder.decode(""))

                interstitial?.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
                    override fun onInterstitialShown(ad: MoPubInterstitial?) {

                    }

                    override fun onInterstitialClicked(ad: MoPubInterstitial?) {

                    }

                    override fun onInterstitialLoaded(ad: MoPubInterstitial?) {

                    }

                    override fun onInterstitialFailed(ad: MoPubInterstitial?, errorCode: MoPubErrorCode?) {

                    }

                    override fun onInterstitialDismissed(ad: MoPubInterstitial?) {

                    }

                })
                interstitial?.load()
            }
        })
    }

    /**
     * Makes an ARGB_8888 bitmap the size of the view's current layout, fills it with a fixed
     * colour, then draws the view over it, so transparent pixels end up that colour. A 1080 by
     * 1080 view needs 1080 × 1080 × 4 = 4,665,600 bytes. createBitmap throws if the width or
     * height is 0, as it is before layout.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor(StringDecoder.decode("")))
        view.draw(canvas)
        return bitmap
    }

    /**
     * Shows edit_loading, captures the view on the calling (UI) thread, then writes the file on a
     * new thread. Every view change after the capture is posted back with runOnUiThread. All three
     * outcomes (saved, storage state mismatch, exception) hide both iv_main_cache and
     * edit_loading.
     */
    fun saveViewToFolder(view: View, folder: String) {
        val fl = findViewById<FrameLayout>(R.id.edit_loading)
        fl.setVisibility(View.VISIBLE)
        val bitmap = captureView(view)
        val t = Thread(Runnable {
            try {
                // Writes only when the external storage state equals a decoded constant. Any other
                // state goes to the else branch, which shows a toast instead.
                if (StringDecoder.decode("") == Environment.getExternalStorageState()) {
                    if (!File(folder).exists()) {
                        File(folder).mkdirs()
                    }
                    val directory = File(folder)
                    val myFile = File(directory, Calendar.getInstance().timeInMillis.toString() + StringDecoder.decode(""))
                    val fileOutputStream = FileOutputStream(myFile)
                    try {
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 90. The
                        // finally block closes the stream even if compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                        fileOutputStream.flush()
                    } finally {
                        fileOutputStream.close()
                    }
                    runOnUiThread {

                        savedFilePath = myFile.path

                        // The message depends on which folder was written. Only the media folder
                        // branch also broadcasts the new file's Uri before showing its toast.
                        if (folder == externalFilesPath) {
                            showToast(StringDecoder.decode("") + folder)
                        } else if (folder == mediaFolderPath) {
                            val broadcastIntent = Intent(StringDecoder.decode(""))
                            val contentUri = Uri.fromFile(myFile)
                            broadcastIntent.setData(contentUri)
                            sendBroadcast(broadcastIntent)

                            showToast(StringDecoder.decode("") + folder)
                        }

                        findViewById<ImageView>(R.id.iv_main_cache).setVisibility(View.GONE)

                        findViewById<FrameLayout>(R.id.edit_loading).setVisibility(View.GONE)
                    }
                } else {
                    runOnUiThread {

                        findViewById<ImageView>(R.id.iv_main_cache).setVisibility(View.GONE)

                        showToast(StringDecoder.decode(""))

                        findViewById<FrameLayout>(R.id.edit_loading).setVisibility(View.GONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {

                    findViewById<ImageView>(R.id.iv_main_cache).setVisibility(View.GONE)

                    showToast(StringDecoder.decode(""))

                    findViewById<FrameLayout>(R.id.edit_loading).setVisibility(View.GONE)
                }
            }
            // Runs on the worker thread after the try/catch, so the captured bitmap is recycled
            // whatever the outcome, and only once compress has returned.
            view.destroyDrawingCache()
            bitmap.recycle()
        })
        t.start()
    }

    fun showToast(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }


    /**
     * Chains a successful pick into startCrop, and a successful crop into
     * showImageFromPath(lastImagePath). Results that are not RESULT_OK are ignored for both codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequest && resultCode == RESULT_OK) {
            val imageUri = data!!.getData()!!
            startCrop(imageUri)

        } else if (requestCode == cropRequest && resultCode == RESULT_OK) {
            showImageFromPath(lastImagePath)
        }
    }

    /**
     * Back is ignored while the edit_loading overlay is visible, which covers the time
     * saveViewToFolder's worker runs. The back button's listener goes through here too.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.edit_loading).getVisibility() != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)

        showImageFromPath(getIntent().getStringExtra(StringDecoder.decode("")))


        // getExternalFilesDir can return null when shared storage is unavailable. The !! then
        // throws, and the catch falls back to the internal cache directory.
        cachePath = try {
            getExternalFilesDir("")!!.absolutePath
        } catch (e: Exception) {
            cacheDir.absolutePath
        }

        try {
            // The media folder is the first external media directory joined to the app_name string
            // by a decoded piece.
            mediaFolderPath = externalMediaDirs[0].path + StringDecoder.decode("") + getString(R.string.app_name)
        } catch (e: Exception) {
        }
        try {
            externalFilesPath = getExternalFilesDir("")!!.absolutePath
        } catch (e: Exception) {
        }


        // The list setup calls come after setContentView because both of them look up their
        // RecyclerViews by id.
        findViewById<CardView>(R.id.cardview).setOnClickListener {
            checkPickPermission()
        }
        setupStickerList()
        setupFilterList()
        // In the filter stage this returns to the sticker stage and relabels the next button.
        // Otherwise it defers to onBackPressed, which still honours the loading overlay.
        findViewById<ImageView>(R.id.back).setOnClickListener {
            if (findViewById<RecyclerView>(R.id.filter_rv).visibility == View.VISIBLE) {
                findViewById<RecyclerView>(R.id.filter_rv).visibility = View.GONE
                findViewById<RecyclerView>(R.id.edit_rv).visibility = View.VISIBLE
                findViewById<Button>(R.id.next).text = StringDecoder.decode("")
            } else {
                onBackPressed()
            }
        }
        // This is a two-stage button. The first press shows the filter list, and the press after
        // that saves. Any exception while preparing the save is dropped without a message.
        findViewById<Button>(R.id.next).setOnClickListener {
            if (findViewById<RecyclerView>(R.id.filter_rv).visibility == View.VISIBLE) {
                try {
                    val bitmap = findViewById<GPUImageView>(R.id.iv_main).b()

                    findViewById<ImageView>(R.id.iv_main_cache).setVisibility(View.VISIBLE)

                    Glide.with(this@EditActivity).load(bitmap).into(findViewById<ImageView>(R.id.iv_main_cache))

                    // post defers savePhoto to a later turn of the main thread's queue instead of
                    // running it inside the click handler.
                    findViewById<ImageView>(R.id.iv_main_cache).post {
                        savePhoto(findViewById(R.id.fl_img_father))
                    }
                } catch (e: Exception) {

                }
            } else {
                findViewById<RecyclerView>(R.id.filter_rv).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.edit_rv).visibility = View.GONE
                findViewById<Button>(R.id.next).text = StringDecoder.decode("")
            }
        }

        // Giving the overlay a click listener makes it clickable, so taps land on it with a toast
        // instead of reaching the views underneath during a save.
        findViewById<FrameLayout>(R.id.edit_loading).setOnClickListener {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }

        initAds()



    }

    /**
     * Errors from destroying the interstitial are caught and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            interstitial?.destroy()
        } catch (e: Exception) {

        }
    }

    /**
     * This and onStop only forward lifecycle events to the ad SDK.
     */
    override fun onPause() {
        super.onPause()
        MoPub.onPause(this)
    }

    /**
     * Each request code is matched to the action it was asked for. A denial, or an empty result
     * array from a cancelled request, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == pickPermissionRequest) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                launchGalleryPicker()
            }
        } else if (requestCode == savePermissionRequest) {
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // After a grant, savePhoto runs again. This time the permission check passes, so
                // it shows iv_main_cache and writes to mediaFolderPath.
                savePhoto(findViewById(R.id.fl_img_father))
            }
        }

    }

    /**
     * A loaded interstitial is shown on the next resume after it becomes ready, for example when
     * returning from the gallery or the crop activity.
     */
    override fun onResume() {
        super.onResume()
        MoPub.onResume(this)
        if (interstitial != null) {
            if (interstitial!!.isReady()) {
                interstitial?.show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        MoPub.onStop(this)
    }


    /**
     * On API 23 and up, a missing permission triggers a request with savePermissionRequest and
     * hides iv_main_cache, and the save resumes from onRequestPermissionsResult. Below API 23 no
     * runtime check happens. Every save from this method targets mediaFolderPath.
     */
    fun savePhoto(surface: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionCheck = ContextCompat.checkSelfPermission(this, StringDecoder.decode(""))
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(StringDecoder.decode("")), savePermissionRequest)

                findViewById<ImageView>(R.id.iv_main_cache).setVisibility(View.GONE)
            } else {
                findViewById<ImageView>(R.id.iv_main_cache).setVisibility(View.VISIBLE)

                saveViewToFolder(surface, mediaFolderPath)
            }
        } else {
            findViewById<ImageView>(R.id.iv_main_cache).setVisibility(View.VISIBLE)
            saveViewToFolder(surface, mediaFolderPath)
        }
    }


}
