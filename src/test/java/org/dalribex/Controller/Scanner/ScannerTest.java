/*
 * Checks bill payment by scanned barcode. scan starts the scanner from the current screen and
 * plays the system's part by creating its preview surface. It feeds the camera's preview callback
 * a blank frame and then one drawn by frame with the code, and hands the scanner's result back to
 * the caller. The tests reach the bill screen either logged in, through Pay's helpers, or without
 * a login, then check the confirm screen, a payment and a refused code. The camera feature is
 * switched on before each test.
 */
package org.dalribex.Controller.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.dalribex.Controller.Bill.BillConfirm;
import org.dalribex.Controller.Bill.BillPayType;
import org.dalribex.Controller.Charge.Pay;
import org.dalribex.Controller.NoLogin.NoLoginBillCard;
import org.dalribex.BankTest;
import org.dalribex.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A bill's barcode read by the camera (Robolectric's Camera shadow) and paid. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends BankTest {
    /** Bill id, a pad digit and the 12-digit pay id, as printed on a bill. */
    static final String BARCODE = "45678901004430000320050802";

    @Before
    public void giveACamera() throws Exception {
        shadowOf(phone.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /**
     * With the scan option chosen, Next opens the scanner; the surface comes up, the camera hands
     * it one preview frame showing the code, and the scanner's answer goes back to the caller.
     */
    void scan(String text, BarcodeFormat format) throws Exception {
        Activity caller = phone.screen;
        phone.click(R.id.radioScan);
        phone.click(R.id.btnNext);
        // The scanner is started for a result from the caller; Robolectric records started
        // activities without running them, so the activity is built from this intent below.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // the scanner is opened here, with its result handed back below
        assertEquals(started.intent, shadowOf(phone.app).getNextStartedActivity());
        ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The preview is the first child of the scanner's content view.
        CameraPreview preview = (CameraPreview) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        // the system's part: the preview's surface is made and shown
        Surface surface = new Surface(new SurfaceTexture(0));
        // The proxy holder answers getSurface with that surface and passes every other call to the
        // preview's own holder.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(preview.mHolder, args));
        // Each callback the preview registered gets surfaceCreated and then surfaceChanged with
        // the preview's size, in the order the system calls them.
        for (SurfaceHolder.Callback callback : shadowOf(preview.mSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, preview.getWidth(), preview.getHeight());
        }
        // Frames are sized from the camera's preview size: an NV21 frame is width × height
        // luminance bytes plus half as many chroma bytes, e.g. 640 × 480 gives 460,800 bytes.
        Camera.Size size = preview.mCamera.getParameters().getPreviewSize();
        shadowOf(preview.mCamera).invokePreviewCallback(frame(new byte[size.width * size.height * 3 / 2], size.width, size.height, null, format));
        // A frame with no code must leave the scanner running, and only the frame with the code
        // must finish it with the text as SCAN_RESULT.
        assertTrue("a blank frame is no answer", !scanner.isFinishing());
        shadowOf(preview.mCamera).invokePreviewCallback(frame(new byte[size.width * size.height * 3 / 2], size.width, size.height, text, format));
        assertTrue(scanner.isFinishing());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra(ZBarConstants.SCAN_RESULT));
        phone.screen = caller;
        // The scanner's result code and intent are delivered to the caller as the answer to its
        // request.
        shadowOf(caller).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** An NV21 preview frame: its luminance plane shows the code in black on white. */
    static byte[] frame(byte[] data, int width, int height, String text, BarcodeFormat format) throws Exception {
        // Filling with 255 makes every luminance byte white, and with null text this blank frame
        // is returned as it is.
        Arrays.fill(data, (byte) 255);
        if (text == null) return data;
        // The code is requested 9/10 of the width wide and half the height tall, then drawn
        // height/4 rows down and width/20 columns in; e.g. at 640 × 480 that is 576 × 240 from row
        // 120, column 32.
        BitMatrix code = new MultiFormatWriter().encode(text, format, width * 9 / 10, height / 2);
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++)
                if (code.get(x, y)) data[(y + height / 4) * width + x + width / 20] = 0;
        return data;
    }

    @Test
    public void scannedBillIsPaidFromTheAccount() throws Exception {
        Pay.account(phone, "0101234567001");
        // Row 3 of the account's payment menu leads to the bill pay type screen, where the scan
        // option is picked.
        Pay.row(phone, 3);
        phone.waitFor(BillPayType.class, 5);
        // ITF is used here, QR_CODE and CODE_128 in the other tests, so the scanner must read all
        // three formats.
        scan(BARCODE, BarcodeFormat.ITF);
        assertTrue(phone.toString(), phone.waitFor(BillConfirm.class, 5) instanceof BillConfirm);
        // The confirm screen must show the amount 3,200,000 and the pay id without leading zeros,
        // 320050802, taken from BARCODE's last twelve digits 000320050802.
        assertTrue(Pay.shown(phone), Pay.shown(phone).contains("3,200,000") && Pay.shown(phone).contains("320050802"));
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.billConfirm);
        // The alert's negative button is the one pressed after confirming; the account must then
        // hold 5,000,000 less 3,200,000.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(phone.toString(), Pay.said(phone).contains(phone.app.getString(R.string.billDescSuccess)));
        assertEquals(5000000 - 3200000, bank.data.account("0101234567001").balance);
    }

    @Test
    public void scannedBillReachesTheNoLoginConfirm() throws Exception {
        phone.activate();
        phone.click(R.id.nologinBillPaymentButton);
        phone.waitFor(NoLoginBillCard.class, 5);
        phone.type(R.id.txtFromCardNum, "6219861012345678");
        scan(BARCODE, BarcodeFormat.QR_CODE);
        assertTrue(phone.toString(), phone.waitFor(BillConfirm.class, 5) instanceof BillConfirm);
        // Without a login, the confirm screen must show the bill id, BARCODE's first thirteen
        // digits 4567890100443, and the card number typed.
        assertTrue(Pay.shown(phone), Pay.shown(phone).contains("4567890100443") && Pay.shown(phone).contains("6219861012345678"));
    }

    @Test
    public void scannedBillWithAPayIdPastTheIntRangeReachesTheNoLoginConfirm() throws Exception {
        phone.activate();
        phone.click(R.id.nologinBillPaymentButton);
        phone.waitFor(NoLoginBillCard.class, 5);
        phone.type(R.id.txtFromCardNum, "6219861012345678");
        // Its pay id 002500008043 is 2,500,008,043 without the zeros, above Java's int maximum of
        // 2,147,483,647, yet it must still reach the confirm screen.
        scan("45678901004430002500008043", BarcodeFormat.QR_CODE);
        assertTrue(phone.toString(), phone.waitFor(BillConfirm.class, 5) instanceof BillConfirm);
        assertTrue(Pay.shown(phone), Pay.shown(phone).contains("2500008043"));
    }

    @Test
    public void aCodeThatIsNoBillIsRefused() throws Exception {
        Pay.account(phone, "0101234567001");
        Pay.row(phone, 3);
        phone.waitFor(BillPayType.class, 5);
        // This code differs from BARCODE only in its last digit; it must be refused with the
        // NotBill notice, leaving the bill pay type screen up.
        scan("45678901004430000320050803", BarcodeFormat.CODE_128);
        assertTrue(Pay.said(phone).contains(phone.app.getString(R.string.NotBill)));
        assertTrue(phone.screen instanceof BillPayType);
    }
}
