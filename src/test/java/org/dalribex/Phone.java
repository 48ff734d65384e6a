package org.dalribex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone's part for tests and the start runner: a ready SIM with a subscriber id, the
 * manifest's permissions granted, and the host's job of opening each screen the app starts.
 */
public class Phone {
    public static final String IMSI = "432110000000001";

    public final Application app = RuntimeEnvironment.getApplication();
    public Activity screen;
    /** Each screen as it opened, with its texts. */
    public final List<String> history = new ArrayList<>();

    public Phone() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.CALL_PHONE);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSubscriberId(IMSI);
    }

    /** Opens the launcher screen. */
    public <T extends Activity> T launch(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        screen = activity;
        history.add(describe());
        return activity;
    }

    /**
     * Runs the main looper for up to the given seconds, in real time since the screens' workers
     * sleep on their own threads, and opens each screen the app starts. Returns the screen that
     * shows once one of the given type opens, or the last one when time runs out.
     */
    public Activity waitFor(Class<? extends Activity> type, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    screen = Robolectric.buildActivity(cls, next).setup().get();
                    history.add(describe());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            if (type.isInstance(screen) && next == null) return screen;
            Thread.sleep(20);
        }
        return screen;
    }

    /** The texts the screen shows, in layout order; an empty field shows as its hint. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) text = "[" + tv.getHint() + "]";
            else if (view instanceof EditText) text = "[" + text + "]";
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public String describe() {
        return screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(screen));
    }
}
