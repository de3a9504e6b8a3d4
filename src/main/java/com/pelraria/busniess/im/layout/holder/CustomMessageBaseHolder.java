/*
 * Provides the common base for chat-list rows and the factory that turns an adapter view type into
 * a concrete holder. Each holder keeps the adapter and the click and long-click listeners passed
 * in through setters, plus the message last given to setMessage, and subclasses implement bind.
 * ViewHolderFactory inflates the layout for the view type and gives the adapter to every holder it
 * creates except the -99 header. reportExposure and reportClick turn the current message into a
 * LogBaseEntity and add it to, or remove it from, the ScreenLogManager instance for the chosen
 * point type.
 */
package com.pelraria.busniess.im.layout.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.layout.message.CustomMessageLayoutUI;
import com.pelraria.busniess.im.layout.message.CustomMessageListAdapter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.busniess.screenlog.LogConstants;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public abstract class CustomMessageBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Set through setMessage. The report methods do nothing while it is null, and buildLogEntity
     * relies on that check.
     */
    public MessageInfo message;

    /**
     * 界面配置
     */
    public CustomMessageLayoutUI.UiConfig layoutUi = CustomMessageLayoutUI.UiConfig.getInstance();
    protected View rootView;
    protected Context context;
    /**
     * 列表适配器
     */
    public CustomMessageListAdapter adapter;

    /**
     * 消息内容点击事件监听器
     */
    protected CustomMessageLayout.OnItemClickListener clickListener;

    /**
     * 长按消息事件监听器
     */
    protected CustomMessageLayout.OnItemLongClickListener eventListener;


    public CustomMessageBaseHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        context = itemView.getContext();
    }

    /**
     * 设置列表适配器
     *
     * @param adapter 列表适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Any adapter other than a CustomMessageListAdapter fails this cast with a
        // ClassCastException; null passes through.
        this.adapter = (CustomMessageListAdapter) adapter;
    }

    /**
     * 设置长按消息事件监听
     *
     * @param listener 监听器
     */
    public void setEventListener(CustomMessageLayout.OnItemLongClickListener listener) {
        eventListener = listener;
    }

    /**
     * 设置点击消息事件监听
     *
     * @param listener 监听器
     */
    public void setClickListener(CustomMessageLayout.OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * 填充当前ViewHolder的数据
     *
     * @param msg      消息
     * @param position 位置
     */
    public abstract void bind(MessageInfo msg, final int position);

    /**
     * 设置当前需要展示的数据
     *
     * @param msg 数据模型父类实例
     */
    public void setMessage(MessageInfo msg) {
        message = msg;
    }

    public static class ViewHolderFactory {
        /**
         * Branch order matters. -99 and -100 return at once. Each following independent if may
         * assign a holder built on the empty item layout, and the card else-if chain after them
         * can replace it, so the last match wins. Examples: 300 ends as a tips holder, and 2049
         * goes from tips to the CP holder. 2086 goes from tips to CustomSakuraGiftHolder on the
         * card layout. A type below 0x100 that matches nothing, such as 16, returns null.
         */
        public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, RecyclerView.Adapter adapter, int viewType) {
            CustomMessageBaseHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The plain header holder is returned without an adapter, unlike the -100 header card.
            if (viewType == -99) {
                View view = inflater.inflate(R.layout.message_adapter_content_header, parent, false);
                CustomMessageHeaderHolder headHolder = new CustomMessageHeaderHolder(view);
                return headHolder;
            } else if (viewType == -100) {
                View view = inflater.inflate(R.layout.message_adapter_header_card, parent, false);
                holder = new CustomMessageHeaderCardHolder(view);
                holder.setAdapter(adapter);
                return holder;
            }
            // 0x100 is 256, so every type from 256 up, including each 20xx type below, starts here
            // before any later branch can replace it.
            if (viewType >= 0x100) {//提示类消息
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomMessageTipsHolder(view);
            }
            if (viewType == 2049) {//CP自定义
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomMessageCpHolder(view);
            }
            if (viewType == 2051) {//礼物自定义
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomMessageGiftHolder(view);
            }
            if (viewType == 2050) {//礼物自定义
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomMessageFlowerHolder(view);
            }
            if (viewType == 2085) {//陪玩状态变更
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomPlayOrderStatusHolder(view);
            }
            if (viewType == 2088) {//解锁亲密关系
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomMessageIntimacyUnlockVideoHolder(view);
            }
            if (viewType == 2089) {//双方任务
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomMessagePupilTaskHolder(view);
            }
            if (viewType == 2098) {//爱情故事更新
                View view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new CustomMessageLoveStoryHolder(view);
            }

            //卡片模型
            View view = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
            if (viewType == 0) {//文本消息
                holder = new CustomMessageTextHolder(view);
            } else if (viewType == 32 || viewType == 64 || viewType == 112) {//图片消息
                holder = new CustomMessageImageHolder(view);
            } else if (viewType == 48) {//语音消息
                holder = new CustomMessageAudioHolder(view);
            } else if (viewType == 80) {//文件消息
                holder = new CustomMessageFileHolder(view);
            } else if (viewType == 128) {//自定义消息
                holder = new MessageCustomHolder(view);
            } else if (viewType == 2086) {//樱花礼物
                holder = new CustomSakuraGiftHolder(view);
            } else if (viewType == 2055) {//一起一起送礼物
                holder = new CustomMessageGroupGiftHolder(view);
            } else if (viewType == 2072) {//家族房间通知
                holder = new CustomMessageFamilyChatCreatedHolder(view);
            } else if (viewType == 2087) {
                holder = new CustomMessageFamilyVideoCreatedHolder(view);
            } else if (viewType == 2097) {
                holder = new CustomMessageFamilyCardHolder(view);
            } else if (viewType == 2096) {//双方任务card
                holder = new CustomMessagePupilTaskCardHolder(view);
            } else if (viewType == 2066) {//一起一起送盲盒礼物
                holder = new CustomMessageGroupBlindBoxGiftHolder(view);
            } else if (viewType == 2067) {//一起一起送单人盲盒礼物
                holder = new CustomMessageGroupSingleBlindBoxGiftHolder(view);
            } else if (viewType == 2065) {//私聊单人盲盒礼物
                holder = new CustomMessageBlindBoxSingleGiftHolder(view);
            } else if (viewType == 2068) {//红包消息
                holder = new CustomMessageRedPackageHolder(view);
            } else if (viewType == 2069) {//家族转让
                holder = new CustomMessageFamilyTransferHolder(view);

            } else if (viewType == 2070) {//空投消息
                holder = new CustomMessageAirdropsHolder(view);
            } else if (viewType == 2071) {
                holder = new CustomQtChamberlainHolder(view);
            } else if (viewType == 2073) {//摇一摇
                holder = new CustomMessageShakeGameHolder(view);
            } else if (viewType == 2081) {//直播房分享消息
                holder = new CustomMessageLiveRoomShareHolder(view);
            } else if (viewType == 2082) {//真心话
                holder = new CustomMessageTrueWordHolder(view);
            } else if (viewType == 2083) {//动态评论
                holder = new CustomDynCommentTextHolder(view);
            } else if (viewType == 2084) {//陪玩订单
                holder = new CustomPlayGameOrderHolder(view);
            } else if (viewType == 2099) {
                // Types 2099 and 2100 share one holder class.
                holder = new CustomMessageTaskInviteHolder(view);
            } else if (viewType == 2100) {
                holder = new CustomMessageTaskInviteHolder(view);
            } else if (viewType == 2101) {
                holder = new CustomMessageSelfIntroductionHolder(view);
            } else if (viewType == 2056) {
                holder = new CustomMessageGroupManyGiftHolder(view);
            } else if (viewType == 2053) {
                holder = new CustomActivitySecretaryHolder(view);
            } else if (viewType == 2052) {
                holder = new CustomActivityRichTextHolder(view);
            } else if (viewType == 2054) {
                holder = new CustomShareActivityRichTextHolder(view);
            } else if (viewType == 2057) {
                holder = new CustomMessageFamilyInviteHolder(view);
            } else if (viewType == 2080) {
                holder = new CustomMessageShakeGameResultHolder(view);
            } else if (viewType == 2064) {
                holder = new CustomMessageAtHolder(view);
            }
            // A null holder means no branch matched, and it is returned as is.
            if (holder != null) {
                holder.setAdapter(adapter);
            }
            return holder;
        }
    }

    /**
     * Does nothing by default; subclasses may override it for cleanup when a row is recycled.
     */
    public void onRecycle() {

    }

    /**
     * Requires a non-null message, which both callers check. The message id fills both the entity
     * id and accid, and the batch index, page number and response attribute are fixed values.
     * biz_id is read from the custom element's JSON. Any failure there, such as a non-custom
     * element or bad JSON, is swallowed and setRespbatchid is never called.
     */
    private LogBaseEntity buildLogEntity(String pointIdType) {
        LogBaseEntity logBaseEntity = new LogBaseEntity();
        logBaseEntity.setId(message.getMsgId());
        logBaseEntity.setBatchidx("0");
        logBaseEntity.setBatchpgnum("1");
        logBaseEntity.setRespattr("");
        logBaseEntity.setPointIdType(pointIdType);
        logBaseEntity.setAccid(message.getMsgId());
        try {
            TIMCustomElem elem = (TIMCustomElem) message.getTimElem();
            String data = new String(elem.getData());
            JSONObject jsonObject = new JSONObject(data);
            String bizId = jsonObject.optString("biz_id");
            logBaseEntity.setRespbatchid(bizId);
        } catch (Exception e) {
        }
        return logBaseEntity;
    }

    /**
     * keyTwo takes priority: when it is non-empty the point type is msg_10011, whatever keyThree
     * holds. With only keyThree set the type is msg_10012, and with both empty nothing is
     * reported. The entity is added to the manager instance for that point type.
     */
    public void reportExposure() {
        if (message != null) {
            String pointIdType;
            if (!TextUtils.isEmpty(LogConstants.keyTwo)) {
                pointIdType = "msg_10011";
            } else if (!TextUtils.isEmpty(LogConstants.keyThree)) {
                pointIdType = "msg_10012";
            } else {
                return;
            }
            LogBaseEntity logBaseEntity = buildLogEntity(pointIdType);
            ScreenLogManager.getInstance(pointIdType).addEntity(logBaseEntity);
        }
    }

    /**
     * Picks the point type the same way as reportExposure. It then removes a newly built entity
     * for the current message from that manager instance instead of adding one.
     */
    public void reportClick() {
        if (message != null) {
            String pointIdType;
            if (!TextUtils.isEmpty(LogConstants.keyTwo)) {
                pointIdType = "msg_10011";
            } else if (!TextUtils.isEmpty(LogConstants.keyThree)) {
                pointIdType = "msg_10012";
            } else {
                return;
            }
            LogBaseEntity logBaseEntity = buildLogEntity(pointIdType);
            ScreenLogManager.getInstance(pointIdType).removeEntity(logBaseEntity);
        }
    }
}
