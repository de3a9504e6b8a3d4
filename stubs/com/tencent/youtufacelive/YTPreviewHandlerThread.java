package com.tencent.youtufacelive;

import android.graphics.Rect;
import android.os.HandlerThread;

/**
 * Stand-in for the YouTu face-live SDK (YTPreviewHandlerThread): the thread that would look for a
 * face in preview frames. No face detection is here: it keeps the step and state the app reports
 * and never calls the camera parameter listener.
 */
public class YTPreviewHandlerThread extends HandlerThread {
    private int index;
    private int count;
    private int total;
    private int state;

    public YTPreviewHandlerThread(String name) {
        super(name);
    }

    public void setIndex(int index, int count, int total) {
        this.index = index;
        this.count = count;
        this.total = total;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Told where to meter the camera, or that no face is seen. */
    public interface ISetCameraParameterListener {
        void onSetMeteringAreas(Rect rect, float x, float y, float scale);

        void onNoFace();
    }
}
