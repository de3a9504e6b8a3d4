/*
 * A floating room-task badge for a live room. loadTask fetches the room's task; TaskLoadCallback
 * stores it and calls showTask, which shows the float, picks the badge text by task type and
 * starts the per-second countdown on handler for watch tasks. Progress for message and seat tasks
 * arrives through update from EventDispatcher, which calls refreshTask, and TaskStatusCallback
 * then updates the status. The helper classes in this package read and write the package-private
 * fields directly, so the view, handler, click listener and callbacks share one state.
 */
package com.pelraria.busniess.live.task.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView;
import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.live.taskdialog.RoomTaskDialog;
import com.pelraria.live.task.net.RoomTaskApi;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class TaskFloatView extends RelativeLayout implements Observer {


    /**
     * Told true when the float is shown and false when it is hidden; null means nobody listens.
     */
    private RedPacketFloatView.OnRedPacketFloatListener floatListener;
    Context context;
    RoomTaskDialog taskDialog;
    String subLiveType;
    String liveId;
    String roomId;
    /**
     * Current task, or null before loading; set by the load and dialog callbacks.
     */
    RoomTaskBean task;
    int messageCount;
    TextView countDownView;
    TextView tipView;
    private ImageView iconView;
    /**
     * Seconds left on a watch task; the handler decrements it each tick and the click listener
     * passes it to the dialog.
     */
    int countDown;
    /**
     * Built at field initialisation, before initViews runs, on the main looper so ticks update
     * views on the UI thread.
     */
    Handler handler = new TaskFloatHandler(this, Looper.getMainLooper());

    public TaskFloatView(Context context) {
        this(context, null);
    }

    public TaskFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Sends the task id and token through RoomTaskApi.claimTaskReward; the result lands in
     * TaskStatusCallback.
     */
    private void refreshTask() {
        if (task == null) {
            return;
        }
        RoomTaskApi.claimTaskReward(roomId, liveId, task.getTaskId(), task.getToken(), new TaskStatusCallback(this));
    }


    /**
     * Also drops every pending tick and tip message, so a hidden float stops counting.
     */
    final void hideFloat() {
        setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
        if (floatListener != null) {
            floatListener.onStateChanged(false);
        }
    }

    /**
     * Live-type checks run in order, so a room matching several types gets the first match's tag;
     * no match gives an empty tag.
     */
    final String getNoPointTag() {
        if (ChatRoomState.getInstance().isTypeOneLive()) {
            return "76";
        } else if (ChatRoomState.getInstance().isTypeFourLive()) {
            return "79";
        } else if (ChatRoomState.getInstance().isTypeThreeLive() ||
                ChatRoomState.getInstance().isTypeFiveLive()) {
            return "81";
        } else if (ChatRoomState.getInstance().isTypeTwoLive()) {
            return "83";
        }
        return "";
    }

    private void initViews() {
        inflate(context, R.layout.room_task_float_view, this);
        setVisibility(GONE);
        iconView = findViewById(R.id.iv_task);
        countDownView = findViewById(R.id.tv_count_down);
        tipView = findViewById(R.id.tv_tip);
        countDownView.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(9), new int[]{Color.parseColor("#F5D70C"), Color.parseColor("#F85710")}, GradientDrawable.Orientation.LEFT_RIGHT));
    }

    /**
     * Shows the tip only while the key_family_task_tip preference is false and then sets it, so it
     * appears once until that flag is cleared; message 1 hides it four seconds later. A missing
     * task or empty gold hides it instead.
     */
    private void showTipView() {
        boolean showed = SharedPrefsHelper.getBoolean2("key_family_task_tip", false);
        if (task == null || TextUtils.isEmpty(task.getGold()) || showed) {
            tipView.setVisibility(View.GONE);
            handler.removeMessages(1);
            return;
        }
        tipView.setText(Html.fromHtml(ResourceUtils.getFormattedString(R.string.room_task_tip, task.getReqNum(), task.getGold())));
        tipView.setVisibility(View.VISIBLE);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 4000L);
        SharedPrefsHelper.putBoolean2("key_family_task_tip", true);
    }

    /**
     * Stores the room ids later used by refreshTask, the click listener and the preference keys,
     * then fetches the task; a null liveInfo just hides the float.
     */
    public void loadTask(LiveInfo liveInfo) {
        if (liveInfo == null) {
            hideFloat();
            return;
        }
        roomId = liveInfo.getRoomId();
        liveId = liveInfo.getId();
        subLiveType = liveInfo.getSubLiveType();
        RoomTaskApi.fetchRoomTask(liveInfo.getRoomId(), liveInfo.getId(), liveInfo.getSubLiveType(), new TaskLoadCallback(this));
    }

    public boolean hasTask() {
        return task != null && !TextUtils.isEmpty(task.getTaskId());
    }

    /**
     * Clears the icon, stops all handler messages and unregisters from events; startObserving must
     * be called again to receive events after this.
     */
    public void release() {
        ImageLoader.loadResourceImage(iconView, R.drawable.trans_1px);
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().deleteObserver(this);
    }

    public void stopObserving() {
        EventDispatcher.getInstance().deleteObserver(this);
    }

    public void startObserving() {
        EventDispatcher.getInstance().addObserver(this);
    }

    /**
     * Every successful load or dialog result lands here; a task without an id hides the float
     * instead.
     */
    public void showTask() {
        if (task == null || TextUtils.isEmpty(task.getTaskId())) {
            hideFloat();
            return;
        }
        setVisibility(VISIBLE);
        if (floatListener != null) {
            floatListener.onStateChanged(true);
        }
        setOnClickListener(new TaskFloatClickListener(this));
        ImageLoader.loadImageDefault(iconView, ResourceUtils2.resolveDrawable(R.drawable.ic_room_task_webp));
        if (task.getType() == RoomTaskBean.TYPE_WATCH) {
            // The start time is kept per roomId, so showing the same room's watch task again
            // resumes the countdown rather than restarting it.
            long startTime = SharedPrefsHelper.getLong2("key_room_task_start_time" + roomId, 0L);
            if (ChatRoomState.getInstance().isLoading() && startTime > 0) {
                // Example: reqNum 300 and a start stored 120000 ms ago give spendTime 120 and
                // countDown 180; 300 s or more marks the task complete with countDown 0.
                int spendTime = (int) (SystemClock.elapsedRealtime() - startTime) / 1000;
                if (spendTime >= task.getReqNum()) {
                    task.setStatus(RoomTaskBean.STATUS_COMPLETE);
                    countDown = 0;
                } else {
                    countDown = task.getReqNum() - spendTime;
                }
            } else {
                SharedPrefsHelper.putLong2("key_room_task_start_time" + roomId, SystemClock.elapsedRealtime());
                countDown = task.getReqNum();
            }
            handler.removeMessages(0);
            if (countDown > 0) {
                countDownView.setText(DateUtils.formatMinutesSeconds(countDown));
                handler.sendEmptyMessage(0);
            } else {
                countDownView.setText("领取");
            }
            showTipView();
        } else if (task.getType() == RoomTaskBean.TYPE_DANMU) {
            countDownView.setText("领取");
            handler.removeMessages(0);
        } else if (task.getType() == RoomTaskBean.TYPE_SEAT) {
            countDownView.setText("领取");
            handler.removeMessages(0);
            // Opens the task dialog automatically at most once per day
            if (!DateUtils.isSameDay(SharedPrefsHelper.getLong2("key_last_time_show_seat_guide" + task.getTaskId(), 0L))) {
                // performClick runs TaskFloatClickListener, which opens the dialog when the
                // context is an Activity.
                performClick();
                SharedPrefsHelper.putLong2("key_last_time_show_seat_guide" + task.getTaskId(), System.currentTimeMillis());
            }
        }
        // Saves the task as JSON under a per-room key after every showTask, including any status
        // just set.
        SharedPrefsHelper.putString3("key_room_current_task" + roomId, JsonUtils.toJson(task));
    }


    public void setOnRedPacketFloatListener(RedPacketFloatView.OnRedPacketFloatListener listener) {
        floatListener = listener;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            int tag = ((TaggedValue) arg).getCode();
            // Each 165 event counts one message whatever the task type, but only a danmu task that
            // has reached reqNum triggers a claim. The claim is retried on each further event
            // until a successful response resets the count.
            if (tag == 165) {
                if (task == null) {
                    return;
                }
                messageCount++;
                if (task.getType() == RoomTaskBean.TYPE_DANMU && messageCount >= task.getReqNum()) {
                    refreshTask();
                }
            } else if (tag == 201) {
                if (task == null) {
                    return;
                }
                if (task.getType() != RoomTaskBean.TYPE_SEAT) {
                    return;
                }
                refreshTask();
            }
        }
    }
}
