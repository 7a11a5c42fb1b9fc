/*
 * Walks the app from its launcher intent through at most ten screens: builds each activity, moves
 * the main looper clock on in 100 ms steps until another activity is started or 50 steps pass, and
 * saves a PNG of the screen after the eleventh step. Each started intent becomes the next screen;
 * the walk stops when none is started.
 */
package com.lorvario.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher activity under
 * Robolectric, lets it route, and saves a PNG of each screen it reaches under target/screens. It is not one of
 * the tests: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIn.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        // The result is ignored; the folder may already exist.
        dir.mkdirs();
        // The cap of ten ends a walk between screens that keep starting each other.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            // Throws ClassCastException if the intent names a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, resume and visibility, so the screen is laid out before it
            // is drawn.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Cleared so the inner loop waits for a newly started activity.
            next = null;
            // At most 50 steps, 5 s of looper time; the short real sleep gives background threads
            // time to post their results.
            for (int i = 0; i < 50 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // Saved once, after 11 steps of looper time; a screen that starts another before
                // then gets no picture.
                if (i == 10) {
                    save(activity, new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName())));
                }
                // Takes the intent out of the record of started activities; null if none.
                next = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("Screen " + screen + ": " + type.getSimpleName());
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels; a view with zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
