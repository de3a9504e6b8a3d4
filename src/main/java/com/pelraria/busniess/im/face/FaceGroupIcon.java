/*
 * Tab icon view for a face group. Each constructor inflates face_group_icon into this
 * RelativeLayout and keeps its ImageView, and setFaceTabIcon shows the given bitmap there.
 */
package com.pelraria.busniess.im.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xyz.qingtian.R;

public class FaceGroupIcon extends RelativeLayout {

    private ImageView iconView;

    public FaceGroupIcon(Context context) {
        super(context);
        initView();
    }

    public FaceGroupIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FaceGroupIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children, which lets
        // findViewById below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.face_group_icon, this);
        iconView = findViewById(R.id.face_group_tab_icon);
    }

    public void setFaceTabIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }
}
