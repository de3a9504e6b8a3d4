/*
 * Shows an anchor profile after a busy call, with a 15-second countdown and three actions.
 * bindAnchor fills the views, shows the dialog and posts the first tick to
 * ChatFailCountdownHandler, which lowers countdown each second and closes the dialog at zero. The
 * close, accept and deny buttons share onClick: each dismisses the dialog and sends its reports,
 * and accept and deny also start an outgoing call. ChatFailDismissListener clears pending ticks on
 * any dismissal. countdown, countdownHandler, activity, anchor and descView are package-private so
 * the handler can update them.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.domain.ActivityStack;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class RecommendAnchorChatFailDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * The literal 15 in the initial text and in every 15 - countdown elapsed figure equals this
	 * value, so they must change together.
	 */
	private final int maxCountdown = 15;
	/**
	 * Seconds left. The click handlers read it and the countdown handler writes it, both on the
	 * main thread, so no locking is needed.
	 */
	int countdown;
	Handler countdownHandler;
	Activity activity;
	RecommendAnchorBean anchor;

	private ImageView closeView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView ageView;
	private TextView agreeView;
	TextView descView;
	private TextView denyView;

	public RecommendAnchorChatFailDialog(@NonNull Context context) {
		super(context, R.style.ActionSheetDialogStyle);
		countdown = maxCountdown;
		countdownHandler = new ChatFailCountdownHandler(this, Looper.getMainLooper());
		// The context must be an Activity; any other Context fails this cast with a
		// ClassCastException.
		activity = (Activity) context;
		initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recommend_anchor_chat_fail, null);
		setContentView(view);

		closeView = (ImageView) view.findViewById(R.id.iv_close);
		avatarView = (ImageView) view.findViewById(R.id.iv_live_nav_avatar);
		nameView = (TextView) view.findViewById(R.id.tv_live_nav_name);
		ageView = (TextView) view.findViewById(R.id.tv_live_nav_age);
		agreeView = (TextView) view.findViewById(R.id.tv_live_nav_agree);
		descView = (TextView) view.findViewById(R.id.tv_dsc);
		denyView = (TextView) view.findViewById(R.id.tv_live_nav_deny);

		GradientDrawable strokeDrawable = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.color_9359FC),
				DensityUtils.dpIntToPx(24), DensityUtils.dpIntToPx(1));
		denyView.setBackground(strokeDrawable);
		GradientDrawable gradientDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(24), new int[]{ResourceUtils.getColor2(R.color.color_C067F6),
				ResourceUtils.getColor2(R.color.color_8D57FC)}, GradientDrawable.Orientation.LEFT_RIGHT);
		agreeView.setBackground(gradientDrawable);

		agreeView.setOnClickListener(this);
		denyView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		// Registered once so that every dismissal, from a button or from the countdown, clears
		// pending ticks.
		setOnDismissListener(new ChatFailDismissListener(this));
		configureWindow();
	}

	private void configureWindow() {
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			params.width = DensityUtils.dpIntToPx(290);
			params.height = DensityUtils.dpIntToPx(324);
			dialogWindow.setAttributes(params);
		}
		// With both off, back presses and outside taps do not close the dialog; it closes through
		// its buttons or the countdown.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	public void bindAnchor(RecommendAnchorBean anchorBean) {
		// A null anchor leaves the dialog unshown and starts no countdown.
		if (anchorBean != null) {
			this.anchor = anchorBean;
			ImageLoader.loadCircle(activity, avatarView, anchorBean.getHeadImg());
			nameView.setText(anchorBean.getNickName());
			ageView.setText(anchorBean.getAge());
			ageView.setBackgroundResource(R.drawable.ic_fast_account_woman);
			descView.setText("刚刚怎么占线呀! 我等你好久了,快跟我视频吧！(15s)");
			// Rebinding resets the countdown to 15 so the text and the elapsed figures restart
			// together.
			countdown = maxCountdown;
			// If the activity is finishing the dialog is not shown, yet a tick is still posted;
			// that tick sees isShowing false and stops.
			if (!activity.isFinishing()) {
				show();
				ViewReporter.reportDetailed("87", 3, null, null, null);
			}
			// Dropping earlier messages before posting keeps only one tick pending when bindAnchor
			// is called again.
			countdownHandler.removeCallbacksAndMessages(null);
			countdownHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		// Each branch dismisses only while the activity is not finishing, but sends its reports
		// either way.
		switch (v.getId()) {
			case R.id.iv_close:
				if (!activity.isFinishing()) {
					dismiss();
				}
				ViewReporter.reportDetailed("89", 1, null, null, null);
				RecommendAnchorManager.getInstance().reportCallEndDetail("1", "2", "", true);
				RandomMatchManager.getInstance().reportExit();
				RecommendAnchorManager.getInstance().reportRecommendShow(anchor, "3", 15 - countdown);
				break;
			case R.id.tv_live_nav_agree:
				if (!activity.isFinishing()) {
					dismiss();
				}
				ViewReporter.reportDetailed("87", 1, null, null, null);
				RecommendAnchorManager.getInstance().reportCallEndDetail("", "1", "1", true);
				CallConfigBean callConfigBean = new CallConfigBean();
				callConfigBean.setChannelName(anchor.getInviteCode());
				callConfigBean.setCallType(anchor.getCallType() + "");
				callConfigBean.setEngineType("random");
				callConfigBean.setToken(anchor.getAccid());
				callConfigBean.setLogCode("handOut");
				VideoChatManager.getInstance().startOutgoingCall(ActivityStack.top(), callConfigBean, null);
				// Example: accepted with 12 seconds left, this reports 15 - 12 = 3.
				RecommendAnchorManager.getInstance().reportRecommendShow(anchor, "2", 15 - countdown);
				break;
			// Deny builds the same call config as accept and additionally sets selfHandUp before
			// starting the call.
			case R.id.tv_live_nav_deny:
				if (!activity.isFinishing()) {
					dismiss();
				}
				ViewReporter.reportDetailed("88", 1, null, null, null);
				RecommendAnchorManager.getInstance().reportCallEndDetail("", "1", "2", true);
				CallConfigBean callConfigBean1 = new CallConfigBean();
				callConfigBean1.setChannelName(anchor.getInviteCode());
				callConfigBean1.setCallType(anchor.getCallType() + "");
				callConfigBean1.setEngineType("random");
				callConfigBean1.setToken(anchor.getAccid());
				callConfigBean1.setLogCode("handOut");
				callConfigBean1.selfHandUp = true;
				VideoChatManager.getInstance().startOutgoingCall(ActivityStack.top(), callConfigBean1, null);
				RecommendAnchorManager.getInstance().reportRecommendShow(anchor, "2", 15 - countdown);
				break;
		}
	}
}
