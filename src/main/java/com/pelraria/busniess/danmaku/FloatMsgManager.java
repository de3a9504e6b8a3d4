/*
 * Queues floating messages and shows them one at a time in a full-screen FloatMsgContainer added
 * to the current activity's content view. postMessage hands incoming JSON to a FloatMsgReceiveTask
 * on the main looper. tryShowNext takes the next unexpired message only when nothing else is
 * showing: no floating message, no coin rain, and no busy danmaku. It lets the danmaku queue go
 * first when the danmaku head was enqueued earlier. init must run first to build the container and
 * register listeners; release detaches the container and empties the queue. isPlacementMatch
 * checks a message's comma-separated scene codes against a given page.
 */
package com.pelraria.busniess.danmaku;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.business.image.ImageCacheManager;
import com.pelraria.busniess.banner.BannerRequest;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.pelraria.busniess.danmaku.bean.FloatMsgBean;
import com.pelraria.busniess.im.activity.ChatGroupSquareActivity;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.coinrain.CoinRainManager;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class FloatMsgManager {

    private static FloatMsgManager instance;
    /**
     * Built with the manager around this instance and registered with AppLifecycleMonitor in init.
     */
    private final AppLifecycleMonitor.ActivityPauseResumeListener lifecycleListener = new FloatMsgActivityListener(this);
    /**
     * 等待展示的飘屏消息队列
     */
    public ConcurrentLinkedQueue<FloatMsgBean> messageQueue = new ConcurrentLinkedQueue<>();
    /**
     * 是否正在展示飘屏消息
     */
    public boolean isShowing;
    /**
     * 根布局
     */
    private FloatMsgContainer container;
    /**
     * 当前展示飘屏消息的页面
     */
    public Activity currentActivity;

    /**
     * Lazily created. The second null check inside the class lock stops two threads that both saw
     * null from each building an instance.
     */
    public static FloatMsgManager getInstance() {
        if (instance == null) {
            synchronized (FloatMsgManager.class) {
                if (instance == null) {
                    instance = new FloatMsgManager();
                }
            }
        }
        return instance;
    }

    /**
     * 飘屏消息解析
     */
    FloatMsgBean parseMessage(JSONObject data) {
        FloatMsgBean messageBean = null;
        try {
            // Missing keys do not throw here: optString gives an empty string, and optLong and
            // optInt give 0. If a later step throws, the error is printed and the partly filled
            // bean is returned.
            messageBean = new FloatMsgBean();
            messageBean.setType(data.optString("type"));
            messageBean.setImage(data.optString("image"));
            messageBean.setImageMd5(data.optString("image_hash"));
            messageBean.setHeadImgUrl(data.optString("head_img"));
            messageBean.setOtherHeadImg(data.optString("other_head_img"));
            messageBean.setEnterQueueTime(System.currentTimeMillis());//消息体入队时间
            // expire_time and residence_time arrive in seconds and are stored in milliseconds. For
            // example, 30 becomes 30000. The expire value is later treated as a lifetime counted
            // from the enqueue time set just above.
            messageBean.setExpireTime(data.optLong("expire_time") * 1000L);//消息体失效时间
            messageBean.setResidence_time(data.optInt("residence_time") * 1000);//消息体动画展示时间
            messageBean.setPlacement(data.optString("placement"));//推送场景 1: 家族场2: 群聊场 3:云消息列表场 4:群聊广场场 5：飘屏直播场 6：游戏房场 7：小队群聊场

            messageBean.setFull_text(data.optString("full_text"));
            messageBean.setActivityId(data.optString("activity_id"));
            messageBean.setJump(BannerRequest.parseBanner(data.optJSONObject("jump")));
            messageBean.setContent(JsonUtils.fromJsonList(data.optString("content"), FloatMsgBean.Content.class));
            messageBean.setVersion(JsonUtils.parseValue(data.optString("ver")));
            messageBean.setChannel(JsonUtils.parseValue(data.optString("qid")));
            messageBean.setJsonStr(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * 将根布局添加到内容容器中
     */
    private void attachContainer(Activity activity) {
        // Before init there is no container, so nothing is attached.
        if (container == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The container is detached from its old parent first, because ViewGroup.addView throws if
        // the child still has a parent, for example when it was shown on an earlier activity.
        ViewParent parent = container.getParent();
        //当前根布局的父布局，不为空时，将自己脱离出
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(container);
        }
        if (content != null) {
            content.addView(container);
        }
    }

    /**
     * 从队列中拿出一条有效的消息
     */
    private FloatMsgBean pollValidMessage() {
        //判断队列是否为空
        if (messageQueue.isEmpty()) {
            return null;
        }

        FloatMsgBean message;

        // Each pass peeks at both queues before removing anything. If the danmaku head is older
        // and the danmaku view is attached, the danmaku is started and null is returned, leaving
        // the floating head queued. Expired messages dropped on earlier passes stay dropped.
        do {
            //队列取出一条，看看是否过期了
            FloatMsgBean head = messageQueue.peek();
            //拿弹幕队列第一条和飘屏队列第一条做比较，有没有和飘屏消息同时进入队列的情况
            DammakuMsgBean tempM = DanmakuManager.getInstance().getMsgQueue().peek();
            if (head != null && tempM != null && head.getEnterQueueTime() > tempM.getEnterQueueTime() && DanmakuManager.getInstance().isAttached()) {
                //当前延时发送飘屏消息，直接尝试去展示弹幕消息
                DanmakuManager.getInstance().showNext();
                return null;
            }

            message = messageQueue.poll();
            // Once expired messages have drained the queue, poll returns null and the search ends.
            if (message == null) {
                return null;
            }

            long enterQueueTime = message.getEnterQueueTime();
            long expire = message.getExpireTime();
            // A message is kept while the time since it was enqueued is at most its expire time.
            // For example, a message enqueued at 1000 with expire 30000 is valid at 31000 and
            // dropped at 31001. An expire of 0, from a missing expire_time, keeps a message only
            // within the millisecond it was enqueued.
            long enterWindowTime = System.currentTimeMillis();

            //判断是否过期了
            if (enterWindowTime - enterQueueTime <= expire) {
                //没有过期，就取用这一条
                break;
            }

            //如果有过期的话，判断是否还有下一条，没有下一条，返回null，有的话就循环再取下一条，直到这个队列为空了。
        } while (true);

        return message;
    }

    /**
     * 释放资源
     */
    public void release(Activity activity) {
        // Without init there is no container, so the queue and isShowing are left as they are.
        if (container == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.removeView(container);
        }
        isShowing = false;
        container.release();
        // Waiting messages are discarded and are not carried over to the next page.
        messageQueue.clear();
    }

    /**
     * 初始化根布局并注册监听
     */
    public void init(MainActivity view) {
        // The container is created from the MainActivity, but attachContainer later moves it into
        // whichever activity tryShowNext is given through currentActivity.
        container = new FloatMsgContainer(view);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        container.setAnimListener(new FloatMsgContainerListener(FloatMsgManager.this));
        CoinRainManager.getInstance().addDismissListener(new FloatMsgCoinRainCallback(this));
        AppLifecycleMonitor.addPauseResumeListener(lifecycleListener);
    }

    /**
     * 飘屏消息收取，在主线程解析
     */
    public void postMessage(JSONObject data) {
        // This only posts. The JSON is handled when the main looper runs the task, not during this
        // call.
        ThreadUtils2.getMainHandler().post(new FloatMsgReceiveTask(this, data));
    }

    /**
     * 判断消息推送场景是否与当前页面匹配
     */
    public boolean isPlacementMatch(Activity currentActivity,FloatMsgBean bean) {
        if(currentActivity == null){
            return false;
        }
        // Placement is a comma-separated list of scene codes, and the first code that fits the
        // page returns true. An empty placement, unknown codes or no fit give false. For example,
        // "2,5" on a LivePlayActivity fails on "2" and matches on "5". Codes are compared without
        // trimming, so " 5" matches nothing.
        String currentPlacement = bean.getPlacement();
        //缺省
        if (!TextUtils.isEmpty(currentPlacement)) {
            String[] array = currentPlacement.split(",");
            boolean isMatch = false;
            for (int i = 0; i < array.length; i++) {
                // Codes 1, 3 and 7 all require MainActivity and differ only in the static
                // currentTab value: "_FAMILY", "_Msg" and "_Main".
                switch (array[i]){
                    case "1":
                        //1: 家族场
                        //当前页面为首页且显示家族tab
                        if(currentActivity instanceof MainActivity && TextUtils.equals(MainActivity.currentTab,"_FAMILY")){
                            isMatch = true;
                        }
                        break;
                    case "2":
                        //2: 群聊场
                        //当前页面为群聊页面
                        if(currentActivity instanceof GroupChatActivity){
                            isMatch = true;
                        }
                        break;
                    case "3":
                        //3: 云消息列表场
                        //当前页面为首页且显示消息tab
                        if(currentActivity instanceof MainActivity && TextUtils.equals(MainActivity.currentTab,"_Msg")){
                            isMatch = true;
                        }
                        break;
                    case "4":
                        //4: 群聊广场场
                        //当前页面为群聊广场页面
                        if(currentActivity instanceof ChatGroupSquareActivity){
                            isMatch = true;
                        }
                        break;
                    case "5":
                        //5：飘屏直播场
                        //当前页面为直播观看或直播推流页面
                        if(currentActivity instanceof LivePlayActivity || currentActivity instanceof LivePushActivity){
                            isMatch = true;
                        }
                        break;
                    case "6":
                        //6：游戏房场
                        //当前页面为游戏页面
                        if(currentActivity instanceof ChatRoomAudioActivity){
                            isMatch = true;
                        }
                        break;
                    case "7":
                        //7：小队群聊场
                        //当前页面为首页且正在展示大厅tab
                        if(currentActivity instanceof MainActivity && TextUtils.equals(MainActivity.currentTab,"_Main")){
                            isMatch = true;
                        }
                        break;
                    case "8":
                        //8：当前页面为小队群聊页面
                        if (currentActivity instanceof GroupFamilyChatActivity) {
                            isMatch = true;
                        }
                        break;
                }
                if(isMatch){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断网络svg是否有内存缓存（目前仅支持svg）
     */
    public boolean isSvgaCached(String imageUrl) {
        //判断imageUrl是否为空
        if (!TextUtils.isEmpty(imageUrl) && SharedPrefsHelper.getBoolean2("svga_float_msg_memory_cache_onoff", false)) {
            //根据imageUrl查找内存缓存中是否有可用资源
            return ImageCacheManager.getInstance().memoryCache.contains(imageUrl);
        }
        // Reached when the URL is empty or the preference switch is off, which is its default. A
        // hit is reported only when both checks pass and the memory cache holds the URL.
        return false;
    }

    /**
     * 供外部检查并尝试展示下一条飘屏消息
     */
    public void tryShowNext() {
        // The checks run in order: init must have built the container, an activity must be set,
        // and no floating message, coin rain or busy danmaku may be showing. Any failed check
        // returns without touching either queue.
        if (container == null || currentActivity == null) {
            return;
        }
        //判断当前是否正在展示飘屏
        if (isShowing) {
            return;
        }
        //判断当前金币雨是否正在展示
        if (CoinRainManager.getInstance().isShowing()) {
            return;
        }
        //判断弹幕是否正在展示
        if (DanmakuManager.getInstance().isBusy()) {
            return;
        }
        //判断队列是否为空
        if (messageQueue.isEmpty()) {
            //判断是否有等待的弹幕
            if (DanmakuManager.getInstance().getMsgQueue().size() > 0) {
                // With no floating message waiting, the turn passes to any waiting danmaku.
                DanmakuManager.getInstance().showNext();
            }
            return;
        }

        //从队列中拿出一条有效的消息
        FloatMsgBean message = pollValidMessage();

        // A null result means every queued message had expired, or the danmaku was given priority
        // inside pollValidMessage.
        if (message == null) {
            //判断是否有等待的弹幕
            if (DanmakuManager.getInstance().getMsgQueue().size() > 0) {
                DanmakuManager.getInstance().showNext();
            }
            return;
        }
        //将根布局添加到内容容器中
        attachContainer(currentActivity);

        // isShowing is set before showMessage, so any tryShowNext call made while it runs returns
        // early. release clears the flag.
        isShowing = true;
        container.showMessage(message);
    }
}
