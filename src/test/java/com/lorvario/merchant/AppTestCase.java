package com.lorvario.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.lorvario.merchant.api.Net;
import com.lorvario.merchant.entity.AddStoreInfo;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.ui.activity.MainActivity;
import com.lorvario.merchant.ui.activity.RegisterActivity;
import com.lorvario.merchant.utils.AppManager;
import com.lorvario.merchant.utils.Config;
import com.yuntongxun.ecsdk.ECServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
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
        backend.statuses.clear();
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

    /** A small real PNG in the app's cache, as a picked or captured photo would be. */
    protected File photo(String name) {
        File file = new File(app.getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff478ce2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Opens a store for a new merchant through Net as the application screens do (register code, ID photo,
     * application), has the stand-in's operator approve it and saves its store photo. Returns the store id.
     */
    protected String approvedStore(String phone, String storeName) {
        StandIn.Reply<Boolean> sent = new StandIn.Reply<>();
        Net.reVerifyCode(phone, sent);
        assertEquals(200, sent.get().code);
        StandIn.Reply<String> upload = new StandIn.Reply<>();
        Net.imageUpdate(photo("id").getPath(), upload);
        String url = upload.get().data;
        RegisterInfo info = new RegisterInfo();
        info.verCode = backend.smsCode(phone, Backend.SMS_REGISTER);
        info.storeName = storeName;
        info.storeTypeId = Collections.singletonList("0101");
        info.adcode = "440106";
        info.detailedAddress = "天河路1号";
        info.personLiable = "王店长";
        info.personLiablePhoneNum = phone;
        info.idcardUrl = url;
        info.idcardUrl2 = url;
        info.charterUrl = url;
        StandIn.Reply<AddStoreInfo> added = new StandIn.Reply<>();
        Net.addStoreInfo(info, added);
        AddStoreInfo store = added.get().data;
        String storeId = store.storeId.get(0);
        backend.approve(storeId);
        StandIn.Reply<Boolean> saved = new StandIn.Reply<>();
        Net.saveImagesUrl(store.merchantToken, Collections.singletonList(url), url, storeId, "020-88886666", saved);
        assertEquals(200, saved.get().code);
        return storeId;
    }

    /** Logs in from the launcher through the login screen with the texted code; returns the screen it opens. */
    protected <T extends Activity> T logIn(String phone, Class<T> expected) {
        launch();
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.edit_phone, phone);
        click(register, R.id.get_code);
        StandIn.await(() -> backend.smsCode(phone, Backend.SMS_LOGIN) != null);
        type(register, R.id.edit_code, backend.smsCode(phone, Backend.SMS_LOGIN));
        click(register, R.id.login);
        return next(expected);
    }

    /** A new merchant with an approved store, logged in on the main screen. */
    protected MainActivity merchant(String phone, String storeName) {
        approvedStore(phone, storeName);
        return logIn(phone, MainActivity.class);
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

    /**
     * Waits for the next screen the app starts (passing over permission requests), checks its type and opens it
     * with its extras written and read back, as they cross to another activity on a device.
     */
    protected <T extends Activity> T next(Class<T> expected) {
        final Intent[] started = new Intent[1];
        StandIn.await(() -> {
            do {
                started[0] = shadowOf(app).getNextStartedActivity();
            } while (started[0] != null && started[0].getComponent() == null);
            return started[0] != null;
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return expected.cast(start(Intent.CREATOR.createFromParcel(parcel)));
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
