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
            camera = Camera.open(cameraId);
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
