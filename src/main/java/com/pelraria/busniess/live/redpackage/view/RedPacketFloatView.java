/*
 * Shows the room's pending red packets as one floating entry. packets keeps the one to show at its
 * head; refresh draws the count badge and the head's countdown, and CountDownHandler ticks that
 * countdown. Packets arrive through loadPackets, addPacket or event 159, and event 158 removes
 * one. Taps go through FloatViewClickListener to grabPacket or openPacket. release undoes init's
 * registration and stops the handler.
 */
package com.pelraria.busniess.live.redpackage.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.module.live.redpacket.api.RedPacketApi;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

/**
 * 直播间红包浮层入口。展示最近一个待领/待开的红包，点击后走领取或开启逻辑。
 */
public class RedPacketFloatView extends RelativeLayout implements Observer {

    /**
     * Ordered queue: already-open or undelayed packets go to the front and later ones follow by
     * ascending open time; the head is what refresh shows and what taps act on.
     */
    LinkedList<RoomRedPacketBean> packets = new LinkedList();
    private String receiverId;
    private OnRedPacketFloatListener listener;
    private ImageView packetImage;
    TextView countDownText;
    private TextView redDotText;
    Context context;
    /**
     * Built on the main looper, so countdown ticks run on the UI thread and may touch the views.
     */
    Handler handler = new CountDownHandler(this, Looper.getMainLooper());
    int countDown;
    private int extraCount = 0;

    public RedPacketFloatView(Context context) {
        super(context);
        init(context);
    }

    public RedPacketFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        EventDispatcher.getInstance().addObserver(this);
        this.context = context;
        inflate(context, R.layout.red_packet_float_view, this);
        setVisibility(View.GONE);
        this.packetImage = (ImageView) findViewById(R.id.iv_red_packet);
        this.countDownText = (TextView) findViewById(R.id.tv_count_down);
        this.redDotText = (TextView) findViewById(R.id.tv_red_dot);
        setOnClickListener(new FloatViewClickListener(this));
    }

    /**
     * Inserts before the first packet with a strictly later open time, so equal times keep arrival
     * order. For example, open times [10, 20, 20, 30] plus a new 20 put the new packet at index 3.
     * With no later packet, it is appended.
     */
    private void insertSorted(RoomRedPacketBean redPacket) {
        for (int i = 0; i < this.packets.size(); i++) {
            if (StringUtils2.toLong2(redPacket.getOpenTime()) < StringUtils2.toLong2(this.packets.get(i).getOpenTime())) {
                this.packets.add(i, redPacket);
                return;
            }
        }
        this.packets.addLast(redPacket);
    }

    final void hide() {
        setVisibility(View.GONE);
        // Clearing all messages stops the countdown, so a hidden view stops ticking.
        this.handler.removeCallbacksAndMessages(null);
        if (this.listener != null) {
            this.listener.onStateChanged(false);
        }
    }

    final void grabPacket(RoomRedPacketBean roomRedPacketBean) {
        if (roomRedPacketBean == null) {
            return;
        }
        // Stays disabled until OpenPacketCallback re-enables it on success or error, which blocks
        // repeat taps during the request.
        setClickable(false);
        RedPacketApi.fetchRedPacket(
                roomRedPacketBean.getRedpacketId(),
                new OpenPacketCallback(this, roomRedPacketBean));
    }

    final void refresh() {
        if (this.packets.size() > 0) {
            setVisibility(View.VISIBLE);
            // The badge shows queued packets plus extraCount; for example, 2 packets with the
            // extra flag set show 3.
            this.redDotText.setText("" + (this.packets.size() + this.extraCount));
            ImageLoader.loadImageDefault(this.packetImage, ResourceUtils2.getDrawableUrl(R.drawable.ic_room_red_packet_webp));
            RoomRedPacketBean packet = this.packets.getFirst();
            long elapsed = System.currentTimeMillis() - packet.getLocalInsertTime();
            // Server open time minus server now time gives the milliseconds left at receipt, and
            // subtracting the local time since insertion accounts for the packet's age. For
            // example, openTime 100000, nowTime 40000 and 15000 ms elapsed give (60000 - 15000) /
            // 1000 = 45 seconds.
            this.countDown = (int) ((StringUtils2.toLong2(packet.getOpenTime()) - StringUtils2.toLong2(packet.getNowTime()) - elapsed) / 1000);
            if (this.countDown <= 0) {
                this.countDown = 0;
                this.countDownText.setVisibility(View.GONE);
            } else {
                this.countDownText.setVisibility(View.VISIBLE);
                this.countDownText.setText(DateUtils.formatMinutesSeconds(this.countDown));
                this.handler.removeMessages(0);
                // Sends the first tick at once; the handler redraws the same value, then
                // decrements and reposts every second.
                this.handler.sendEmptyMessage(0);
            }
            if (this.listener != null) {
                this.listener.onStateChanged(true);
                return;
            }
            return;
        }
        this.redDotText.setText("");
        hide();
    }

    final void openPacket(RoomRedPacketBean roomRedPacketBean) {
        if (roomRedPacketBean == null) {
            return;
        }
        setClickable(false);
        RedPacketApi.openTreasureBox(roomRedPacketBean.getRedpacketId(), new ReceivePacketCallback(this, roomRedPacketBean));
    }

    public void addPacket(RoomRedPacketBean roomRedPacketBean) {
        if (roomRedPacketBean == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        // A packet already open by server time, or with no positive delay, jumps to the front to
        // be shown first; otherwise it is placed by open time.
        if (StringUtils2.toLong2(roomRedPacketBean.getOpenTime()) <= StringUtils2.toLong2(roomRedPacketBean.getNowTime())
                || StringUtils2.toFloat(roomRedPacketBean.getDelay()) <= 0.0f) {
            this.packets.addFirst(roomRedPacketBean);
        } else {
            insertSorted(roomRedPacketBean);
        }
        refresh();
    }

    public void loadPackets(String receiverId) {
        this.receiverId = receiverId;
        RedPacketApi.fetchReceivedList(receiverId, new PacketListCallback(this));
    }

    public void setExtraCount(boolean extra) {
        this.extraCount = extra ? 1 : 0;
        this.redDotText.setText("" + (this.packets.size() + this.extraCount));
    }

    public boolean hasPackets() {
        return this.packets.size() > 0;
    }

    public void release() {
        ImageLoader.loadResourceImage(this.packetImage, R.drawable.trans_1px);
        this.handler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().deleteObserver(this);
    }

    public void removePacket(String redpacketId) {
        if (TextUtils.isEmpty(redpacketId) || this.packets.size() <= 0) {
            return;
        }
        // Removes only the first packet with a matching id, then refreshes; if nothing matches,
        // the view is left untouched.
        for (int i = 0; i < this.packets.size(); i++) {
            if (TextUtils.equals(redpacketId, this.packets.get(i).getRedpacketId())) {
                this.packets.remove(i);
                refresh();
                return;
            }
        }
    }

    public void setOnRedPacketFloatListener(OnRedPacketFloatListener onRedPacketFloatListener) {
        this.listener = onRedPacketFloatListener;
    }

    @Override
    public void update(Observable observable, Object obj) {
        if (!(obj instanceof TaggedValue)) return;
        TaggedValue taggedValue = (TaggedValue) obj;
        // 158：按红包 id 移除；159：新增红包（仅限当前接收者）
        int code = taggedValue.getCode();
        // The tag is cast without a type check, so code 158 must carry a String id, as
        // ReceivePacketCallback sends, and code 159 a RoomRedPacketBean.
        if (code == 158) {
            removePacket((String) taggedValue.getTag());
        } else if (code == 159) {
            RoomRedPacketBean item = (RoomRedPacketBean) taggedValue.getTag();
            // Only packets whose receiver equals the id last passed to loadPackets are added.
            if (item != null && TextUtils.equals(item.getReceiver(), this.receiverId)) {
                addPacket(item);
            }
        }
    }

    public interface OnRedPacketFloatListener {
        void onStateChanged(boolean visible);
    }
}
