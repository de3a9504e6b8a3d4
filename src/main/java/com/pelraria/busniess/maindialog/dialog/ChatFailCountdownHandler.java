/*
 * Advances the chat-fail dialog's countdown once per message on the main looper. Each tick lowers
 * the dialog's countdown and rewrites the description with the seconds left. It then either
 * schedules the next tick or, at zero, sends the closing reports and dismisses the dialog.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;

/**
 * Ticks the chat-fail dialog countdown once a second and closes the dialog when it runs out.
 */
class ChatFailCountdownHandler extends Handler {

	final RecommendAnchorChatFailDialog dialog;

	ChatFailCountdownHandler(RecommendAnchorChatFailDialog recommendAnchorChatFailDialog, Looper mainLooper) {
		super(mainLooper);
		this.dialog = recommendAnchorChatFailDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A hidden dialog ends the chain: nothing is decremented or rescheduled.
		if (!dialog.isShowing()) {
			return;
		}
		dialog.countdown--;

		dialog.descView.setText("刚刚怎么占线呀! 我等你好久了,快跟我视频吧！(" + dialog.countdown + "s)");
		if (dialog.countdown >= 1) {
			// Clearing first keeps a single pending tick, so the countdown never runs faster than
			// once a second.
			dialog.countdownHandler.removeCallbacksAndMessages(null);
			dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			dialog.countdownHandler.removeCallbacksAndMessages(null);
			RecommendAnchorManager.getInstance().reportCallEndDetail("2", "2", "", true);
			RandomMatchManager.getInstance().reportExit();
			// Here countdown is 0, so the elapsed figure is 15 - 0 = 15.
			RecommendAnchorManager.getInstance().reportRecommendShow(dialog.anchor, "3", 15 - dialog.countdown);
			if (!dialog.activity.isFinishing()) {
				dialog.dismiss();
			}
		}
	}
}
