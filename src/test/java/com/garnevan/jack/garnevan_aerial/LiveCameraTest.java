/*
 * Tests the main menu's connect, the live camera screen with its mode labels, shutter and setting
 * dialogs, and the camera's events, all against the simulated camera under Robolectric. Before
 * each test the camera is reset, the SD card is marked present, ShadowMediaPlayer is told to
 * accept any source and the phone reports the camera's Wi-Fi network. connect taps the menu's
 * button until the live screen's intent appears, and live builds that screen and records it so
 * closeScreens can tear it down. Mode, flags and dialogs are read from the screen's private fields
 * by reflection, so renaming those fields breaks these checks.
 */
package com.garnevan.jack.garnevan_aerial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.GarneVanWifiCamActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraWrapper;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;
import com.lannotix.wificam.core.internal.EventDispatcher;
import com.lannotix.wificam.core.jni.SimulatedCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** The main menu and connect, the live camera screen, its settings and camera events. */
@RunWith(RobolectricTestRunner.class)
public class LiveCameraTest {
    /**
     * -256 is 0xFFFFFF00 as a signed ARGB int, the value of Color.YELLOW; an unselected label is
     * expected at -1, white.
     */
    private static final int YELLOW = -256;
    /**
     * Every screen live builds is recorded here, so each one gets its full pause, stop and destroy
     * after the test.
     */
    private final List<ActivityController<GarneVanWifiCamActivity>> screens = new ArrayList<>();
    private Context app;

    @Before
    public void freshCamera() {
        SimulatedCamera.reset();
        GlobalApp.isSdCardPresent = true;
        // ShadowMediaPlayer needs a MediaInfo for each data source; this provider answers every
        // source with a default one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app = RuntimeEnvironment.getApplication();
        // The SSID is quoted, the form WifiManager reports it in.
        wifi("\"GarneVan-Cam\"");
    }

    /** Closes the live screens, which stops their preview threads and sessions. */
    @After
    public void closeScreens() {
        for (ActivityController<GarneVanWifiCamActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** The phone's Wi-Fi network; "" is no network (ShadowWifiInfo can only report "<unknown ssid>"). */
    private void wifi(final String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid.isEmpty()) {
            info = new WifiInfo() {
                @Override
                public String getSSID() {
                    return ssid;
                }
            };
        } else {
            shadowOf(info).setSSID(ssid);
        }
        // Installed on the WifiManager shadow, so the menu's next read of the connection info sees
        // this network.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static void idle() {
        // Runs everything already due without moving the clock, unlike idleFor, so delayed posts
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads post to it). */
    private static void await(Callable<Boolean> done) throws Exception {
        // Checks first, then up to 400 passes of idle and a 20 ms sleep, about eight seconds in
        // all.
        boolean ok = done.call();
        for (int i = 0; i < 400 && !ok; i++) {
            idle();
            Thread.sleep(20);
            ok = done.call();
        }
        // A last idle runs whatever was posted with the result before the caller asserts.
        idle();
        assertTrue(ok);
    }

    private String text(int id) {
        return app.getString(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog d) {
        // String.valueOf turns a missing message into "null", so equals never meets null.
        return String.valueOf(shadowOf(d).getMessage());
    }

    private static int mode(GarneVanWifiCamActivity a) {
        // The screen's private cameraMode, compared below against the values each label and
        // shutter action is expected to set.
        return (Integer) ReflectionHelpers.getField(a, "cameraMode");
    }

    /** Main menu: Connect opens the session and starts the live screen; returns its intent. */
    private Intent connect() throws Exception {
        // Connect works on a worker thread, so this polls until the menu's shadow records a
        // started activity; the one-element array lets the lambda store the intent it saw.
        final NetworkActivity menu = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        menu.findViewById(R.id.button_connect).performClick();
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        return next[0];
    }

    private GarneVanWifiCamActivity live() throws Exception {
        // Each call makes a new menu and connect, so a test can hold several live screens built
        // under different settings.
        ActivityController<GarneVanWifiCamActivity> screen =
                Robolectric.buildActivity(GarneVanWifiCamActivity.class, connect()).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** Taps a mode label and waits for the switch task's result toast. */
    private void switchMode(GarneVanWifiCamActivity a, int labelId, int expectedMode) throws Exception {
        // Clearing toasts first makes the await wait for this switch's own toast rather than an
        // older one.
        ShadowToast.reset();
        a.findViewById(labelId).performClick();
        await(() -> toast() != null);
        assertEquals(text(R.string.setting_succeed), toast());
        assertEquals(expectedMode, mode(a));
    }

    /** How many listeners the app holds on this camera event in the current session. */
    static int listeners(int event) {
        // The dispatcher keys listeners first by session id and then by event id; the current
        // session id is read from the camera control's private sessionId.
        Map<Integer, Map<Integer, List<?>>> all = ReflectionHelpers.getField(EventDispatcher.getInstance(), "listeners");
        Map<Integer, List<?>> byEvent = all.get(ReflectionHelpers.<Integer>getField(
                GlobalApp.getInstance().getCameraSession().getCameraControl(), "sessionId"));
        // A session or event with no entry counts as 0 listeners.
        return byEvent == null || byEvent.get(event) == null ? 0 : byEvent.get(event).size();
    }

    private void shutter(GarneVanWifiCamActivity a) {
        a.findViewById(R.id.movie_preview_btn_shutter).performClick();
        // Runs the click's posted work so the mode change is visible to the next assert.
        idle();
    }

    @Test
    public void menuConnectsOrExplainsWhy() throws Exception {
        NetworkActivity menu = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        menu.findViewById(R.id.button_guide).performClick();
        // Guide and gallery only start activities; each intent is taken from the shadow's queue.
        assertEquals(GuidActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.button_gallery).performClick();
        assertEquals("com.garnevan.jack.garnevan_aerial.WifiCam.activity.LocalGalleryActivity",
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        wifi("");
        menu.findViewById(R.id.button_connect).performClick();
        // With "" as the SSID, connect answers with the connection_in_need dialog, which is
        // checked at once without waiting.
        assertEquals(text(R.string.connection_in_need), message(dialog()));

        wifi("\"GarneVan-Cam\"");
        SimulatedCamera.setReachable(false);
        menu.findViewById(R.id.button_connect).performClick();
        // The network is present but the camera unreachable; the wifi_is_off message comes after
        // an attempt on a worker thread, hence the await.
        await(() -> dialog() != null && message(dialog()).equals(text(R.string.wifi_is_off)));

        SimulatedCamera.setReachable(true);
        Intent live = connect();
        assertEquals(GarneVanWifiCamActivity.class.getName(), live.getComponent().getClassName());
        // After connecting, property 20497 must read as eight digits, "T", six digits and ".0".
        assertTrue(CameraWrapper.getInstance().getPropertyString(20497).matches("\\d{8}T\\d{6}\\.0"));
    }

    @Test
    public void liveViewDrawsFramesAndControlsFollowTaps() throws Exception {
        final GarneVanWifiCamActivity a = live();
        final View mjpg = a.findViewById(R.id.preview_mjpg);
        assertEquals(View.VISIBLE, mjpg.getVisibility());
        // The MJPEG view's private bitmap turns non-null once a frame was drawn.
        await(() -> ReflectionHelpers.getField(mjpg, "bitmap") != null);

        View controls = a.findViewById(R.id.preview_controls_layout);
        mjpg.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time must be enough for the controls to hide again.
        assertEquals(View.GONE, controls.getVisibility());

        // With codec 41 set, the next live screen shows preview_h264 and hides preview_mjpg.
        SimulatedCamera.setPreviewCodec(41);
        GarneVanWifiCamActivity h264 = live();
        assertEquals(View.VISIBLE, h264.findViewById(R.id.preview_h264).getVisibility());
        assertEquals(View.GONE, h264.findViewById(R.id.preview_mjpg).getVisibility());
        final AtomicInteger decoded = new AtomicInteger();
        // A shadow "video/avc" decoder with 4096-byte input buffers and no output buffer; its
        // callback counts each buffer it processes.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(4096, 0, (in, out) -> decoded.incrementAndGet()));
        // The SurfaceTexture-backed Surface gives the decoder a real Surface to render to.
        final Surface surface = new Surface(new SurfaceTexture(0));
        ((SurfaceHolder.Callback) h264.findViewById(R.id.preview_h264)).surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        });
        await(() -> decoded.get() > 0);

        // The qualifier applies to activities built afterwards, so the third screen is landscape;
        // there the bar shows and each tap on the H.264 view toggles it.
        RuntimeEnvironment.setQualifiers("land");
        GarneVanWifiCamActivity land = live();
        View bar = land.findViewById(R.id.land_bar_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, land.findViewById(R.id.preview_top_layout).getVisibility());
        land.findViewById(R.id.preview_h264).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        land.findViewById(R.id.preview_h264).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void modeSwitchChangesPreviewLabelAndButtons() throws Exception {
        GarneVanWifiCamActivity a = live();
        // Lapse is expected to set mode 20, photo 17, and both short video and video 18, which
        // differ only in shortVideoMode.
        switchMode(a, R.id.movie_preview_tv_lapse, 20);
        assertEquals(YELLOW, ((TextView) a.findViewById(R.id.movie_preview_tv_lapse)).getCurrentTextColor());
        assertTrue(a.findViewById(R.id.preview_img_colour).isEnabled());
        switchMode(a, R.id.movie_preview_tv_photo, 17);
        assertEquals(YELLOW, ((TextView) a.findViewById(R.id.movie_preview_tv_photo)).getCurrentTextColor());
        // The label left behind is reset to white.
        assertEquals(-1, ((TextView) a.findViewById(R.id.movie_preview_tv_lapse)).getCurrentTextColor());
        assertTrue(a.findViewById(R.id.preview_img_timer).isEnabled());
        assertFalse(a.findViewById(R.id.preview_img_colour).isEnabled());
        switchMode(a, R.id.movie_preview_tv_short_video, 18);
        assertTrue((Boolean) ReflectionHelpers.getField(a, "shortVideoMode"));
        switchMode(a, R.id.movie_preview_tv_video, 18);
        assertFalse((Boolean) ReflectionHelpers.getField(a, "shortVideoMode"));

        SimulatedCamera.setReachable(false);
        ShadowToast.reset();
        a.findViewById(R.id.movie_preview_tv_photo).performClick();
        await(() -> toast() != null);
        assertEquals(text(R.string.setting_failed), toast());
        // With the camera unreachable the switch reports setting_failed and the mode stays at 18.
        assertEquals(18, mode(a));
    }

    @Test
    public void photoCaptureWithAndWithoutDelay() throws Exception {
        final GarneVanWifiCamActivity a = live();
        switchMode(a, R.id.movie_preview_tv_photo, 17);
        shutter(a);
        // A photo brings the count to 1, returns the mode to 17 and re-enables clicks.
        await(() -> SimulatedCamera.photoCount() == 1 && mode(a) == 17);
        assertTrue((Boolean) ReflectionHelpers.getField(a, "clickEnabled"));

        PrefUtil.setStringPref(a, "delaytime", "2S");
        shutter(a);
        // With a "2S" delay the shutter sets mode 33 at once and shows delayDialog; the photo
        // comes later.
        assertEquals(33, mode(a));
        assertNotNull(ReflectionHelpers.getField(a, "delayDialog"));
        await(() -> SimulatedCamera.photoCount() == 2 && mode(a) == 17);

        // A camera without the delay feature takes the photo at once.
        ReflectionHelpers.setField(a, "delayEnabled", false);
        shutter(a);
        await(() -> SimulatedCamera.photoCount() == 3 && mode(a) == 17);

        SimulatedCamera.setCardFull(true);
        shutter(a);
        // A full card refuses the shutter with a toast and takes nothing.
        assertEquals(text(R.string.dialog_recording_card_full_canceled), toast());
        SimulatedCamera.setCardFull(false);
        // After event 19 the shutter answers with the card-removed toast, so the count stays at 3.
        SimulatedCamera.sendEvent(19, 0, 0, "");
        shutter(a);
        assertEquals(text(R.string.dialog_card_removed), toast());
        assertEquals(3, SimulatedCamera.photoCount());
    }

    @Test
    public void videoRecordingAndShortVideo() throws Exception {
        final GarneVanWifiCamActivity a = live();
        // The screen opens in mode 18; the shutter starts recording (34) and shows the counter.
        assertEquals(18, mode(a));
        shutter(a);
        assertEquals(34, mode(a));
        final TextView counter = a.findViewById(R.id.preview_tv_countdown);
        await(() -> counter.getVisibility() == View.VISIBLE);
        // The counter is zero-padded "HH:MM:SS", so string order follows time: "00:00:03" compares
        // greater than "00:00:02".
        await(() -> counter.getText().toString().compareTo("00:00:02") > 0);
        shutter(a);
        // The second shutter stops recording, returns to 18 and hides the counter.
        assertEquals(18, mode(a));
        assertEquals(View.GONE, counter.getVisibility());
        await(() -> SimulatedCamera.videoCount() == 1);

        switchMode(a, R.id.movie_preview_tv_short_video, 18);
        shutter(a);
        assertEquals(34, mode(a));
        // In short video mode, 12 seconds of looper time end the recording with no second shutter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(18, mode(a));
        await(() -> SimulatedCamera.videoCount() == 2);
    }

    @Test
    public void timelapseStartsStopsAndNeedsAnInterval() throws Exception {
        GarneVanWifiCamActivity a = live();
        switchMode(a, R.id.movie_preview_tv_lapse, 20);
        // With the interval set to its off item, the shutter is refused with timeLapse_not_allow
        // and the mode stays 20.
        chooseSetting(a, R.id.preview_img_colour, text(R.string.setting_off));
        ShadowToast.reset();
        shutter(a);
        assertEquals(text(R.string.timeLapse_not_allow), toast());
        assertEquals(20, mode(a));

        // Picking the last interval lets the shutter start the time-lapse (36); the next shutter
        // stops it with a toast.
        chooseSetting(a, R.id.preview_img_colour, null);
        shutter(a);
        assertEquals(36, mode(a));
        shutter(a);
        assertEquals(20, mode(a));
        assertEquals(text(R.string.timeLapse_stop), toast());
    }

    /** Opens a setting dialog and picks the item with that label (null: the last one). */
    private void chooseSetting(GarneVanWifiCamActivity a, int buttonId, String label) throws Exception {
        a.findViewById(buttonId).performClick();
        idle();
        AlertDialog d = dialog();
        ListView list = d.getListView();
        // Defaults to the last item; a matching label replaces it, and if a label occurs twice the
        // last match wins.
        int pick = list.getCount() - 1;
        for (int i = 0; label != null && i < list.getCount(); i++) {
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                pick = i;
            }
        }
        ShadowToast.reset();
        shadowOf(d).clickOnItem(pick);
        await(() -> toast() != null);
        // Each setting choice must end with the stream_set_complete toast.
        assertEquals(text(R.string.stream_set_complete), toast());
    }

    @Test
    public void settingDialogsApplyChoicesAndAreBlockedWhileCapturing() throws Exception {
        GarneVanWifiCamActivity a = live();
        a.findViewById(R.id.preview_img_resolution).performClick();
        AlertDialog sizes = dialog();
        ListView list = sizes.getListView();
        String current = a.<TextView>findViewById(R.id.preview_img_resolution).getText().toString();
        // The dialog's checked item matches the button's current text.
        assertEquals(current, list.getItemAtPosition(list.getCheckedItemPosition()));
        // Picks the other of the first two items: item 1 if item 0 is checked, else item 0.
        int other = list.getCheckedItemPosition() == 0 ? 1 : 0;
        String chosen = String.valueOf(list.getItemAtPosition(other));
        ShadowToast.reset();
        shadowOf(sizes).clickOnItem(other);
        await(() -> toast() != null);
        assertEquals(text(R.string.stream_set_complete), toast());
        assertEquals(chosen, a.<TextView>findViewById(R.id.preview_img_resolution).getText().toString());
        // The portrait and landscape resolution buttons both show the new choice.
        assertEquals(chosen, a.<TextView>findViewById(R.id.land_img_resolution).getText().toString());

        switchMode(a, R.id.movie_preview_tv_photo, 17);
        chooseSetting(a, R.id.preview_img_timer, "10S");
        // The timer choice is stored under the preference "delaytime"; "OFF" is only the read
        // default.
        assertEquals("10S", PrefUtil.getStringPref(a, "delaytime", "OFF"));
        String[] photoSizes = GlobalApp.getInstance().getCameraSession().getImageSize().getDisplayItems();
        String photoSize = photoSizes[photoSizes.length - 1];
        // In photo mode the resolution dialog lists the session's image sizes; the last one is
        // picked.
        chooseSetting(a, R.id.preview_img_resolution, photoSize);
        assertEquals(photoSize, a.<TextView>findViewById(R.id.preview_img_resolution).getText().toString());

        switchMode(a, R.id.movie_preview_tv_lapse, 20);
        chooseSetting(a, R.id.preview_img_duration, null);
        String[] durations = GlobalApp.getInstance().getCameraSession().getTimelapseDuration().getDisplayItems();
        // Choosing the last duration item makes it the session's current label.
        assertEquals(durations[durations.length - 1],
                GlobalApp.getInstance().getCameraSession().getTimelapseDuration().getCurrentLabel());

        switchMode(a, R.id.movie_preview_tv_video, 18);
        shutter(a);
        ShadowToast.reset();
        a.findViewById(R.id.preview_img_resolution).performClick();
        // While recording, tapping resolution only shows a toast; the second shutter then stops
        // recording.
        assertEquals(text(R.string.capturing_or_recording), toast());
        shutter(a);
        assertEquals(18, mode(a));
    }

    @Test
    public void settingsMenuOpensEachDialog() throws Exception {
        final GarneVanWifiCamActivity a = live();
        switchMode(a, R.id.movie_preview_tv_lapse, 20);
        a.findViewById(R.id.movie_preview_btn_menu).performClick();
        View popup = a.findViewById(R.id.setting_popup_layout);
        assertEquals(View.VISIBLE, popup.getVisibility());
        ListView menu = a.findViewById(R.id.setting_popup_list);
        // In lapse mode the menu has six entries; the first four open list dialogs with these
        // titles and more than one item.
        assertEquals(6, menu.getAdapter().getCount());
        String[] titles = {text(R.string.setting_time_lapse_interval), text(R.string.setting_time_lapse_duration),
                text(R.string.setting_awb), text(R.string.upside)};
        for (int i = 0; i < titles.length; i++) {
            shadowOf(menu).performItemClick(i);
            idle();
            AlertDialog d = dialog();
            assertEquals(titles[i], String.valueOf(shadowOf(d).getTitle()));
            assertTrue(d.getListView().getCount() > 1);
            // Only the fourth dialog gets a choice: item 1 turns upside to setting_on.
            if (i == 3) {
                ShadowToast.reset();
                shadowOf(d).clickOnItem(1);
                await(() -> toast() != null);
                assertEquals(text(R.string.stream_set_complete), toast());
                assertEquals(text(R.string.setting_on),
                        GlobalApp.getInstance().getCameraSession().getUpside().getCurrentLabel());
            }
            d.dismiss();
        }

        SimulatedCamera.putFile("DSC00001.JPG");
        shadowOf(menu).performItemClick(4);
        idle();
        // Confirming menu item 4 with a file on the camera ends with sdcard_connection_sucessed
        // and no photos left.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The null check comes first because no toast may have been shown yet.
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && toast().equals(text(R.string.sdcard_connection_sucessed)));
        assertEquals(0, SimulatedCamera.photoCount());

        shadowOf(menu).performItemClick(5);
        idle();
        Dialog info = dialog();
        // Menu item 5's dialog shows the camera's model name and serial number.
        assertEquals(CameraWrapper.getInstance().getModelName(),
                ((TextView) info.findViewById(R.id.about_tv_model_name)).getText().toString());
        assertEquals(CameraWrapper.getInstance().getSerialNumber(),
                ((TextView) info.findViewById(R.id.about_tv_serial_number)).getText().toString());
        info.dismiss();

        // The bitmap is cleared before back, so a non-null bitmap afterwards proves a new frame
        // arrived once the popup closed.
        ReflectionHelpers.setField(a.findViewById(R.id.preview_mjpg), "bitmap", null);
        a.onBackPressed();
        assertEquals(View.GONE, popup.getVisibility());
        await(() -> ReflectionHelpers.getField(a.findViewById(R.id.preview_mjpg), "bitmap") != null);
    }

    /** The camera drops between connect and the live screen: the screen opens and closes. */
    @Test
    public void liveScreenOnACameraLostAfterConnect() throws Exception {
        Intent intent = connect();
        SimulatedCamera.setReachable(false);
        CameraWrapper camera = CameraWrapper.getInstance();
        // The wrapper singleton's cached property ids and capture modes are nulled, so the screen
        // cannot reuse what connect stored; the full lifecycle must then run without throwing.
        ReflectionHelpers.setField(camera, "cachedPropertyIds", null);
        ReflectionHelpers.setField(camera, "cachedCaptureModes", null);
        Robolectric.buildActivity(GarneVanWifiCamActivity.class, intent).setup().pause().stop().destroy();
    }

    @Test
    public void cameraEventsAndReconnect() throws Exception {
        final GarneVanWifiCamActivity a = live();
        // Back from the background, the screen listens to each event once.
        screens.get(0).pause().stop().restart().resume();
        // After the background cycle the screen holds one listener for event 36.
        assertEquals(1, listeners(36));
        SimulatedCamera.sendEvent(74, 0, 0, "");
        idle();
        AlertDialog warning = dialog();
        // Event 74 makes the screen show the dialog_timeout warning.
        assertEquals(text(R.string.dialog_timeout), message(warning));
        ReflectionHelpers.setField(a.findViewById(R.id.preview_mjpg), "bitmap", null);
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(ReflectionHelpers.getField(a, "reconnectDialog"));
        // Confirming shows reconnectDialog, which clears once the reconnect finishes; the cleared
        // preview bitmap must then fill again.
        await(() -> ReflectionHelpers.getField(a, "reconnectDialog") == null);
        await(() -> ReflectionHelpers.getField(a.findViewById(R.id.preview_mjpg), "bitmap") != null);

        SimulatedCamera.setReachable(false);
        SimulatedCamera.sendEvent(74, 0, 0, "");
        idle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the camera unreachable, 3.5 seconds of real time for the worker, then 30 seconds of
        // looper time, leave the reconnect_failed dialog as the latest.
        Thread.sleep(3500);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AlertDialog failed = dialog();
        assertEquals(text(R.string.reconnect_failed), String.valueOf(shadowOf(failed).getTitle()));
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the failure finishes the live screen.
        assertTrue(a.isFinishing());
    }
}
