// Stand-in for the code-scanner library's CodeScanner (com.budiyev.android.codescanner, not served by
// any registry; j() is its startPreview): opens the back camera found by AppUtils.findCameraId, shows
// the preview on a SurfaceView and hands preview frames to the Decoder. Like the library's single
// scan mode, the preview stops once a code is decoded until j() is called again.
package decoder;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

import app.collections.AppUtilsKt;
import barcode.store.BarcodeFormats;

public final class CodeScanner implements Camera.PreviewCallback, SurfaceHolder.Callback, Decoder.StateListener {
    private final SurfaceView view;
    private final DecodeCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable stopPreviewTask = this::stopPreview;
    private Camera camera;
    private Decoder decoder;
    private int frameWidth;
    private int frameHeight;
    private boolean previewActive;
    private volatile boolean stopping;

    public CodeScanner(SurfaceView view, DecodeCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    /** The open camera, or null while it is closed. */
    public Camera getCamera() {
        return camera;
    }

    /** Starts the preview, opening the camera first if needed. */
    public void j() {
        if (camera == null) {
            int cameraId = AppUtilsKt.findCameraId(-1);
            if (cameraId == -1) {
                return;
            }
            // The camera is opened and configured right here on the calling thread, whereas the
            // library's startPreview opens it on its own initialization thread.
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(displayOrientation(cameraId));
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameWidth = size.width;
            frameHeight = size.height;
            decoder = new Decoder(this, BarcodeFormats.supportedFormats, callback);
            decoder.start();
            view.getHolder().addCallback(this);
        }
        stopping = false;
        camera.setPreviewCallback(this);
        if (!previewActive && view.getHolder().getSurface() != null && view.getHolder().getSurface().isValid()) {
            startCameraPreview(view.getHolder());
        }
    }

    public void stopPreview() {
        if (camera != null && previewActive) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewActive = false;
        }
    }

    /** Stops the preview, closes the camera and ends the decoder thread. */
    public void releaseResources() {
        mainHandler.removeCallbacks(stopPreviewTask);
        if (camera != null) {
            view.getHolder().removeCallback(this);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewActive = false;
        }
        if (decoder != null) {
            decoder.shutdown();
            decoder = null;
        }
    }

    /** The preview turned to match the screen, as the camera's sensor is mounted. */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = view.getDisplay() == null ? 0 : view.getDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void startCameraPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewActive = true;
        } catch (IOException e) {
            Log.w("CodeScanner", "Cannot start the camera preview", e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Decoder current = decoder;
        if (stopping || data == null || current == null || current.getState() != 2) {
            return;
        }
        current.decode(new DecodeTask(data, frameWidth, frameHeight));
    }

    @Override
    public boolean onStateChanged(int state) {
        if (state == 4) {
            stopping = true;
            mainHandler.post(stopPreviewTask);
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null && !previewActive && !stopping) {
            startCameraPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
