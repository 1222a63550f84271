/*
 * Drives the photo editor activity under Robolectric with native graphics. The tests cover opening
 * it on an image file or through the pick-and-crop flow, tapping stickers and filters, saving the
 * edited picture and the interstitial shown on resume. Source images are real PNGs written to the
 * cache directory. Loading and saving finish asynchronously, so await pumps the main looper until
 * a condition holds or ten seconds pass. The ShadowHiddenColor shadow, installed for every test
 * through @Config, replaces Color.parseColor.
 */
package instagram.photolikes.frames.real.followers.insta.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditActivityTest.ShadowHiddenColor.class)
public class EditActivityTest {

    /** The hidden background colour reaches Color.parseColor as decode's return; the host answers it as white. */
    @Implements(Color.class)
    public static class ShadowHiddenColor {
        @Implementation
        protected static int parseColor(String colorString) {
            // Any other string is read as hex after its first character, with alpha forced on:
            // "#00ff00" gives 0xff00ff00.
            return colorString.equals(StringDecoder.decode("")) ? Color.WHITE : 0xff000000 | Integer.parseInt(colorString.substring(1), 16);
        }
    }

    /**
     * Its cache directory holds the images the tests write and load.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each round runs the queued main-looper tasks and sleeps 10 ms, so work finished on a
     * background thread and posted back gets to run. The test fails with "timed out" once the
     * deadline passes.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Writes a solid blue PNG of the given size; tests then tell which file was loaded by the
     * loaded bitmap's width.
     */
    private static File writeImage(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * setup takes the activity through create, start and resume, so whatever onResume does has
     * already run when this returns.
     */
    private EditActivity open() {
        return Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    /**
     * Main-looper tasks due within the next 100 ms run before the click, giving the list time to
     * bind its items. findViewHolderForAdapterPosition returns null for a position without a bound
     * holder, and this line would then throw.
     */
    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The sticker list holds StickerBean items and the filter list holds FilterBean items, so each
     * item is cast by its actual type before its selected flag is read.
     */
    private static boolean[] selected(RecyclerView list) {
        StickerAdapter adapter = (StickerAdapter) list.getAdapter();
        boolean[] result = new boolean[adapter.getItemCount()];
        for (int i = 0; i < result.length; i++) {
            Object item = adapter.getItem(i);
            result[i] = item instanceof StickerBean ? ((StickerBean) item).isSelected() : ((FilterBean) item).isSelected();
        }
        return result;
    }

    @Test
    public void startOpensTheEditorOnTheImage() throws Exception {
        File image = writeImage(new File(app.getCacheDir(), "photo.png"), 40, 30);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // EditLauncher.start only asks the caller to start the editor. The shadow records that
        // intent, and the test uses it to build the activity itself.
        EditActivity.EditLauncher.start(caller, image.getPath());
        Intent started = shadowOf(caller).getNextStartedActivity();
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, started).setup().get();
        final GPUImageView main = activity.findViewById(R.id.iv_main);
        await(() -> main.b() != null);
        // The width of 40 shows that the image written above is the one loaded.
        assertEquals(40, main.b().getWidth());
        assertSame(main.b(), ((android.graphics.drawable.BitmapDrawable) main.getDrawable()).getBitmap());
    }

    @Test
    public void pickedAndCroppedPhotoIsShown() throws Exception {
        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        EditActivity activity = open();
        activity.findViewById(R.id.cardview).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Request code 105 is the pick. Its result, a content URI, makes the activity start the
        // crop with request code 106 on that same URI.
        assertEquals(105, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(106, crop.requestCode);
        assertEquals(Uri.parse("content://media/1"), crop.intent.getData());

        // The crop's output path is held in a private field, read here by reflection. A 25 by 25
        // PNG is written there before the crop is reported done, and the loaded width of 25 then
        // shows that this file was used.
        Field path = EditActivity.class.getDeclaredField("lastImagePath");
        path.setAccessible(true);
        writeImage(new File((String) path.get(activity)), 25, 25);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        final GPUImageView main = activity.findViewById(R.id.iv_main);
        await(() -> main.b() != null);
        assertEquals(25, main.b().getWidth());
    }

    @Test
    public void tappedStickerIsShownAndAloneHighlighted() {
        EditActivity activity = open();
        RecyclerView stickers = activity.findViewById(R.id.edit_rv);
        assertEquals(12, stickers.getAdapter().getItemCount());
        tap(stickers, 3);
        ImageView top = activity.findViewById(R.id.iv_top);
        // Drawables are compared by ConstantState, because each getDrawable call returns a new
        // instance while drawables loaded from the same resource share one state.
        assertSame(ContextCompat.getDrawable(activity, R.drawable.insta_photo_ic_4).getConstantState(), top.getDrawable().getConstantState());
        // Only the tapped position is selected afterwards.
        assertEquals("[false, false, false, true, false, false, false, false, false, false, false, false]",
                java.util.Arrays.toString(selected(stickers)));
    }

    @Test
    public void tappedFilterIsSetAndAloneHighlighted() {
        EditActivity activity = open();
        RecyclerView filters = activity.findViewById(R.id.filter_rv);
        // The first click on next swaps the sticker strip for the filter strip; a second click, as
        // in saveFromFilterStrip, starts the save.
        activity.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, filters.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_rv).getVisibility());
        assertEquals(9, filters.getAdapter().getItemCount());
        tap(filters, 2);
        FilterBean chosen = (FilterBean) ((StickerAdapter) filters.getAdapter()).getItem(2);
        assertSame(chosen.getGpuImageFilter(), ((GPUImageView) activity.findViewById(R.id.iv_main)).getFilter());
        assertEquals("[false, false, true, false, false, false, false, false, false]", java.util.Arrays.toString(selected(filters)));
        // Tapping another filter clears the earlier one's mark, so only one item stays selected.
        tap(filters, 4);
        assertEquals("[false, false, false, false, true, false, false, false, false]", java.util.Arrays.toString(selected(filters)));
    }

    /**
     * Registers an external storage directory and grants the permission before opening. It then
     * clicks next twice, showing the filter strip and then saving from it. The storage state must
     * be set by the caller beforehand.
     */
    private EditActivity saveFromFilterStrip() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        EditActivity activity = open();
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.next).performClick();
        return activity;
    }

    /**
     * The folder the save writes to, rebuilt the same way: the first external media directory,
     * then the StringDecoder.decode result, then the app name.
     */
    private static File mediaFolder(Context context) {
        return new File(context.getExternalMediaDirs()[0].getPath() + StringDecoder.decode("") + context.getString(R.string.app_name));
    }

    @Test
    public void saveWritesThePngWithTheOverlayUpMeanwhile() throws Exception {
        // The state is set before opening. The unmounted test sets another value and gets the
        // error toast instead of a saved file.
        ShadowEnvironment.setExternalStorageState(StringDecoder.decode(""));
        final EditActivity activity = saveFromFilterStrip();
        final View loading = activity.findViewById(R.id.edit_loading);
        // one task at a time, so the save thread's answer is not run before the overlay is seen
        for (int i = 0; i < 100 && loading.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, loading.getVisibility());
        // While the overlay is up, a back press does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        final File folder = mediaFolder(activity);
        // The save is over once the overlay is hidden again.
        await(() -> loading.getVisibility() == View.GONE);
        File[] saved = folder.listFiles();
        // Exactly one file is written. Its first four bytes are read with ISO-8859-1, so each byte
        // maps to one char and can be compared with the PNG signature.
        assertEquals(1, saved.length);
        byte[] head = new byte[4];
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved[0])) {
            assertEquals(4, in.read(head));
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        // The success toast is the StringDecoder.decode result followed by the folder path.
        assertEquals(StringDecoder.decode("") + folder.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithUnmountedStorageGivesTheErrorToast() throws Exception {
        ShadowEnvironment.setExternalStorageState("unmounted");
        EditActivity activity = saveFromFilterStrip();
        final View loading = activity.findViewById(R.id.edit_loading);
        // Posted work runs first, then the test waits for the overlay to hide before reading the
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals(StringDecoder.decode(""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialLoadsAndShowsOnResume() {
        // Opening runs onResume. Any line logged under the tag read below that starts with
        // "interstitial shown" passes the test.
        open();
        boolean shown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
            shown |= item.msg.startsWith("interstitial shown");
        }
        assertTrue(shown);
    }
}
