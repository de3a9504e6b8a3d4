/*
 * Wraps the camera preview in a view and connects it to a ShakeSensor and to focus handling.
 * initView inflates the layout, gets the ShakeSensor instance and registers listener objects for
 * shake, camera-ready and picture-taken events. setActivity passes the activity on to the preview.
 * The host activity calls onResume, onPause and onDestroy, which start and stop the sensor and
 * preview and release the camera. startCapture stores the SavePicCallback so later callbacks can
 * fetch it through getSavePicCallback.
 */
package com.pelraria.busniess.mine.view.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xyz.qingtian.R;

public class CameraContainer extends FrameLayout implements ShakeAware, CameraControl {
    CameraPreview cameraPreview;
    private Activity activity;
    Context context;
    private SavePicCallback savePicCallback;
    ShakeSensor orientationSensor;
    HandlerThread handlerThread;
    /**
     * Created on the thread that builds the view and used to post focus requests.
     */
    Handler mainHandler = new Handler();
    Handler focusHandler = new FocusHandler(this);

    /**
     * Given to the preview in initView, so picture results reach PictureTakenCallback along with
     * this container.
     */
    private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

    final Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    public CameraContainer(@NonNull Context context) {
        this(context, null);
    }

    public CameraContainer(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors chain to this one, so initView runs once for every instance.
     */
    public CameraContainer(@NonNull Context context, @Nullable AttributeSet attributeSet,
                           int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView();
    }

    private void focusAt(Point point) {
        focusAtWithDelay(point, false);
    }

    /**
     * With delayed true the focus runs after 300 ms. Otherwise it is posted with no delay, but
     * still after the current message.
     */
    private void focusAtWithDelay(Point point, boolean delayed) {
        long delayMillis;
        if (delayed) {
            delayMillis = 300;
        } else {
            delayMillis = 0;
        }
        this.mainHandler.postDelayed(new FocusRunnable(this, point), delayMillis);
    }

    private void initView() {
        inflate(this.context, R.layout.custom_camera_container, this);
        this.cameraPreview = (CameraPreview) findViewById(R.id.camera_preview);
        this.orientationSensor = ShakeSensor.getInstance(this.context);
        this.orientationSensor.setOnShakeListener(new SoundDownloadCallback(this));
        this.cameraPreview.setOnCameraPrepareListener(new CameraPrepareListener(this));
        this.cameraPreview.setPictureCallback(this.pictureCallback);
    }

    /**
     * The activity calls this on resume and after a retake. The sensor starts first, then the
     * preview if it exists.
     */
    public void onResume() {
        this.orientationSensor.start();
        if (this.cameraPreview != null) {
            this.cameraPreview.startPreview();
        }
    }

    public void setActivity(Activity activity2) {
        this.activity = activity2;
        if (this.cameraPreview != null) {
            this.cameraPreview.setActivity(activity2);
        }
    }

    /**
     * Returns whether the preview took a picture. The callback is stored before the attempt so
     * that it is already set when the picture result arrives.
     */
    public boolean startCapture(SavePicCallback savePicCallback2) {
        this.savePicCallback = savePicCallback2;
        boolean taken = this.cameraPreview.takePicture(savePicCallback2);
        // The sensor keeps running when no picture could be taken
        if (!taken) {
            this.orientationSensor.resume();
        }
        return taken;
    }

    /**
     * The activity calls this on pause and when a picture is saved, and the preview stays stopped
     * until onResume.
     */
    public void onPause() {
        this.orientationSensor.stop();
        if (this.cameraPreview != null) {
            this.cameraPreview.stopPreview();
        }
        if (this.handlerThread != null) {
            this.handlerThread.quit();
        }
    }

    /**
     * Only releases the camera. The sensor is stopped in onPause, not here.
     */
    public void onDestroy() {
        if (this.cameraPreview != null) {
            this.cameraPreview.releaseCamera();
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    public int getMaxZoom() {
        return 0;
    }

    public SavePicCallback getSavePicCallback() {
        return this.savePicCallback;
    }

    public int getZoom() {
        return 0;
    }

    public void setZoom(int zoom) {
    }
}
