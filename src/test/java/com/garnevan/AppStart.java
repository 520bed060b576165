package com.garnevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (not a test: surefire's default includes skip it). Robolectric is the host:
 * it launches the manifest's launcher activity, lets the app's own code run and follows each activity it
 * starts, as the platform would, until a screen waits for the user; then it draws that screen into a PNG.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dhasguid=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** How long a screen may run without starting another one before it counts as waiting for the user. */
    private static final long SETTLE_MS = 4000;
    private static final long STEP_MS = 50;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before any activity starts, so the launcher activity already reads it on its
        // first create.
        if (Boolean.getBoolean("hasguid")) {
            PrefUtil.setBooleanPref(app, "hasguid", true);
        }

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The package filter keeps the match to this app's own activities; the first one found is
        // launched.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        launch.setClassName(app, found.get(0).activityInfo.name);

        ActivityController<? extends Activity> current = launchActivity(launch);
        Intent next;
        while ((next = waitForNextActivity()) != null) {
            // The old screen pauses before the new one is set up and stops only afterwards, the
            // platform's order.
            ActivityController<? extends Activity> previous = current;
            previous.pause();
            current = launchActivity(next);
            // Only a screen that called finish() is destroyed; the others stay stopped, as in a
            // back stack.
            if (previous.get().isFinishing()) {
                previous.stop().destroy();
            } else {
                previous.stop();
            }
        }

        // The last screen started, the one that ran SETTLE_MS without starting another.
        Activity screen = current.get();
        // -DstartScreen=path chooses the file; a relative path resolves against the working
        // directory.
        File png = new File(System.getProperty("startScreen", "start-screen.png"));
        writeScreen(screen, png);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static ActivityController<? extends Activity> launchActivity(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper in step with the clock; the next started activity's intent, or null once the screen settles. */
    private static Intent waitForNextActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // At most 4000 / 50 = 80 polls per screen; each call starts counting from zero again.
        for (long waited = 0; waited < SETTLE_MS; waited += STEP_MS) {
            Intent next = shadowOf(app).getNextStartedActivity();
            // An implicit intent names no class to build, so it is logged and polling goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (next != null) {
                System.out.println("Handed to the platform: " + next);
            }
            // The real sleep gives worker threads time while the paused looper's clock moves by
            // the same step.
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        }
        return null;
    }

    private static void writeScreen(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // An undrawn decor has zero size, which createBitmap rejects; it is measured and laid out
        // at display size.
        if (width == 0 || height == 0) {
            width = screen.getResources().getDisplayMetrics().widthPixels;
            height = screen.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare file name a parent directory to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
