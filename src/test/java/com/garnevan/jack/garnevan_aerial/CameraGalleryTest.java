/*
 * Drives the camera gallery, the photo viewer and the video player under Robolectric against the
 * simulated camera. Before each test, connect() resets the camera, opens and initializes a
 * session, installs it in GlobalApp and mounts external storage with registered space, so every
 * activity built later finds a session and a writable DCIM folder. The app's worker threads post
 * results to the main looper, so await polls a condition while stepping the looper. Dialogs,
 * toasts and started intents are read back from Robolectric shadows, and private fields such as
 * pageViews, playState and lastSeekProgress are read by reflection, so renaming them breaks these
 * tests.
 */
package com.garnevan.jack.garnevan_aerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.DownloadProgressDialog;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.PbPhotoActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.PbVideoActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.WifiGalleryActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.BitmapLoader;
import com.lannotix.wificam.core.jni.SimulatedCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** The camera gallery, the photo viewer and the video player. */
@RunWith(RobolectricTestRunner.class)
public class CameraGalleryTest {
    /**
     * Downloads are checked by file length and existence under this folder of the shadow external
     * storage.
     */
    private final File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM/GarneVanCamera");

    /** A fresh camera and a session opened the way the main menu's connect opens it. */
    @Before
    public void connect() {
        // SimulatedCamera is reached through static methods, so its state is shared by all tests;
        // it is reset first so counts such as photoCount reflect only the files this test puts.
        SimulatedCamera.reset();
        CameraSession session = new CameraSession();
        // Open, install, then initialize; galleryWithoutCameraModules installs a session that
        // skipped both steps.
        assertTrue(session.openSession());
        assertTrue(session.isSessionOpen());
        // Activities read the session from GlobalApp, so it must be set before any activity is
        // built.
        GlobalApp.getInstance().setCameraSession(session);
        session.initialize();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1 << 20 = 1,048,576 blocks as total, free and available for the storage
        // directory, so a StatFs query there reports space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
    }

    private static void idle() {
        // Advances the looper's clock by 50 ms and runs whatever falls due; posts delayed further
        // stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (worker threads post to it). */
    private static void await(Callable<Boolean> done) throws Exception {
        // Ten seconds of wall-clock time; each pass idles the looper, then sleeps 20 ms so worker
        // threads can run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // Re-checks the condition, so a timeout fails the test instead of returning quietly.
        assertTrue(done.call());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static AlertDialog dialog() {
        // The cast throws if the newest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The last shown alert dialog with this title, or null. */
    private static AlertDialog shown(int titleId) {
        // Keeps the last match, so if the same title appeared twice the newest dialog wins.
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && title(d).equals(text(titleId))) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    private static void press(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        // Lets the work the click posted run before the caller asserts.
        idle();
    }

    private static String title(Dialog d) {
        // String.valueOf turns a missing title into "null", so callers compare with equals without
        // a null check.
        return String.valueOf(shadowOf(d).getTitle());
    }

    private static GridView grid(Activity a) {
        return (GridView) a.findViewById(R.id.camera_grid);
    }

    private static int count(Activity a) {
        GridView g = grid(a);
        // -1 while the grid or its adapter is missing, so waiting for a count of 0 does not pass
        // before the adapter exists.
        return g == null || g.getAdapter() == null ? -1 : g.getAdapter().getCount();
    }

    private static void longPress(Activity a, int position) {
        // Calls the listener directly with a null view and the position as id, instead of
        // simulating a touch.
        grid(a).getOnItemLongClickListener().onItemLongClick(grid(a), null, position, position);
    }

    private static String selection(Activity a) {
        return ((TextView) a.findViewById(R.id.count)).getText().toString();
    }

    private static boolean back(Activity a) {
        // Sends only the ACTION_DOWN event; the result tells whether the activity consumed it.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private WifiGalleryActivity gallery(final int photos) throws Exception {
        // setup runs the lifecycle through resume; the grid fills from a worker thread, hence the
        // wait for the expected count.
        final WifiGalleryActivity a = Robolectric.buildActivity(WifiGalleryActivity.class).setup().get();
        await(() -> count(a) == photos);
        return a;
    }

    /** Taps a file in the gallery and returns the viewer intent it starts. */
    private static Intent open(Activity a, int position) {
        // Each call consumes one started intent from the shadow's queue.
        grid(a).performItemClick(null, position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryListsSelectsDownloadsDeletesAndOpens() throws Exception {
        // Two photos and two videos; the gallery opens on photos, so gallery(2) counts only the
        // JPGs until the videos tab is tapped.
        SimulatedCamera.putFile("A.JPG");
        SimulatedCamera.putFile("B.JPG");
        SimulatedCamera.putFile("C.MOV");
        SimulatedCamera.putFile("D.MOV");
        final WifiGalleryActivity a = gallery(2);
        final GridView grid = grid(a);
        // Thumbnails load asynchronously; this waits until the second cell has a drawable.
        await(() -> ((ImageView) grid.getAdapter().getView(1, null, grid)
                .findViewById(R.id.camera_grid_thumb)).getDrawable() != null);

        longPress(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.selectAll).getVisibility());
        // The label is selected count over list size: one of two after the long press, two of two
        // after select-all.
        assertEquals("1 / 2 selected", selection(a));
        a.findViewById(R.id.selectAll).performClick();
        assertEquals("2 / 2 selected", selection(a));
        a.findViewById(R.id.share).performClick();
        // Share downloads the selection with this progress dialog.
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        // Cancel opens a dialog titled cancel_manager; nothing in it is pressed, so both files
        // still finish.
        progress.getCancelButton().performClick();
        await(() -> shown(R.string.download_task_complete) != null);
        assertNotNull(shown(R.string.cancel_manager));
        AlertDialog result = shown(R.string.download_task_complete);
        ListView rows = (ListView) progress.findViewById(R.id.download_list);
        // Row 1 is B.JPG, which shows 100% once complete.
        assertEquals("100%", ((TextView) rows.getAdapter().getView(1, null, rows)
                .findViewById(R.id.download_item_percent)).getText().toString());
        // The result template gets $1$ = succeeded (2) and $2$ = failed (0).
        assertEquals(text(R.string.download_result_text).replace("$1$", "2").replace("$2$", "0"),
                String.valueOf(shadowOf(result).getMessage()));
        assertTrue(new File(dcim, "A.JPG").length() > 0);
        assertTrue(new File(dcim, "B.JPG").length() > 0);
        // Confirming the result leaves selection mode, so the counter text becomes empty.
        press(result, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", selection(a));

        a.findViewById(R.id.delete).performClick();
        // With nothing selected, delete shows a toast and asks nothing.
        assertEquals(text(R.string.gallery_no_file_selected), ShadowToast.getTextOfLatestToast());
        longPress(a, 1);
        a.findViewById(R.id.delete).performClick();
        // Selects B.JPG and confirms, leaving one photo in the grid and on the camera.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        await(() -> count(a) == 1);
        assertEquals(1, SimulatedCamera.photoCount());

        Intent photo = open(a, 0);
        assertEquals(PbPhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The photo viewer's index extra is "curIdx"; the video player's below is "curIndex".
        assertEquals(0, photo.getIntExtra("curIdx", -1));

        a.findViewById(R.id.videos).performClick();
        await(() -> count(a) == 2);
        Intent video = open(a, 0);
        assertEquals(PbVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(0, video.getIntExtra("curIndex", -1));
        // The app-wide file list now holds the two videos, which the player is opened against by
        // index.
        assertEquals(2, GlobalApp.getInstance().getFileList().size());

        longPress(a, 0);
        // The first back leaves selection mode and is consumed without finishing; the second one
        // finishes the gallery.
        assertTrue(back(a));
        assertEquals(View.GONE, a.findViewById(R.id.selectAll).getVisibility());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    /** Files the camera fails to send are counted as failed, in the manager and in the result. */
    @Test
    public void downloadCountsFailedFiles() throws Exception {
        SimulatedCamera.putFile("A.JPG");
        SimulatedCamera.putFile("B.JPG");
        WifiGalleryActivity a = gallery(2);
        longPress(a, 0);
        a.findViewById(R.id.selectAll).performClick();
        // With the camera unreachable, every file fails: the progress message gets 0, 0 and 2 for
        // its three placeholders, the result 0 done and 2 failed, and no A.JPG is left.
        SimulatedCamera.setReachable(false);
        a.findViewById(R.id.share).performClick();
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        await(() -> shown(R.string.download_task_complete) != null);
        assertEquals(text(R.string.file_complete_text).replace("$1$", "0").replace("$2$", "0").replace("$3$", "2"),
                ((TextView) progress.findViewById(R.id.download_message)).getText().toString());
        assertEquals(text(R.string.download_result_text).replace("$1$", "0").replace("$2$", "2"),
                String.valueOf(shadowOf(shown(R.string.download_task_complete)).getMessage()));
        assertFalse(new File(dcim, "A.JPG").exists());
    }

    /** A session that never got its camera modules: the gallery lists nothing and stops loading. */
    @Test
    public void galleryWithoutCameraModules() throws Exception {
        // A bare session, never opened or initialized; the gallery must still hide its loading bar
        // and set an empty adapter (count 0, not -1).
        GlobalApp.getInstance().setCameraSession(new CameraSession());
        final WifiGalleryActivity a = Robolectric.buildActivity(WifiGalleryActivity.class).setup().get();
        await(() -> a.findViewById(R.id.loadingBar).getVisibility() == View.GONE);
        assertEquals(0, count(a));
    }

    /** The photo decoder reads only the frame's bytes, and answers null for bytes that are no image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoDecoderReadsTheFrameOnly() {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // Four filler bytes, then a JPEG of an 8×8 bitmap: decoding from offset 4 over the
        // remaining length finds the image, while the first four bytes alone decode to null.
        frame.write(new byte[4], 0, 4);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, frame);
        byte[] bytes = frame.toByteArray();
        assertNotNull(new BitmapLoader().decodeBytes(bytes, 4, bytes.length - 4, 16, 16));
        assertNull(new BitmapLoader().decodeBytes(bytes, 0, 4, 16, 16));
    }

    @Test
    public void photoViewerPagesDownloadsCancelsAndDeletes() throws Exception {
        SimulatedCamera.putFile("A.JPG");
        SimulatedCamera.putFile("B.JPG");
        WifiGalleryActivity g = gallery(2);
        // The viewer is built from the gallery's own intent for index 1; its indicator is 1-based,
        // so "2 / 2".
        final PbPhotoActivity a = Robolectric.buildActivity(PbPhotoActivity.class, open(g, 1)).setup().get();
        final TextView indicator = (TextView) a.findViewById(R.id.pageIndicator);
        assertEquals("2 / 2", indicator.getText().toString());
        final ViewPager pager = (ViewPager) a.findViewById(R.id.pageViewPager);
        // Pages appear in pageViews asynchronously; pagerPage returns null until index 1 exists.
        await(() -> pagerPage(pager, 1) != null);
        pager.setCurrentItem(0, true);
        assertEquals("1 / 2", indicator.getText().toString());
        // Both pages' loading bars must be gone before the configuration change, so it drops
        // bitmaps that were really loaded.
        await(() -> loaded(pager, 0) && loaded(pager, 1));
        // Turning the phone drops the nearby pages' bitmaps; no page keeps a recycled one.
        a.onConfigurationChanged(a.getResources().getConfiguration());
        assertTrue(pageBitmap(pager, 1) == null || !pageBitmap(pager, 1).isRecycled());
        await(() -> pageBitmap(pager, 1) != null);
        pager.setCurrentItem(1, true);
        assertEquals("2 / 2", indicator.getText().toString());
        ImageView image = (ImageView) pagerPage(pager, 1).findViewById(R.id.imageView);
        assertNotNull(image.getDrawable());
        View top = a.findViewById(R.id.topBar);
        int bars = top.getVisibility();
        image.performClick();
        assertTrue(top.getVisibility() != bars);

        a.findViewById(R.id.downloadButton).performClick();
        // The expected title keeps its two leading spaces, so trimming it would fail the
        // comparison.
        assertEquals("  2 (2)", title(dialog()));

        // Download: size dialog, progress with a cancel button, the file in DCIM/GarneVanCamera.
        a.findViewById(R.id.nextButton).performClick();
        // The negative button of this dialog starts the download; the progress dialog then becomes
        // the latest dialog.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        final Dialog progress = ShadowDialog.getLatestDialog();
        final File file = new File(dcim, "B.JPG");
        // Waits for the downloading title and for some bytes on disk, so the cancel below meets a
        // partial file.
        await(() -> text(R.string.dialog_downloading_single).equals(title(progress)) && file.length() > 0);
        // Cancel removes the partial file.
        ((AlertDialog) progress).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !file.exists());

        // Delete on the camera: confirm, the page goes; the last one closes the viewer.
        a.findViewById(R.id.viewButton).performClick();
        assertEquals(text(R.string.image_delete_des), title(dialog()));
        // In this confirmation negative deletes and positive keeps: after positive the camera
        // still holds one photo.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        await(() -> "1 / 1".equals(indicator.getText().toString()));
        assertEquals(1, SimulatedCamera.photoCount());
        a.findViewById(R.id.viewButton).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, SimulatedCamera.photoCount());
        a.findViewById(R.id.viewButton).performClick();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // Deleting the last page finishes the viewer.
        await(a::isFinishing);
        assertEquals(0, SimulatedCamera.photoCount());
    }

    private static boolean loaded(ViewPager pager, int index) {
        View page = pagerPage(pager, index);
        // A page counts as loaded once its own loading bar is gone.
        return page != null && page.findViewById(R.id.loadingBar).getVisibility() == View.GONE;
    }

    private static Bitmap pageBitmap(ViewPager pager, int index) {
        Drawable d = ((ImageView) pagerPage(pager, index).findViewById(R.id.imageView)).getDrawable();
        // The cast assumes the page shows a BitmapDrawable.
        return d == null ? null : ((BitmapDrawable) d).getBitmap();
    }

    private static View pagerPage(ViewPager pager, int index) {
        // The pager's context is the viewer activity, whose private pageViews list holds the
        // pages.
        PbPhotoActivity a = (PbPhotoActivity) pager.getContext();
        List pages = ReflectionHelpers.getField(a, "pageViews");
        // Null for an index the list does not reach yet.
        return index < pages.size() ? (View) pages.get(index) : null;
    }

    /** The display surface the video view draws on: counts the frames posted to it. */
    private static class Screen implements SurfaceHolder {
        /**
         * Each lockCanvas returns a new canvas on this 320×240 bitmap; each post counts one frame,
         * and the field is volatile so the polling main thread sees new counts.
         */
        final Bitmap screen = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        volatile int frames;

        public Canvas lockCanvas() { return new Canvas(screen); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { frames++; }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        /**
         * No Surface is offered, so only the canvas path is exercised.
         */
        public Surface getSurface() { return null; }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 320, 240); }
    }

    @Test
    public void videoPlayerPlaysPausesSeeksDownloadsDeletes() throws Exception {
        SimulatedCamera.putFile("V.MOV");
        // No photos, so this waits for an empty photo adapter before switching to videos.
        WifiGalleryActivity g = gallery(0);
        g.findViewById(R.id.videos).performClick();
        await(() -> count(g) == 1);
        ActivityController<PbVideoActivity> player = Robolectric.buildActivity(PbVideoActivity.class, open(g, 0)).setup();
        final PbVideoActivity a = player.get();
        // Back from the background, the player listens to each event once.
        player.pause().stop().restart().resume();
        // After the background cycle the player holds one listener for event 70, not one per
        // resume.
        assertEquals(1, LiveCameraTest.listeners(70));
        SurfaceView view = (SurfaceView) a.findViewById(R.id.videoView);
        final Screen screen = new Screen();
        ((SurfaceHolder.Callback) view).surfaceCreated(screen);
        final SeekBar seek = (SeekBar) a.findViewById(R.id.playbackSeekbar);
        assertTrue(seek.getMax() > 0);
        await(() -> screen.frames > 2 && seek.getProgress() > 0);
        assertFalse("00:00".equals(((TextView) a.findViewById(R.id.currentTime)).getText().toString()));

        View playPause = a.findViewById(R.id.pauseButton);
        playPause.performClick();
        // Each tap on this button toggles playState between 3 and 1; exit sets it to 2.
        assertEquals(3, (int) ReflectionHelpers.getField(a, "playState"));
        playPause.performClick();
        assertEquals(1, (int) ReflectionHelpers.getField(a, "playState"));
        // Drives a drag through the bar's private listener: start, set to half of max, stop; the
        // player records max / 2 as lastSeekProgress.
        SeekBar.OnSeekBarChangeListener seeker = ReflectionHelpers.getField(seek, "mOnSeekBarChangeListener");
        seeker.onStartTrackingTouch(seek);
        seek.setProgress(seek.getMax() / 2);
        seeker.onStopTrackingTouch(seek);
        assertEquals(seek.getMax() / 2, (int) ReflectionHelpers.getField(a, "lastSeekProgress"));
        a.findViewById(R.id.exitButton).performClick();
        assertEquals(2, (int) ReflectionHelpers.getField(a, "playState"));

        // Download with a progress bar and a cancel button; the video is recorded in the media store.
        // A partial file left by an earlier download is replaced by the whole video.
        dcim.mkdirs();
        // A one-byte partial file; the length check afterwards needs more than one byte, so the
        // download must overwrite it.
        Files.write(new File(dcim, "V.MOV").toPath(), new byte[1]);
        a.findViewById(R.id.fullscreenButton).performClick();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        android.app.ProgressDialog progress = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog counts in percent (max 100), and its positive button is the cancel.
        assertEquals(100, progress.getMax());
        assertNotNull(progress.getButton(DialogInterface.BUTTON_POSITIVE));
        // The toast text is matched exactly, with no space between "to" and the path.
        await(() -> "Downloaded to/DCIM/GarneVanCamera/".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(dcim, "V.MOV").length() > 1);
        // The first insert into the content resolver must carry the downloaded file's path in the
        // DATA column.
        assertEquals(new File(dcim, "V.MOV").getPath(), shadowOf(a.getContentResolver()).getInsertStatements()
                .get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));

        // Delete on the camera: confirm, then the player closes.
        a.findViewById(R.id.playButton).performClick();
        // The negative button confirms the delete, as in the photo viewer.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        await(a::isFinishing);
        assertEquals(0, SimulatedCamera.videoCount());
    }
}
