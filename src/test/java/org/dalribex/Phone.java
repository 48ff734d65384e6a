/*
 * Drives the app under Robolectric as a phone and its user would. The constructor readies the SIM,
 * the permissions and an SMS system service, and the click, type and row methods act on the
 * current screen. launch, open and waitFor set that screen and append its description to history,
 * so a failing assertion can print every screen that opened through toString. waitFor and
 * waitUntil poll in real time: each tick idles the main looper and pumps the SMS gateway when one
 * is set, and waitFor also builds each activity the app asked to start.
 */
package org.dalribex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import bank.SmsGateway;

import java.util.function.BooleanSupplier;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.FirstLogin;
import org.dalribex.Controller.Common.ForceChangeCID;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Common.SplasherForm;
import org.dalribex.Controller.Common.UpdateInfo;
import org.dalribex.Controller.Setting.ChangeKey;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The phone's part for tests and the start runner: a ready SIM with a subscriber id, SMS, the
 * manifest's permissions granted, and the host's job of opening each screen the app starts.
 */
public class Phone {
    /**
     * The subscriber id the SIM reports; tests use it to look up the key the bank issued for this
     * device.
     */
    public static final String IMSI = "432110000000001";

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity the helpers act on, replaced whenever launch, open or waitFor brings up a new
     * one; null until the first launch.
     */
    public Activity screen;
    /** The phone network to the bank for the SMS route, when a test gives one. */
    public SmsGateway gateway;
    /** Each screen as it opened, with its texts. */
    public final List<String> history = new ArrayList<>();

    public Phone() {
        // Granted up front, so the permission checks the app makes find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.CALL_PHONE);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // SimManager compares against this subscriber id: once stored, isChangedIMSI reports
        // false, as DeviceStoreTest shows.
        shadowOf(tm).setSubscriberId(IMSI);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        smsService();
    }

    /** The phone's SMS service, which SmsManager asks for the subscription that sends. */
    @SuppressWarnings("unchecked")
    private static void smsService() {
        try {
            // The interface is looked up by name because it is internal to the Android platform
            // and not part of the public SDK.
            Class<? extends IInterface> sms = (Class<? extends IInterface>) Class.forName("com.android.internal.telephony.ISms");
            // The proxy answers every call without doing any work. toString gives a label and
            // asBinder returns the binder registered under "isms". Calls returning int, such as a
            // subscription id, get 1, calls returning boolean get true, and all others get null.
            Object service = Proxy.newProxyInstance(sms.getClassLoader(), new Class<?>[] {sms},
                    (proxy, method, args) -> method.getName().equals("toString") ? "sms service"
                            : method.getName().equals("asBinder") ? Class.forName("android.os.ServiceManager")
                                    .getMethod("getService", String.class).invoke(null, "isms")
                            : method.getReturnType() == int.class ? 1
                            : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
            ShadowServiceManager.addBinderService("isms", sms, (IInterface) service);
        } catch (ClassNotFoundException e) {
            // The test fails at once when the platform has no such class.
            throw new AssertionError(e);
        }
    }

    /** Starts the app from its launcher and activates the device against the bank over GPRS. */
    public Login activate() throws InterruptedException {
        // The splash screen must reach ChangeKey within 5 seconds before its key button is
        // clicked; activation then has 20 seconds to reach Login.
        launch(SplasherForm.class);
        waitFor(ChangeKey.class, 5);
        click(R.id.btngetkey);
        Activity shown = waitFor(Login.class, 20);
        // waitFor also returns when a message dialog shows, so a refusal ends up here, with the
        // screen history and the dialog's texts in the error.
        if (!(shown instanceof Login)) throw new AssertionError(this + "\n" + dialogTexts());
        return (Login) shown;
    }

    /** Activates, then logs in with the CID and password, and waits for the main menu. */
    public Activity login(String cid, String pass) throws InterruptedException {
        activate();
        return enter(cid, pass);
    }

    /** On the Login screen: types the CID and password, logs in, and waits for what follows. */
    public Activity enter(String cid, String pass) throws InterruptedException {
        type(R.id.txtCid, cid);
        type(R.id.txtPass, pass);
        click(R.id.btnLogin);
        // Waiting for all of these at once returns at the first that opens, instead of running out
        // the 20 seconds.
        Activity shown = waitFor(20, MainMenuAct.class, UpdateInfo.class, FirstLogin.class, ForceChangeCID.class,
                ChangeKey.class, DownloadNewVersion.class);
        if (shown instanceof UpdateInfo) {
            // the main menu shows the update notes once per version
            click(R.id.btnAgree);
            shown = waitFor(MainMenuAct.class, 5);
        }
        // This may also be the Login screen itself, when a message dialog showed first.
        return shown;
    }

    /** Types into a field the user can type into, as a finger does: only an EditText takes it. */
    public void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public void click(int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the next step sees its effect.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a row of the screen's list, as a finger does. */
    public void clickRow(int position) {
        android.widget.ListView list = ((android.app.ListActivity) screen).getListView();
        // The row view comes fresh from the adapter with no view to reuse, and the position
        // doubles as the row id; the screen must be a ListActivity or the cast fails.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Opens a screen the way the app opens it from another one. */
    public <T extends Activity> T open(Class<T> type) {
        // Unlike launch, this passes an explicit Intent for the class, as a startActivity call
        // from another screen would.
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        screen = activity;
        history.add(describe());
        return activity;
    }

    /** Runs the main looper until the condition holds or the seconds run out. */
    public boolean waitUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Each tick runs up to 100 ms of scheduled main-thread work, then lets the gateway
            // deliver answers before the condition is checked; for example, 10 seconds gives about
            // 100 ticks at most.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (gateway != null) gateway.pump(app);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // Unlike waitFor, this does not open screens the app asks to start.
        return false;
    }

    /** Waits for a message dialog (not the waiting dialog) and returns its texts. */
    public List<String> waitForDialog(int seconds) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        waitUntil(() -> {
            // The list is cleared on every poll, so it holds only the latest dialog's texts and
            // stays empty if none showed before time ran out.
            texts.clear();
            texts.addAll(dialogTexts());
            return !texts.isEmpty();
        }, seconds);
        return texts;
    }

    /** Presses the message dialog's done button, or an alert's cancel button. */
    public void closeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View done = dialog.findViewById(R.id.btnDone);
        (done != null ? done : dialog.findViewById(R.id.btnNok)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the message dialog that shows, if one does (the waiting dialog is not one). */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog holding a txtTime view counts as the waiting dialog and yields no texts, so
        // waitFor does not stop on it.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txtTime) == null)
            collect(dialog.getWindow().getDecorView(), texts);
        return texts;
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
     * shows once one of the given types opens or a message dialog shows, or the last one when
     * time runs out.
     */
    @SafeVarargs
    public final Activity waitFor(int seconds, Class<? extends Activity>... types) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (gateway != null) gateway.pump(app);
            // Robolectric only records the app's startActivity calls. Each one is taken here in
            // order and built with its own Intent, so its extras reach the new screen.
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
                // The loop goes straight back, so a chain of started screens is fully opened
                // before the types are checked.
                continue;
            }
            for (Class<? extends Activity> type : types)
                if (type.isInstance(screen)) return screen;
            // A message dialog ends the wait early, returning the screen it shows over.
            if (!dialogTexts().isEmpty()) return screen;
            Thread.sleep(20);
        }
        // On time-out the last screen is returned, so callers must check its type themselves.
        return screen;
    }

    public Activity waitFor(Class<? extends Activity> type, int seconds) throws InterruptedException {
        return waitFor(seconds, type);
    }

    /** The texts the screen shows, in layout order; an empty field shows as its hint. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            // EditText is a TextView, so fields arrive here too. An empty field with a hint shows
            // as [hint], and any other field as its text in brackets; an empty field without a
            // hint gives "[]".
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) text = "[" + tv.getHint() + "]";
            else if (view instanceof EditText) text = "[" + text + "]";
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked in order, depth first, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The screens that opened, for a failing test's message. */
    @Override
    public String toString() {
        return String.join("\n", history);
    }

    public String describe() {
        // The simple class name, then the screen's texts joined with " | ", making one history
        // line per screen.
        return screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(screen));
    }
}
