/*
 * Drives the app's splash, guide, local gallery and status-bar tint under Robolectric. Each
 * activity is taken through its full lifecycle, and the test then reads back the started intents,
 * dialogs and toasts through shadows. Intents an activity starts queue up in its shadow, so the
 * tests pop them in start order with next or getNextStartedActivity. Posted work only runs when
 * idle drains the main looper, which is why clicks and timer waits are followed by it. The update
 * JSON reaches the splash through a system property that the @After method clears, and the gallery
 * tests first seed a folder on the emulated external storage.
 */
package com.garnevan.jack.garnevan_aerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.app.statusbar.SystemBarTintManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.TouchImageView;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.LocalGalleryActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.LocalPhotoPlayActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The splash and update check, the guide, the local gallery and the status-bar tint. */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideLocalTest {
    /**
     * Update description with versionName 2.1 and a release note. The splash dialog is expected to
     * show the version line as its first item and the note in its second, and Yes must open
     * downloadURL as a VIEW intent.
     */
    private static final String UPDATE = "{\"versionName\":\"2.1\",\"versionCode\":\"21\","
            + "\"downloadURL\":\"http://127.0.0.1/app.apk\",\"releaseNote\":\"Faster preview\"}";

    /**
     * System properties live for the whole JVM, so without this every later test would start with
     * an update pending and its splash would stop at the dialog.
     */
    @After
    public void noUpdate() {
        System.clearProperty("pgyer.update");
    }

    /**
     * Runs the tasks waiting on the main looper, so work posted by clicks, dialogs and timers
     * takes effect before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent from the activity's shadow and returns its target class name,
     * or null once the queue is empty. Because each call consumes one intent, calling it twice in
     * a row checks that exactly one activity was started.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Creates, starts and resumes a fresh splash, then drains the looper so its start-up work,
     * including showing any update dialog, has run.
     */
    private static LoGoActivity splash() {
        LoGoActivity splash = Robolectric.buildActivity(LoGoActivity.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void splashWithoutUpdateOpensGuideOnFirstRunThenMenu() throws Exception {
        // First run, with no hasguid preference yet: the splash goes to the guide, marks that it
        // came from the splash, and finishes itself.
        LoGoActivity first = splash();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuidActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("isfromlogoactivity", false));
        assertTrue(first.isFinishing());

        // With hasguid stored, a second splash must pick the network screen rather than the guide.
        PrefUtil.setBooleanPref(first, "hasguid", true);
        LoGoActivity later = splash();
        Thread.sleep(1700); // the 1.5 s timer must not navigate a second time
        idle();
        assertEquals(NetworkActivity.class.getName(), next(later));
        assertNull(next(later));
    }

    @Test
    public void splashWithUpdateShowsDialogYesDownloadsCancelGoesOn() throws Exception {
        System.setProperty("pgyer.update", UPDATE);
        LoGoActivity splash = splash();
        // The dialog carries its text as list items, so the version and release note are read from
        // the shadow's item array rather than from a message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        assertEquals("版本：2.1", items[0].toString());
        assertTrue(items[1].toString().contains("Faster preview"));
        Thread.sleep(1700); // the splash timer leaves the open dialog alone
        idle();
        assertNull(next(splash));
        // Positive button: the splash opens the download address with a VIEW intent instead of
        // moving on to another screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());

        // The update property is still set, so this splash shows the dialog too. Declining resumes
        // the normal flow, and because hasguid is not set in this test, that flow leads to the
        // guide.
        LoGoActivity declined = splash();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(GuidActivity.class.getName(), next(declined));
    }

    @Test
    public void guideShowsSevenPagesAndStartsTheMenuFromTheSplash() {
        // The isfromlogoactivity extra decides whether the start button opens the network screen.
        // Without it, as in the second half, the guide only finishes.
        Intent fromSplash = new Intent().putExtra("isfromlogoactivity", true);
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class, fromSplash).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Seven pages, indices 0 to 6, and only the last one shows the start button.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.startButton.getVisibility());
        pager.setCurrentItem(6, false);
        idle();
        assertEquals(View.VISIBLE, guide.startButton.getVisibility());
        // The indicator moves by indicatorOffset per page, so on page 6 its left margin must be 6
        // times the offset. With an offset of 40 px, for example, that is 240.
        RelativeLayout.LayoutParams indicator = (RelativeLayout.LayoutParams) guide.indicatorImage.getLayoutParams();
        assertTrue(guide.indicatorOffset > 0);
        assertEquals(6 * guide.indicatorOffset, indicator.leftMargin);
        // There is no idle here, so the start button must already be hidden when setCurrentItem
        // returns.
        pager.setCurrentItem(5, false);
        assertEquals(View.GONE, guide.startButton.getVisibility());
        pager.setCurrentItem(6, false);
        // Clicking start stores hasguid, so the next splash skips the guide, then opens the
        // network screen and finishes.
        guide.startButton.performClick();
        assertTrue(PrefUtil.getBooleanPref(guide, "hasguid", false));
        assertEquals(NetworkActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());

        GuidActivity fromMenu = Robolectric.buildActivity(GuidActivity.class).setup().get();
        fromMenu.startButton.performClick();
        assertTrue(fromMenu.isFinishing());
        assertNull(next(fromMenu));
    }

    /**
     * Builds the folder the gallery lists. It holds two real 64×48 JPEGs that decode as bitmaps
     * and an empty MP4 with no track, so the tests can reach both the photo viewer and the
     * cannot-play toast.
     */
    private static File cameraFolder() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/GarneVanCamera");
        dir.mkdirs();
        for (String name : new String[] {"P1.JPG", "P2.JPG"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        new FileOutputStream(new File(dir, "V1.MP4")).close();
        return dir;
    }

    /**
     * Calls the grid's long-click listener directly, passing the child at the same index and using
     * the position as the id. This assumes the child index equals the adapter position, which
     * holds while the grid shows its items from the first one.
     */
    private static void longPress(GridView grid, int position) {
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
    }

    /**
     * Uses performItemClick so the grid's item listener receives the view, position and id as it
     * would for a real tap.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void localGalleryOpensSelectsSharesOneAndDeletes() throws Exception {
        File dir = cameraFolder();
        LocalGalleryActivity gallery = Robolectric.buildActivity(LocalGalleryActivity.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.local_gallery_gridview);
        assertEquals(3, grid.getAdapter().getCount()); // P2, P1, V1

        // Outside select mode a tap opens the viewer with the file path in the url extra. The
        // viewer is then built from that same intent to check that it decodes the picture.
        tap(grid, 0);
        Intent photo = shadowOf(gallery).getNextStartedActivity();
        assertEquals(new File(dir, "P2.JPG").getPath(), photo.getStringExtra("url"));
        LocalPhotoPlayActivity viewer = Robolectric.buildActivity(LocalPhotoPlayActivity.class, photo).setup().get();
        assertNotNull(((TouchImageView) viewer.findViewById(R.id.play_photo_view)).getDrawable());

        // A long press enters select mode with that cell selected. Share asks for confirmation,
        // and Yes wraps an ACTION_SEND, with the file as EXTRA_STREAM, inside a chooser intent.
        longPress(grid, 0);
        gallery.findViewById(R.id.share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(new File(dir, "P2.JPG").getPath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Select mode again: the action button selects every cell, and confirming delete removes
        // all three files.
        longPress(grid, 0);
        gallery.findViewById(R.id.local_gallery_action).performClick(); // select all
        gallery.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
        // Polls up to 100 times at 20 ms, about 2 s in all, because the files may still be on disk
        // when the click returns. The idle afterwards lets the grid pick up the emptied list.
        for (int i = 0; i < 100 && dir.list().length > 0; i++) {
            Thread.sleep(20);
        }
        idle();
        assertEquals(0, dir.list().length);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void localGalleryToastsForNothingSelectedMoreThanOneAndNotAnImage() throws Exception {
        // Each step below checks the toast for one rule of the gallery's share and delete actions.
        cameraFolder();
        LocalGalleryActivity gallery = Robolectric.buildActivity(LocalGalleryActivity.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.local_gallery_gridview);
        View share = gallery.findViewById(R.id.share);

        tap(grid, 2); // a video without a playable track
        assertEquals(gallery.getString(R.string.cannot_play_this_file), ShadowToast.getTextOfLatestToast());
        // Share outside select mode, with nothing selected, asks the user to select a file first.
        share.performClick();
        assertEquals(gallery.getString(R.string.selected_to_share), ShadowToast.getTextOfLatestToast());

        // The long press selects cell 0 and the tap deselects it. Select mode stays on with an
        // empty selection, so delete refuses.
        longPress(grid, 0);
        tap(grid, 0); // unselect: select mode with nothing selected
        gallery.findViewById(R.id.delete).performClick();
        assertEquals(gallery.getString(R.string.gallery_no_file_selected), ShadowToast.getTextOfLatestToast());
        // With two cells selected, share is rejected, since it accepts a single file.
        tap(grid, 0);
        tap(grid, 1);
        share.performClick();
        assertEquals(gallery.getString(R.string.can_only_share_one), ShadowToast.getTextOfLatestToast());

        // Back leaves select mode and drops the selection, so the long press that follows selects
        // only the video. Share then refuses because the video is not a picture.
        gallery.onBackPressed();
        longPress(grid, 2);
        share.performClick();
        assertEquals(gallery.getString(R.string.can_only_share_picture), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusBarTintTakesTheColourAndShowsAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The translucent-status flag is set before the manager is built. The decor's child count
        // is read first, so the tint view the manager adds can be found at the next index.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        SystemBarTintManager tint = new SystemBarTintManager(activity);
        View bar = decor.getChildAt(children);
        // The tint view's height must equal the platform status_bar_height dimension, looked up by
        // name in the android package.
        int height = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(height > 0);
        assertEquals(height, bar.getLayoutParams().height);
        // The tint view starts hidden. setStatusBarColor only paints it, and only setTintVisible
        // changes its visibility.
        assertEquals(View.GONE, bar.getVisibility());
        tint.setStatusBarColor(0xff336699);
        assertEquals(0xff336699, ((ColorDrawable) bar.getBackground()).getColor());
        tint.setTintVisible(true);
        assertEquals(View.VISIBLE, bar.getVisibility());
        tint.setTintVisible(false);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
