/*
 * Reacts to state changes of the liveness preview mask on the live fragment. Each state is applied
 * to the fragment's views, stored in maskState and forwarded to the preview thread. State 2, which
 * the code logs as the end state, also stops recording and switches the screen to its upload look.
 * It then starts the countdown bar and moves the status to UPLOAD when the fragment allows an
 * upload.
 */
package com.webank.facelight.ui.verify;

import android.view.View;

import com.tencent.youtufacelive.listeners.IYTMaskStateListener;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;

import wbcf.res.ids.ColorIds;
import wbcf.res.ids.StringIds;

class MaskStateListener implements IYTMaskStateListener {
    final FaceLiveFragment fragment;


    MaskStateListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
        //如果页面已经被回收，不做操作
        if (fragment.getActivity() == null) {
            WLogger.d(FaceLiveFragment.TAG, "mPreviewMask onStateChanged getActivity is null");
            return;
        }
        // Also skipped while the activity is finishing, so the views of a closing screen are not
        // touched.
        if (fragment.getActivity().isFinishing()) {
            WLogger.d(FaceLiveFragment.TAG, "mPreviewMask onStateChanged Activity is finishing!");
            return;
        }
        WLogger.e(FaceLiveFragment.TAG, "onStateChanged state=" + state);
        fragment.updateMaskState(state);
        // The fragment updates its views before maskState holds the new value.
        fragment.maskState = state;
        // Without a preview thread nothing further runs, including the end-state work.
        if (fragment.previewThread == null) {
            return;
        }
        fragment.previewThread.setState(state);
        // 认证结束，停止录制
        if (state == 2) {
            WLogger.d(FaceLiveFragment.TAG, "IYTMaskStateListener.STATE_END!");
            // 隐藏提示
            fragment.hintView.setVisibility(View.GONE);
            fragment.borderView.setBorderColor(fragment.getColor(ColorIds.wbcf_upload_border));
            // 结束录屏
            if (FaceVerifyConfig.getInstance().useMediaCodec()) {
                // Recording is stopped only when the media codec path is enabled.
                WeMediaManager.getInstance().stop(true);
            }
            if (fragment.startView != null) {
                fragment.startView.cancel();
                fragment.startView = null;
            }

            // If the preview handler is gone (QuitHandlerRunnable clears it), the method returns
            // before uploadReady is set, so no upload starts from here.
            if (fragment.previewHandler == null) {
                WLogger.e(FaceLiveFragment.TAG, "mPrviewHandler = null!");
                return;
            }
            fragment.previewHandler.sendEmptyMessage(2);
            // 准备好上传
            fragment.uploadReady = true;
            // 设置倒计时文字
            fragment.delayTimeView.setText(StringIds.wbcf_verify);
            // 设置提示
            fragment.tipView.setText(fragment.tipConfig.getCustomerTipsUpload());
            fragment.borderView.setBorderColor(fragment.getColor(ColorIds.wbcf_upload_border));
            // 设置倒计时和按钮颜色
            if (fragment.tipConfig.getColorMode().equals("white")) {
                fragment.delayTimeView.setTextColor(fragment.getColor(ColorIds.wbcf_black_text));
                fragment.tipView.setTextColor(fragment.getColor(ColorIds.wbcf_black_text));
            } else {
                fragment.delayTimeView.setTextColor(fragment.getColor(ColorIds.wbcf_white));
                fragment.tipView.setTextColor(fragment.getColor(ColorIds.wbcf_white));
            }
            // 显示水波纹进度条
            fragment.countdownView.getCountdownBar().setVisibility(View.VISIBLE);
            float top = fragment.countdownView.getTop();
            final float bottom = fragment.borderView.getBorderRect().bottom;
            final float height = fragment.borderView.getBorderRect().height();
            // init is the gap between the countdown view's bottom and the border's bottom, and end
            // is the border's height. Example: a countdown bottom of 1500, a border bottom of 1200
            // and a height of 800 give init 300 and end 800.
            float init = fragment.countdownView.getBottom() - bottom;
            float end = height;
            WLogger.d(FaceLiveFragment.TAG, "top=" + top + ";bottom=" + bottom
                    + ";height=" + height + ";init=" + init + ";end =" + end);
            fragment.countdownView.getCountdownBar().setInitHeight(init);
            fragment.countdownView.getCountdownBar().setEndHeight(end);
            // 显示进度条
            fragment.countdownView.getCountdownBar().start(5000, 0.6f);

            // The status moves to UPLOAD only when shouldUpload returns true.
            if (fragment.shouldUpload()) {
                WLogger.d(FaceLiveFragment.TAG, "face live end go to upload");
                fragment.statusHandler.setStatus(FaceVerifyStatus.Status.UPLOAD);
            }
        }
    }

}
