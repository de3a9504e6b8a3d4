/*
 * Screen for voice or video random matching, chosen by the "key_type" extra. Startup runs
 * onCreate, then initViews, then checkAndRequestMatch, whose MatchEventListener marks the page
 * ready. requestMatchInfo then sends the request, and MatchResultHandler reacts to the returned
 * status, possibly through startMatch and its charge dialog. The listener classes share state with
 * the activity through package-private fields. The activity also observes EventDispatcher for
 * codes that enter the chat or restart matching.
 */
package com.pelraria.busniess.randommach.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.randommach.view.ChatRandomMatchView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.videochat.call2.CallHelper;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class RandomMatchChatActivity extends BaseActivity implements Observer {
    ChatRandomMatchView chatView;
    /**
     * Overwritten in onCreate with the "key_type" extra. If that extra is missing the field
     * becomes null, which every "2".equals check treats as the video case.
     */
    String matchType = "2";
    private TitleBar titleBar;

    /**
     * Set by MatchEventListener.onShow. Once true, every onResume requests match info again.
     */
    boolean matchReady;
    /**
     * Set by onHide and consumed by onResume, which reruns the permission flow once.
     */
    boolean pendingReload;
    /**
     * Set by onHide and consumed by the next onShow, which resumes the view and requests match
     * info.
     */
    boolean pendingRefresh;
    /**
     * Cleared by startMatch and set by MatchRequestListener.onConfirm. It decides whether a cancel
     * from the charge dialog finishes the page.
     */
    boolean requestSucceeded;

    public static void start(Context context, String matchType) {
        // If this activity is already in the activity stack, the call returns without starting a
        // second one.
        if (ActivityStack.containsName(RandomMatchChatActivity.class.getCanonicalName())) {
            return;
        }

        Intent intent = new Intent(context, RandomMatchChatActivity.class);
        intent.putExtra("key_type", matchType);

        // Non-activity contexts need FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * A new MatchResultHandler is created for each request.
     */
    final void requestMatchInfo() {
        CallHelper.requestRandomMatch(matchType, new MatchResultHandler(this));
    }

    /**
     * Passes a fresh MatchEventListener, which is the only code shown that sets matchReady and the
     * two pending flags.
     */
    private void checkAndRequestMatch() {
        VideoChatHelper.requestCallPermissions(this, matchType, new MatchEventListener(this));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        chatView = (ChatRandomMatchView) findViewById(R.id.chat_random_view);

        // "2" gets the voice title with a light status bar. Anything else, including null, gets
        // the video title with a dark one.
        if ("2".equals(matchType)) {
            titleBar.setTitelText("语音速配");
            titleBar.setCustomStatusBarColor(Color.TRANSPARENT);
            setLightStatusBar(true);
        } else {
            titleBar.setTitelText("视频速配");
            setLightStatusBar(false);
        }

        titleBar.setLeftBtnOnClickListener(new TitleLeftClickListener(this));
        titleBar.setTitelTextColor(ResourceUtils.getColor(R.color.white));
        titleBar.setCustomStatusBarColor(ResourceUtils.getColor(R.color.transparent));
        titleBar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        titleBar.setLeftImgBtnImg(R.drawable.icon_back_white);
        titleBar.setLeftTitleText("退出匹配");
        titleBar.setLeftTitleTextStyle(Typeface.DEFAULT);
        titleBar.setLeftTitleVisibility(0);
        titleBar.setLeftTitleTextColor(ResourceUtils.getColor(R.color.white));
        titleBar.setBottomDividerVisible(false);
        // Both the left button and the left title text finish the activity.
        titleBar.getTitleLeftText().setOnClickListener(new TitleBackClickListener(this));
        titleBar.setRightImgBtnVisible(true);
        titleBar.setRightBtnImgOnClickListener(new TitleRightClickListener(this));
        updateBgmButton();

        // Runs last, so the permission flow starts only after the views are bound.
        checkAndRequestMatch();
    }

    /**
     * Example: matchType "2" uses charge code 10100, and any other value uses 10060.
     */
    final void startMatch() {
        // Voice and video matching use different charge codes
        String chargeCode = "2".equals(matchType) ? "10100" : "10060";
        // Cleared before the dialog opens, so a cancel finishes the page unless this round's
        // confirm arrived first.
        requestSucceeded = false;
        ChargeDialogLauncher.showWithCallback(this, chargeCode, "", false, new MatchRequestListener(this));
    }

    /**
     * Picks the on or off image from the manager's current background-music state. It runs at
     * setup and after each toggle.
     */
    final void updateBgmButton() {
        TitleBar titleBar;
        int resId;

        if (RandomMatchManager.getInstance().isBgmEnabled()) {
            titleBar = this.titleBar;
            resId = R.drawable.random_bgm_on;
        } else {
            titleBar = this.titleBar;
            resId = R.drawable.random_bgm_off;
        }

        titleBar.setRightImgBtn(resId);
    }

    /**
     * Returning false here and below leaves status bar color and style to the settings made in
     * initViews.
     */
    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_random_match_activity);
        matchType = getIntent().getStringExtra("key_type");
        // Registered before initViews so events sent during setup reach update. It is removed
        // again in onDestroy.
        EventDispatcher.getInstance().addObserver(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatView.release();
        RandomMatchManager.getInstance().setPaused();
        // Unregisters so the dispatcher no longer holds this activity after destruction.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatView.pause();
        RandomMatchManager.getInstance().pauseBgmIfIdle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        chatView.resume();
        // After a hide, the permission flow runs once more. Separately, a page that has ever been
        // ready requests match info on every resume.
        if (pendingReload) {
            pendingReload = false;
            checkAndRequestMatch();
        }
        if (matchReady) {
            requestMatchInfo();
        }
        RandomMatchManager.getInstance().onPageResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue)data;
            int code = taggedValue.getCode();
            // Code 60 enters the chat when not connected, and 154 restarts the charge flow. Other
            // codes and data that is not a TaggedValue are ignored.
            if (code != 60) {
                if (code == 154) {
                    startMatch();
                }
            } else if (!RandomMatchManager.getInstance().isConnected()) {
                RandomMatchManager.getInstance().onEnterChat();
            }
        }
    }
}
