/*
 * Holds one app-wide queue of danmaku messages and the single overlay layout that shows them. JSON
 * handed to enqueue is moved to the main thread, parsed, filtered by type and queued. showNext
 * then takes the oldest unexpired message, but only while the layout is attached and idle and
 * neither coin rain nor a float message is on screen. showNext sets the busy flag when a message
 * starts; the layout's finish listener clears it and calls showNext again. Until attachToMain
 * creates the layout, messages can be queued but none is shown.
 */
package com.pelraria.busniess.danmaku;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.business.app.base.AppLifecycleMonitor.ActivityPauseResumeListener;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.pelraria.busniess.danmaku.bean.FloatMsgBean;
import com.pelraria.busniess.im.activity.ChatGroupSquareActivity;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.coinrain.CoinRainManager;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * 弹幕消息管理
 */
public class DanmakuManager {
    private static DanmakuManager instance;

    // 弹幕消息队列
    final ConcurrentLinkedQueue<DammakuMsgBean> msgQueue = new ConcurrentLinkedQueue<>();
    private DanmakuMsgLayout layout;
    private boolean attached = false;

    // 是否正在显示
    boolean busy;

    /**
     * Registered with the app lifecycle monitor in attachToMain, so the layer follows danmaku
     * pages as they pause and resume.
     */
    final private ActivityPauseResumeListener lifecycleCallback = new ActivityLifecycleCallback(this);

    /**
     * Created lazily on first call; the second null check inside the lock stops two threads that
     * both saw null from each building a manager.
     */
    public static DanmakuManager getInstance() {
        if (instance == null) {
            synchronized (DanmakuManager.class) {
                if (instance == null) {
                    instance = new DanmakuManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads type, msg and expireTime from the top level and the rest from the nested params
     * object. Any exception is printed, and the bean comes back with whatever fields were set
     * before it; null is returned only if the constructor throws.
     */
    DammakuMsgBean parseMsg(JSONObject msg) {
        DammakuMsgBean bean = null;
        try {
            bean = new DammakuMsgBean();
            bean.setMsgType(msg.optString("type"));
            bean.setMsg(msg.optString("msg"));
            bean.setEnterQueueTime(System.currentTimeMillis());
            // expireTime arrives in seconds and is stored in milliseconds: 15 becomes 15000,
            // counted from the enqueue time set just above.
            bean.setExpireTime(msg.optLong("expireTime") * 1000);
            JSONObject params = msg.optJSONObject("params");
            bean.setConfessionMsg(params.optString("confessionMsg"));
            bean.setHeadImgUrl(params.optString("headImgUrl"));
            bean.setConfessionUserHeadImgUrl(params.optString("confessionUserHeadImgUrl"));
            bean.setNickName(params.optString("nickName"));
            bean.setAccid(params.optString("accid"));
            bean.setTargetAccid(params.optString("targetAccid"));
            bean.setTargetNickName(params.optString("targetNickName"));
            bean.setAnonym(params.optString("anonym"));
            bean.setGiftName(params.optString("giftName"));
            bean.setGiftNum(params.optString("giftNum"));
            bean.setFromNickname(params.optString("fromNickname"));
            bean.setToNickname(params.optString("toNickname"));
            bean.setDnum(params.optString("dnum"));
            bean.setCoinNum(params.optString("coinNum"));
            bean.setActivityName(params.optString("activityName"));
            bean.setBarrageSwitch(params.optString("barrageSwitch"));
            bean.setTargetBarrageSwitch(params.optString("targetBarrageSwitch"));
            bean.setTdesc(params.optString("tdesc"));
            bean.setActivityUrl(params.optString("activityUrl"));
            bean.setScrollHeightType(params.optInt("scrollHeightType"));
            bean.setRedPacketCoinNum(params.optString("redPacketCoinNum"));
            bean.setSource(params.optString("source"));
            bean.setLiveId(params.optString("liveId"));
            bean.setGroupId(params.optString("groupId"));
            bean.setGroupName(params.optString("groupName"));
            int sh;
            // With scrollHeightType 1, scrollHeight is in dp and is converted to pixels; with any
            // other type, the value is used as pixels.
            if (bean.getScrollHeightType() == 1) {
                sh = DensityUtils.dpIntToPx(params.optInt("scrollHeight"));
            } else {
                sh = params.optInt("scrollHeight");
            }
            bean.setScrollHeight(sh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * The six page types that can host the danmaku layer; the lifecycle callback checks this
     * before moving the layer on pause or resume.
     */
    final boolean isDanmakuPage(Activity activity) {
        return activity instanceof ChatGroupSquareActivity
                || activity instanceof GroupChatActivity
                || activity instanceof GroupFamilyChatActivity
                || activity instanceof ChatRoomAudioActivity
                || activity instanceof LivePlayActivity
                || activity instanceof LivePushActivity;
    }

    /**
     * Returns the oldest message that has not expired and drops expired ones along the way. It
     * returns null when the queue runs out or when a float message must go first.
     */
    private DammakuMsgBean pollValidBean() {
        DammakuMsgBean bean = null;
        while (!msgQueue.isEmpty()) {
            // 如果浮标消息先入队且可在当前页面显示，让给浮标
            DammakuMsgBean peek = msgQueue.peek();
            Activity top = ActivityStack.top();
            FloatMsgBean feeder = FloatMsgManager.getInstance().messageQueue.peek();
            // When the float queue's head arrived earlier than the danmaku head and fits the
            // current page, the float message is shown instead. The danmaku head is not polled, so
            // it stays queued for a later turn.
            if (peek != null && feeder != null && peek.getEnterQueueTime() > feeder.getEnterQueueTime()) {
                if (FloatMsgManager.getInstance().isPlacementMatch(top, feeder)) {
                    FloatMsgManager.getInstance().tryShowNext();
                    return null;
                }
            }
            bean = msgQueue.poll();
            if (bean == null) {
                return null;
            }
            // Example: a message enqueued at 1000 ms with a 15000 ms expiry is kept until 16000
            // ms. Polled at 16001 ms, it is dropped, and the loop tries the next one.
            long time = bean.getEnterQueueTime();
            // 判断是否过期
            if (System.currentTimeMillis() - time > bean.getExpireTime()) {
                // 消息过期，继续查找下一个
                bean = null;
                continue;
            }
            break;
        }
        return bean;
    }

    /**
     * The attached flag is cleared only when the page's content root is found; the layout object
     * itself is kept for the next page.
     */
    public void removeFromActivity(Activity context) {
        if (layout == null) {
            return;
        }
        ViewGroup activityRoot = context.findViewById(android.R.id.content);
        if (activityRoot != null) {
            activityRoot.removeView(layout);
            attached = false;
        }
    }

    /**
     * 使用MainActivity创建弹幕布局并注册监听
     */
    public void attachToMain(MainActivity context) {
        // The layout is built once with the main activity's context and reused by every page it is
        // later attached to.
        layout = new DanmakuMsgLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setAnimListener(new LayoutIdleListener(this));
        // When coin rain is dismissed the manager retries, because showNext refuses to start while
        // coin rain is showing.
        CoinRainManager.getInstance().addDismissListener(new RefreshListener(this));
        // 监听
        AppLifecycleMonitor.addPauseResumeListener(lifecycleCallback);
    }

    /**
     * 入队
     */
    public void enqueue(JSONObject msg) {
        // Parsing, queueing and the showNext this triggers all run on the main thread, whichever
        // thread calls enqueue.
        ThreadUtils2.getMainHandler().post(new ParseMsgTask(this, msg));
    }

    public ConcurrentLinkedQueue<DammakuMsgBean> getMsgQueue() {
        return msgQueue;
    }

    /**
     * 附加到当前Activity
     */
    public void attachToActivity(Activity activity) {
        if (layout == null) {
            return;
        }
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        // The layout is detached from any earlier parent first, because adding a view that still
        // has a parent throws.
        ViewGroup activityRoot = activity.findViewById(android.R.id.content);
        // 原位置
        ViewParent cvp = layout.getParent();
        // 删除原父视图
        if (cvp instanceof ViewGroup) {
            ((ViewGroup) cvp).removeView(layout);
        }
        // 添加到新父视图
        if (activityRoot != null) {
            activityRoot.addView(layout);
            attached = true;
        }
        // A message already running is redrawn in the new page; otherwise, arriving on a page is a
        // chance to start the next queued message.
        if (busy) {
            // 正在显示，刷新当前弹幕
            layout.updateItems();
        } else {
            // 空闲状态，尝试显示下一条
            showNext();
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isAttached() {
        return attached;
    }

    public void showNext() {
        if (!attached || busy) {
            // 未附加到页面或者处于显示状态，则直接忽略
            return;
        }
        if (CoinRainManager.getInstance().isShowing()) {
            // 金币雨显示中，暂不显示
            return;
        }
        // With no danmaku waiting, the turn passes to a queued float message instead.
        if ((layout != null && !msgQueue.isEmpty())) {
            // 浮标高于弹幕
            if (FloatMsgManager.getInstance().isShowing) {
                return;
            }
            // Null means the queue held only expired messages or a float message was given the
            // turn; either way a waiting float message is tried.
            DammakuMsgBean bean = pollValidBean();
            if (bean == null) {
                if (layout != null && FloatMsgManager.getInstance().messageQueue.size() > 0) {
                    FloatMsgManager.getInstance().tryShowNext();
                }
                return;
            }
            // busy is set before showing, so further calls return at once until the layout's
            // finish listener clears it.
            busy = true;
            layout.showMessage(bean);
        } else if (layout != null && FloatMsgManager.getInstance().messageQueue.size() > 0) {
            FloatMsgManager.getInstance().tryShowNext();
        }
    }
}
