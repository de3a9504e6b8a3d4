/*
 * Inflates a layout holding a red-packet float and a task float and forwards calls to them. The
 * two bind methods attach a listener wrapping this view and then start loading. startTaskFloat and
 * stopTaskFloat toggle the task float's observing, and resetFloats releases both.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView;
import com.pelraria.busniess.live.task.view.TaskFloatView;
import com.xyz.qingtian.R;

/**
 *    @description  礼物红包浮层View
 */
public class CommonPacketFloatView extends RelativeLayout {

    private Context context;
    // 任务挂件
    TaskFloatView taskFloatView;
    // 红包挂件
    RedPacketFloatView redPacketFloatView;


    public CommonPacketFloatView(Context context) {
        this(context, null);
    }

    public CommonPacketFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPacketFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Every constructor chains here, so both child fields are set before any public method can
        // be called.
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.common_packet_float_view, this);
        redPacketFloatView = (RedPacketFloatView) findViewById(R.id.red_packet_float);
        taskFloatView = (TaskFloatView) findViewById(R.id.task_float);
    }

    public void resetFloats(){
        redPacketFloatView.release();
        taskFloatView.release();
    }

    public void bindTaskInfo(LiveInfo liveInfo) {
        // The listener is attached before loadTask so it is in place for whatever the load
        // reports.
        taskFloatView.setOnRedPacketFloatListener(new PacketFloatHideListener(this));
        taskFloatView.loadTask(liveInfo);
    }

    public void bindRedPacketInfo(String id) {
        redPacketFloatView.setOnRedPacketFloatListener(new PacketFloatVisibilityListener(this));
        redPacketFloatView.loadPackets(id);
    }

    public void stopTaskFloat(){
        taskFloatView.stopObserving();
    }

    public void startTaskFloat(){
        taskFloatView.startObserving();
    }
}
