/*
 * Frame view for the text-chat random match page. It inflates its layout, holds the match
 * animation, video preview and description subviews, and starts or ends a match through
 * RandomMatchManager. It registers with EventDispatcher on creation and refreshes the description
 * when an event with code 60 arrives. Hosts call showMatching to begin, pause and resume along
 * with their lifecycle, and release to unregister, end the match and stop the timers.
 */
package com.pelraria.busniess.randommach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.videochat.match.RandomMatchManager;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

/**
 * 文字聊天随机匹配view
 */
public class ChatRandomMatchView extends FrameLayout implements Observer {

    private RandomPreAnimView animView;
    private RandomVideoPreView videoPreView;
    private RandomPreDscView dscView;
    private FragmentActivity activity;
    private ImageView bgView;


    public ChatRandomMatchView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChatRandomMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {
        // The cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException.
        activity = (FragmentActivity) context;
        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookups search its children.
        View root = inflate(getContext(), R.layout.chat_random_item, this);
        animView = root.findViewById(R.id.anim_view);
        videoPreView = root.findViewById(R.id.rl_video_page);
        dscView = root.findViewById(R.id.random_dsc);
        bgView = root.findViewById(R.id.im_bg);
        bgView.setBackgroundResource(R.drawable.random_chat_page_bg_icon);
        // Registered at construction, so release must be called to remove it; until then the
        // dispatcher holds a reference to this view.
        EventDispatcher.getInstance().addObserver(this);
    }

    public void release() {
        EventDispatcher.getInstance().deleteObserver(this);
        RandomMatchManager.getInstance().endMatch();
        videoPreView.stopTimer();
        dscView.stopCountdown();
    }

    public void showMatching(String startSource) {
        // Starts the match and the countdown first, then shows the animation and description and
        // hides the video preview.
        RandomMatchManager.getInstance().startMatch(startSource);
        dscView.startCountdown();
        animView.setVisibility(VISIBLE);
        dscView.setVisibility(VISIBLE);
        videoPreView.setVisibility(GONE);
    }

    public void pause() {
        videoPreView.onPause();
        // Stops the animation only while it is shown, and resume restarts it under the same check,
        // so a hidden animation is never started.
        if (animView.getVisibility() == VISIBLE) {
            animView.stop();
        }
    }

    public void resume() {
        videoPreView.resetBaseTime();
        if (animView.getVisibility() == VISIBLE) {
            animView.start();
        }
        dscView.refreshState();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue events with code 60 trigger a refresh; any other argument is ignored.
        if (arg instanceof TaggedValue && ((TaggedValue) arg).getCode() == 60) {
            dscView.refreshState();
        }
    }
}
