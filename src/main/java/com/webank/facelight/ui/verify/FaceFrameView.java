/*
 * Declares what a face outline view exposes: rectangle mapping and access, tip and message text,
 * tip color, state and visibility.
 */
package com.webank.facelight.ui.verify;

import android.graphics.Rect;
import android.graphics.RectF;

public interface FaceFrameView {

    RectF getFaceRect();

    RectF mapToRectF(Rect rect);

    void setFaceRect(RectF rectf);

    void setTip(String tipStr);

    void showMessage(String msgStr);

    void setTipColor(int color);

    void setState(int state);

    void setVisibility(int visibility);
}
