/*
 * Hosts one SurfaceView that shows the camera preview, picks a preview size to fit this view, and
 * centers the surface with letterboxing. setCamera stores the camera and its supported sizes and
 * requests a layout, which lets onMeasure choose mPreviewSize. The surface callbacks then run in
 * order: surfaceCreated attaches the display, surfaceChanged applies the size, registers the
 * caller's preview and autofocus callbacks and starts the preview, and surfaceDestroyed stops it.
 */
package org.dalribex.Controller.Scanner;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

import org.dalribex.Controller.Bill.BillPayType;

class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {
    Camera mCamera;
    Camera.AutoFocusCallback mAutoFocusCallback;
    Camera.PreviewCallback mPreviewCallback;
    Camera.Size mPreviewSize;
    SurfaceHolder mHolder;
    SurfaceView mSurfaceView;
    List<Camera.Size> mSupportedPreviewSizes;

    CameraPreview(Context context, Camera.PreviewCallback previewCb, Camera.AutoFocusCallback autoFocusCb) {
        super(context);
        this.mPreviewCallback = previewCb;
        this.mAutoFocusCallback = autoFocusCb;
        this.mSurfaceView = new SurfaceView(context);
        addView(this.mSurfaceView);
        this.mHolder = this.mSurfaceView.getHolder();
        // Registering this view as the holder callback ties the surface lifecycle methods below to
        // the child surface.
        this.mHolder.addCallback(this);
    }

    // Prefers sizes with a matching aspect ratio, then the closest height
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> list, int i, int i2) {
        Camera.Size size = null;
        if (list != null) {
            Camera.Size size2 = null;
            double max = Double.MAX_VALUE;
            // The target ratio is width over height. For a 1280x720 view it is about 1.78, so
            // 1920x1080 (1.78) qualifies and 640x480 (1.33) does not; among qualifying sizes, the
            // height closest to 720 wins. A null list yields null.
            double d = ((double) i) / ((double) i2);
            for (Camera.Size size3 : list) {
                if (Math.abs((((double) size3.width) / ((double) size3.height)) - d) <= 0.1d && Math.abs(((double) size3.height) - ((double) i2)) < max) {
                    max = Math.abs(((double) size3.height) - ((double) i2));
                    size2 = size3;
                }
            }
            if (size2 == null) {
                // When no size is within 0.1 of the ratio, the fallback picks the closest height
                // alone and ignores shape.
                double max2 = Double.MAX_VALUE;
                for (Camera.Size size32 : list) {
                    if (Math.abs(((double) size32.height) - ((double) i2)) < max2) {
                        max2 = Math.abs(((double) size32.height) - ((double) i2));
                        size = size32;
                    }
                }
                return size;
            }
            size = size2;
        }
        return size;
    }

    public void hideSurfaceView() {
        this.mSurfaceView.setVisibility(View.INVISIBLE);
    }

    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Only the first child, the surface, is placed, and only when the bounds changed; until a
        // preview size is known, the view's own size serves as the aspect.
        if (z && getChildCount() > 0) {
            View childAt = getChildAt(0);
            int i5 = i3 - i;
            int i6 = i4 - i2;
            int i7 = i5;
            int i8 = i6;
            if (this.mPreviewSize != null) {
                i7 = this.mPreviewSize.width;
                i8 = this.mPreviewSize.height;
            }
            // Cross-multiplied aspect test. For a 1000x500 view and a 640x480 preview, 1000*480 >
            // 500*640, so the view is wider: the child keeps full height, its width becomes
            // 640*500/480 = 666, and it spans 167 to 833.
            if (i5 * i8 > i6 * i7) {
                i7 = (i7 * i6) / i8;
                childAt.layout((i5 - i7) / 2, 0, (i5 + i7) / 2, i6);
                return;
            }
            // Otherwise the view is taller than the preview shape, so the child gets full width
            // and a scaled height, centered vertically.
            i7 = (i8 * i5) / i7;
            childAt.layout(0, (i6 - i7) / 2, i5, (i6 + i7) / 2);
        }
    }

    protected void onMeasure(int i, int i2) {
        int resolveSize = resolveSize(getSuggestedMinimumWidth(), i);
        int resolveSize2 = resolveSize(getSuggestedMinimumHeight(), i2);
        setMeasuredDimension(resolveSize, resolveSize2);
        if (this.mSupportedPreviewSizes != null) {
            // This depends on setCamera having filled the size list first.
            this.mPreviewSize = getOptimalPreviewSize(this.mSupportedPreviewSizes, resolveSize, resolveSize2);
        }
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
        if (this.mCamera != null) {
            this.mSupportedPreviewSizes = this.mCamera.getParameters().getSupportedPreviewSizes();
            requestLayout();
        }
    }

    public void showSurfaceView() {
        this.mSurfaceView.setVisibility(View.VISIBLE);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        try {
            if (surfaceHolder.getSurface() != null && this.mCamera != null) {
                Camera.Parameters parameters = this.mCamera.getParameters();
                parameters.setPreviewSize(this.mPreviewSize.width, this.mPreviewSize.height);
                requestLayout();
                this.mCamera.setParameters(parameters);
                this.mCamera.setPreviewCallback(this.mPreviewCallback);
                this.mCamera.startPreview();
                this.mCamera.autoFocus(this.mAutoFocusCallback);
            }
        } catch (Exception e) {
            // Any exception while configuring or starting the preview opens BillPayType with
            // CameraError set to true.
            Intent intent = new Intent(getContext(), BillPayType.class);
            intent.putExtra("CameraError", true);
            getContext().startActivity(intent);
        }
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (this.mCamera != null) {
                // An IOException from attaching the display is caught and ignored.
                this.mCamera.setPreviewDisplay(surfaceHolder);
            }
        } catch (IOException e) {
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.mCamera != null) {
            // Autofocus is cancelled before the preview stops; both steps are skipped when no
            // camera was set.
            this.mCamera.cancelAutoFocus();
            this.mCamera.stopPreview();
        }
    }
}
