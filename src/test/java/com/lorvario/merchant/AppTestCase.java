package com.lorvario.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.yuntongxun.ecsdk.ECServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.Backend;

/**
 * Runs the app as a user would: from the launcher, against the backend stand-in, following each screen that the
 * app starts. App statics live for the whole sandbox, so they are reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Backend backend;
    protected Application app;

    @Before
    public void resetApp() throws Exception {
        backend = StandIn.backend();
        app = RuntimeEnvironment.getApplication();
        reset(Config.class, "config");
        reset(AppManager.class, "instance");
        ECServer.reset();
    }

    @After
    public void settle() {
        idle();
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected Config config() {
        return new Config(app);
    }

    /** Runs the main looper, with the clock, for a moment: posted and delayed work runs, replies arrive. */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts the manifest's launcher activity. */
    protected Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen the app starts, checks its type and opens it. */
    protected <T extends Activity> T next(Class<T> expected) {
        final Intent[] started = new Intent[1];
        StandIn.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return expected.cast(start(started[0]));
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        TextView view = view(activity, id);
        view.setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }
}
