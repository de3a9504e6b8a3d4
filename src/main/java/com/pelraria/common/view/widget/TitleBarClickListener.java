/*
 * Dispatches each click from the title bar's children to the matching callback field on the
 * TitleBar by view id, after passing the click to TrackMethodHook.onClick. Callbacks are read at
 * click time, so they can change after inflation; ids not listed here are ignored.
 */
package com.pelraria.common.view.widget;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

class TitleBarClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    TitleBarClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A null callback makes the click do nothing for every id except the second left button.
        switch (v.getId()) {

            case R.id.imgBtn_titleBarWidget_leftImgBtn:
                if (titleBar.leftBtnClickListener != null) {
                    titleBar.leftBtnClickListener.onClick();
                }
                break;

            // The two right layouts dispatch separately, although both of their callbacks use the
            // OnRightBtnClickListener type.
            case R.id.ll_widgetTitleBar_right:
                if (titleBar.rightBtnClickListener != null) {
                    titleBar.rightBtnClickListener.onClick();
                }
                break;

            case R.id.ll_widgetTitleBar_right2:
                if (titleBar.rightBtn2ClickListener != null) {
                    titleBar.rightBtn2ClickListener.onClick();
                }
                break;

            case R.id.imgBtn_titleBarWidget_rightImgBtn:
                if (titleBar.rightImgBtnClickListener != null) {
                    titleBar.rightImgBtnClickListener.onClick();
                }
                break;

            case R.id.iv_titleBarWidget_dot_img:
                if (titleBar.rightDotClickListener != null) {
                    titleBar.rightDotClickListener.onClick();
                }
                break;
            case R.id.tv_titleBarWidget_left_titleText:
                if (titleBar.leftTextClickListener != null) {
                    titleBar.leftTextClickListener.onClick();
                }
                break;
            case R.id.iv_titleBarWidget_leftSecondBtn:
                if (titleBar.leftSecondBtnClickListener != null) {
                    titleBar.leftSecondBtnClickListener.onClick();
                } else {
                    // With no callback, the second left button returns to MainActivity if it is in
                    // the stack, or else finishes the activity; titleBar.context must then be an
                    // Activity.
                    TitleBar.backToMainOrFinish(titleBar.context);
                }
                break;
        }
    }
}
