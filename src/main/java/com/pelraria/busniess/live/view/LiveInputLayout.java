package com.pelraria.busniess.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.input.adapter.RoomQuickMsgAdapter;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.common.drawable.DensityUtils;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * The bottom bar of a room: the chat input, the seat, mic, PK, KTV, red packet, share, face,
 * gift and more buttons, and the lottery games banner above them. Clicks go to the
 * OnLiveInputMenuClickListener; the mic button itself mutes or unmutes the local audio.
 * Styles: 0 live room, 1 voice room, 2 portrait live room or room video, 3 radio room, 4 family video room.
 */
public class LiveInputLayout extends LinearLayout implements View.OnClickListener {

    /** Draft of the chat input, restored when the input opens again. */
    public static String pageTag = "";

    /** Draft of the room input dialog. */
    public static String draftContent = "";

    private LiveMoreLotteryGamesView lotteryGamesView;
    private TextView inputView;
    private FrameLayout applySeatLayout;
    private TextView applyNumView;
    ImageView mikeIcon;
    private TextView pkView;
    private FrameLayout ktvLayout;
    private TextView songCountView;
    private ImageView redPacketView;
    private ImageView shareView;
    private ImageView faceView;
    private FrameLayout giftLayout;
    private View giftTipView;
    private View newGiftTipView;
    private TextView pupilTipsView;
    private ImageView functionView;
    private TextView msgUnreadView;
    private TextView touristEndView;
    private OnLiveInputMenuClickListener listener;
    private int style = 1;
    /** Whether this device's mic is open; MicSwitchCallback turns it once the server switched the seat. */
    boolean micOn = true;

    public LiveInputLayout(Context context) {
        this(context, null);
    }

    public LiveInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        lotteryGamesView = new LiveMoreLotteryGamesView(context);
        addView(lotteryGamesView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pupilTipsView = text(context, "徒弟任务");
        pupilTipsView.setVisibility(GONE);
        addView(pupilTipsView);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpIntToPx(8);
        bar.setPadding(padding, padding, padding, padding);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputView = text(context, "聊点什么吧~");
        inputView.setTextColor(Color.parseColor("#99FFFFFF"));
        bar.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        applySeatLayout = new FrameLayout(context);
        applySeatLayout.addView(icon(context, R.drawable.ic_chat_room_apply_seat, "上麦"));
        applyNumView = text(context, "");
        applyNumView.setVisibility(GONE);
        applySeatLayout.addView(applyNumView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bar.addView(applySeatLayout);
        mikeIcon = icon(context, R.drawable.ic_chat_room_input_mike, "麦克风");
        bar.addView(mikeIcon);
        pkView = text(context, "PK");
        bar.addView(pkView);
        ktvLayout = new FrameLayout(context);
        ktvLayout.addView(text(context, "点歌"));
        songCountView = text(context, "");
        songCountView.setVisibility(GONE);
        ktvLayout.addView(songCountView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bar.addView(ktvLayout);
        redPacketView = icon(context, R.drawable.ic_chat_room_red_packet, "红包");
        bar.addView(redPacketView);
        shareView = icon(context, R.drawable.ic_chat_room_share, "分享");
        bar.addView(shareView);
        faceView = icon(context, R.drawable.emoji_face_icon, "表情");
        bar.addView(faceView);
        giftLayout = new FrameLayout(context);
        giftLayout.addView(text(context, "礼物"));
        giftTipView = dot(context, Color.RED);
        giftLayout.addView(giftTipView, new FrameLayout.LayoutParams(DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(6), Gravity.TOP | Gravity.END));
        newGiftTipView = dot(context, Color.YELLOW);
        giftLayout.addView(newGiftTipView, new FrameLayout.LayoutParams(DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(6), Gravity.TOP | Gravity.START));
        bar.addView(giftLayout);
        functionView = icon(context, R.drawable.ic_chat_room_fun, "更多");
        FrameLayout moreLayout = new FrameLayout(context);
        moreLayout.addView(functionView);
        msgUnreadView = text(context, "");
        msgUnreadView.setVisibility(GONE);
        moreLayout.addView(msgUnreadView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bar.addView(moreLayout);
        touristEndView = text(context, "下麦");
        bar.addView(touristEndView);

        View[] clickable = {inputView, applySeatLayout, mikeIcon, pkView, ktvLayout, redPacketView, shareView,
                faceView, giftLayout, functionView, touristEndView, pupilTipsView};
        for (View view : clickable) {
            view.setOnClickListener(this);
        }
        giftTipView.setVisibility(GONE);
        newGiftTipView.setVisibility(GONE);
        pkView.setVisibility(GONE);
        ktvLayout.setVisibility(GONE);
        touristEndView.setVisibility(GONE);
        setLiveInputLayoutStyle(style);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(13);
        int padding = DensityUtils.dpIntToPx(6);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static ImageView icon(Context context, int resId, String description) {
        ImageView view = new ImageView(context);
        view.setImageResource(resId);
        view.setContentDescription(description);
        int padding = DensityUtils.dpIntToPx(4);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LayoutParams(DensityUtils.dpIntToPx(36), DensityUtils.dpIntToPx(36)));
        return view;
    }

    private static View dot(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v == mikeIcon) {
            // The seat's speaker is switched on the server first; MicSwitchCallback then mutes or
            // opens the local audio and turns the icon.
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            if (mySeat != null) {
                ChatRoomRequestApi.switchSeatSpeak(mySeat.getSeatId(), !micOn, new MicSwitchCallback(this, micOn));
            }
            if (listener != null) {
                listener.onMicClick();
            }
            return;
        }
        if (listener == null) {
            return;
        }
        if (v == inputView) {
            listener.onInputClick();
        } else if (v == applySeatLayout) {
            listener.onApplySeatClick();
        } else if (v == pkView) {
            listener.onPkClick();
        } else if (v == ktvLayout) {
            listener.onKtvClick();
        } else if (v == redPacketView) {
            listener.onRedPacketClick();
        } else if (v == shareView) {
            listener.onShareClick();
        } else if (v == faceView) {
            listener.onEmojiClick();
            listener.onFaceClick();
        } else if (v == giftLayout) {
            listener.onGiftClick();
        } else if (v == functionView) {
            listener.onMoreClick();
        } else if (v == touristEndView) {
            listener.onTouristEndClick();
        }
    }

    public void setOnLiveInputMenuClickListener(OnLiveInputMenuClickListener listener) {
        this.listener = listener;
    }

    public ImageView getFunctionView() {
        return functionView;
    }

    public View getGiftView() {
        return giftLayout;
    }

    public LiveMoreLotteryGamesView getLiveMoreLotteryGame() {
        return lotteryGamesView;
    }

    /**
     * Voice and radio rooms (1, 3) show the seat, mic and red packet buttons; live rooms (0, 2, 4)
     * show the face button instead; every style has the gift button.
     */
    public void setLiveInputLayoutStyle(int style) {
        this.style = style;
        boolean voiceRoom = style == 1 || style == 3;
        redPacketView.setVisibility(voiceRoom ? VISIBLE : GONE);
        faceView.setVisibility(voiceRoom ? GONE : VISIBLE);
        giftLayout.setVisibility(VISIBLE);
        if (!voiceRoom) {
            applySeatLayout.setVisibility(GONE);
            mikeIcon.setVisibility(GONE);
        } else {
            refreshSeatState();
        }
    }

    /**
     * In a voice room a seated user gets the mic and face buttons, anyone else the seat button.
     */
    public void refreshSeatState() {
        if (style != 1 && style != 3) {
            return;
        }
        Seat mySeat = ChatRoomState.getInstance().getMySeat();
        boolean seated = mySeat != null;
        mikeIcon.setVisibility(seated ? VISIBLE : GONE);
        faceView.setVisibility(seated ? VISIBLE : GONE);
        String role = ChatRoomState.getInstance().getRole2();
        boolean manager = TextUtils.equals("2", role) || TextUtils.equals("3", role);
        applySeatLayout.setVisibility(!seated || manager ? VISIBLE : GONE);
        refreshMicState();
    }

    /**
     * The mic shows closed when muted here or when the seat's speaker is closed.
     */
    public void refreshMicState() {
        Seat mySeat = ChatRoomState.getInstance().getMySeat();
        boolean closed = !micOn || (mySeat != null && mySeat.isCloseSpeak());
        mikeIcon.setImageResource(closed ? R.drawable.ic_chat_room_input_mike_off : R.drawable.ic_chat_room_input_mike);
    }

    public boolean isMicClosed() {
        return !micOn;
    }

    /**
     * Number of users waiting for a seat, shown on the seat button; 0 hides it.
     */
    public void setApplyNum(int num) {
        applyNumView.setText(String.valueOf(num));
        applyNumView.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    /**
     * Unread IM messages, shown on the more button (the room's message list opens from there); 0 hides it.
     */
    public void setMsgUnreadCount(int count) {
        msgUnreadView.setText(count > 99 ? "99+" : String.valueOf(count));
        msgUnreadView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setGiftTipVisible(boolean visible) {
        giftTipView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNewGiftTipVisible(boolean visible) {
        newGiftTipView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * An empty text shows the hint again.
     */
    public void setInputText(String text) {
        inputView.setText(TextUtils.isEmpty(text) ? "聊点什么吧~" : text);
    }

    private RecyclerView quickMsgList;

    /**
     * A row of quick messages over the bar; a tap sends one (QuickMsgSendListener allows one
     * every 3 s).
     */
    public void setQuickMessages(List<String> messages, QuickMsgSendCallback callback) {
        if (quickMsgList == null) {
            quickMsgList = new RecyclerView(getContext());
            quickMsgList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            addView(quickMsgList, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        quickMsgList.setAdapter(new RoomQuickMsgAdapter(messages, new QuickMsgSendListener(this, callback)));
        quickMsgList.setVisibility(messages == null || messages.isEmpty() ? GONE : VISIBLE);
    }

    public void setPupilTaskTips(Boolean show) {
        pupilTipsView.setVisibility(show != null && show ? VISIBLE : GONE);
    }

    public void showKtvView() {
        ktvLayout.setVisibility(VISIBLE);
    }

    public void hideKtvView() {
        ktvLayout.setVisibility(GONE);
        songCountView.setVisibility(GONE);
    }

    /**
     * Songs waiting in the KTV queue; 0 hides the count.
     */
    public void updateSongCount(int count) {
        songCountView.setText(String.valueOf(count));
        songCountView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void updatePrePk() {
        showPk("PK");
    }

    public void showPkMatching() {
        showPk("匹配中");
    }

    public void showPkConnecting() {
        showPk("连接中");
    }

    public void showWaitingPk() {
        showPk("等待中");
    }

    /**
     * The text of the PK state that PkManager holds (1 idle, 2 matching, 3 waiting for the other
     * side, 4 and 5 connecting, 6 a running PK); whether the button shows stays as it is.
     */
    public void updatePkView() {
        int state = PkManager.getInstance().getState();
        pkView.setText(state == 2 ? "匹配中" : state == 3 ? "等待中" : state == 4 || state == 5 ? "连接中" : state == 6 ? "PK中" : "PK");
    }

    public void resetPkState() {
        showPk("PK");
    }

    public void hidePk() {
        pkView.setVisibility(GONE);
    }

    private void showPk(String text) {
        pkView.setText(text);
        pkView.setVisibility(VISIBLE);
    }

    public void pauseLotteryGames() {
        lotteryGamesView.stop();
    }

    public void resumeLotteryGames() {
        lotteryGamesView.resume();
    }

    public void releaseLotteryGames() {
        lotteryGamesView.stop();
    }

    public void onPause() {
        lotteryGamesView.stop();
    }

    public void onResume() {
        lotteryGamesView.resume();
    }

    public void onDetach() {
        lotteryGamesView.stop();
    }

    /**
     * Back to the state of a fresh bar: mic open, no tips, no PK or KTV, no draft.
     */
    public void reset() {
        micOn = true;
        pageTag = "";
        setInputText("");
        setApplyNum(0);
        setGiftTipVisible(false);
        setNewGiftTipVisible(false);
        hidePk();
        hideKtvView();
        refreshMicState();
    }

    /**
     * Each button has its own callback; a listener overrides those its room has.
     */
    public abstract static class OnLiveInputMenuClickListener {
        public void onApplySeatClick() {
        }

        public void onExitClick() {
        }

        public void onEmojiClick() {
        }

        public void onFaceClick() {
        }

        public void onInputClick() {
        }

        public void onMoreClick() {
        }

        public void onPkClick() {
        }

        public void onRedPacketClick() {
        }

        public void onShareClick() {
        }

        public void onGiftClick() {
        }

        public void onKtvClick() {
        }

        public void onTouristEndClick() {
        }

        public void onMicClick() {
        }

        public void onBeautyClick() {
        }

        public void onMusicClick() {
        }

        public void onLinkMicClick() {
        }
    }
}
