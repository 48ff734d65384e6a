/*
 * Runs a one-shot barcode scan over the camera preview. onCreate builds the preview view, onResume
 * opens the camera and hands it to the view, and onPause detaches and releases it, so the camera
 * is held only while the screen is in front. Each preview frame is decoded with ZXing until one
 * yields a code. Auto-focus loops between doAutoFocus and autoFocusCB on a Handler created in
 * onCreate.
 */
package org.dalribex.Controller.Scanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Shows the camera preview and decodes its frames. The first barcode read is returned to the
 * caller in SCAN_RESULT with RESULT_OK. Without a camera it returns RESULT_CANCELED with
 * ERROR_INFO.
 */
public class ZBarScannerActivity extends Activity implements Camera.PreviewCallback, ZBarConstants {
    /**
     * Null when the device has no camera; onResume then does nothing.
     */
    private CameraPreview mPreview;
    private Camera mCamera;
    private Handler mAutoFocusHandler;
    /**
     * Becomes false after onPause or a decoded frame, which stops the auto-focus loop.
     */
    private boolean mPreviewing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            cancelRequest("Camera unavailable");
            return;
        }
        mAutoFocusHandler = new Handler();
        mPreview = new CameraPreview(this, this, autoFocusCB);
        setContentView(mPreview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPreview == null)
            return;
        try {
            // Camera.open throws when the camera is busy or fails to open; a null from either path
            // ends the scan with RESULT_CANCELED.
            mCamera = Camera.open();
        } catch (Exception e) {
            mCamera = null;
        }
        if (mCamera == null) {
            cancelRequest("Camera unavailable");
            return;
        }
        mPreview.setCamera(mCamera);
        mPreview.showSurfaceView();
        mPreviewing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Callbacks are cleared and the preview stopped before release, so no frame or focus
        // callback reaches a released camera.
        if (mCamera != null) {
            mPreview.setCamera(null);
            mCamera.cancelAutoFocus();
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mPreview.hideSurfaceView();
            mPreviewing = false;
            mCamera = null;
        }
    }

    private void cancelRequest(String error) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra(ERROR_INFO, error);
        setResult(Activity.RESULT_CANCELED, dataIntent);
        finish();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result;
        try {
            // Only the luminance plane is read, over the full frame, with no cropping or
            // mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // A frame with no readable code throws; it is skipped and the next frame is tried.
            return;
        }
        // The preview and callbacks stop before finish, so a later frame cannot report a second
        // result.
        mPreviewing = false;
        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        Intent dataIntent = new Intent();
        dataIntent.putExtra(SCAN_RESULT, result.getText());
        dataIntent.putExtra(SCAN_RESULT_TYPE, result.getBarcodeFormat().toString());
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }

    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            if (mCamera != null && mPreviewing) {
                mCamera.autoFocus(autoFocusCB);
            }
        }
    };

    // Mimic continuous auto-focusing
    Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Re-arms focus one second later, whether or not focusing succeeded.
            mAutoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };
}
