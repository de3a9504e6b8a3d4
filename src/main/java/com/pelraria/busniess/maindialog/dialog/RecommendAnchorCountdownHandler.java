package com.pelraria.busniess.maindialog.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;

/**
 * Ticks the invitation countdown once a second and closes the dialog when it runs out.
 */
class RecommendAnchorCountdownHandler extends Handler {

	final RecommendAnchorOneDialog dialog;

	RecommendAnchorCountdownHandler(RecommendAnchorOneDialog recommendAnchorOneDialog, Looper mainLooper) {
		super(mainLooper);
		this.dialog = recommendAnchorOneDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!dialog.isShowing()) {
			return;
		}
		dialog.countdown--;
		// An audio call takes the voice wording and any other value the video wording, matching the
		// text set in bindAnchor.
		if (RecommendAnchorBean.CALL_TYPE_AUDIO == dialog.anchor.getCallType()) {
			dialog.descView.setText("邀请你语音通话(" + dialog.countdown + "s)");
		} else {
			dialog.descView.setText("邀请你视频通话(" + dialog.countdown + "s)");
		}
		if (dialog.countdown >= 1) {
			dialog.countdownHandler.removeCallbacksAndMessages(null);
			dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			// A failure in reporting or dismissing is printed and swallowed, and the remaining
			// steps in the block are skipped.
			try {
				dialog.countdownHandler.removeCallbacksAndMessages(null);
				RecommendAnchorManager.getInstance().reportCallEnd("2", "2", "");
				RandomMatchManager.getInstance().reportExit();
				RecommendAnchorManager.getInstance().reportRecommendShow(dialog.anchor, "3", 15 - dialog.countdown);
				// Unlike the chat-fail handler, this dismiss is not guarded by isFinishing.
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
