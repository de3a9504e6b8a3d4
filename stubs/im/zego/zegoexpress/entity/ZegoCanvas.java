package im.zego.zegoexpress.entity;

import android.view.View;

import im.zego.zegoexpress.constants.ZegoViewMode;

/** Stand-in for the Zego Express SDK (ZegoCanvas): the view a stream is drawn in. */
public class ZegoCanvas {
    public final Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FILL;

    public ZegoCanvas(View view) {
        this.view = view;
    }
}
