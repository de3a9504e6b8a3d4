/*
 * Holds one chat message for display, with its sender, timing, read and revoke state, file paths
 * and parsed JSON, and can wrap the SDK's TIMMessage and TIMElem. Operations on the stored message
 * (delete, custom int, locator match) go to the wrapped TIMMessage and fall back to false or 0
 * when none is set. As a DiffItem it is keyed by msgId and compared by sendTime. copy() gives a
 * shallow clone that shares every referenced object with the original.
 */
package com.pelraria.busniess.im.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.live.diffutils.DiffItem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 聊天消息bean
 */
public class MessageInfo implements DiffItem, Cloneable {

    private int status = 0;
    /**
     * Only one half of the isSelf() test: the invite-code comparison there can still return true
     * when this flag is false.
     */
    private boolean isSelf; //是否是本人发送
    private int unreadNum; //未读数量
    private String thumbPath; //视频首图地址
    private String extraText; //扩展文字
    private Uri uri; //图片本地uri
    private int dataSize;
    private TIMElem timElem;
    /**
     * When this is null, deleteMessage, getCustomInt and isSameMessage return false or 0 and
     * setCustomInt does nothing.
     */
    private TIMMessage timMessage;

    private Object extra; //扩展
    private JSONObject customJson; //自定义数据转化
    private JSONObject contentJson;  //自定义内容转化
    private JSONObject extJson;  //扩展内容转化

    /**
     * Each new instance gets its own random UUID, so two objects built for the same SDK message
     * differ until setMsgId overwrites one. This id is also the diff item key.
     */
    private String msgId = UUID.randomUUID().toString();
    private int elemType; //消息类型
    private String fileUrl; //文件地址
    private String senderId; //发送者用户Id
    private String senderName; //发送者用户昵称
    private long timestamp; //消息时间戳
    /**
     * Starts at 0 and is the only value getContentKey reports, so changing any other field leaves
     * the content key unchanged.
     */
    private long sendTime = 0L; //消息发送时间
    private int unreadCount; //未读消息数量

    private boolean isRead; //是否已读
    private boolean isRevoked; //是否已撤回
    private boolean isCanceled; //是否已撤销
    /**
     * Stays false unless setLocal(true) is called.
     */
    private boolean isLocal = false;

    private int retryCount;
    private int sendStatus;
    private long lastUpdateTime; //消息窗口最后变化时间
    private long msgUniqueId;
    private JSONObject reviewJson; //审核数据

    public int getElemType() {
        return elemType;
    }

    public void setElemType(int elemType) {
        this.elemType = elemType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getExtraText() {
        return extraText;
    }

    public Uri getUri() {
        return uri;
    }

    public TIMElem getTimElem() {
        return timElem;
    }

    public void setTimElem(TIMElem timElem) {
        this.timElem = timElem;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String id) {
        senderId = id;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String name) {
        senderName = name;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getStatus() {
        return status;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public JSONObject getContentJson() {
        return contentJson;
    }

    public JSONObject getCustomJson() {
        // With nothing stored, a fresh empty object is returned on every call, so puts on it are
        // lost. Once a value is set, the stored instance itself is returned and edits to it
        // persist.
        if (customJson == null) {
            return new JSONObject();
        }
        return customJson;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /**
     * Parses the string. A malformed or null string throws inside, the stack trace is printed, and
     * the previously stored customJson stays as it was.
     */
    public void setCustomJson(String customStr) {
        try {
            customJson = new JSONObject(customStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCustomJson(JSONObject customJson) {
        try {
            this.customJson = customJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContentJson(JSONObject contentJson) {
        try {
            this.contentJson = contentJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExtJson(JSONObject extJson) {
        try {
            this.extJson = extJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isSelf() {
        // True if the flag was set, or if senderId equals the logged-in account's invite code from
        // AccountManager. For example, isSelf false with senderId equal to that invite code still
        // gives true.
        return isSelf || TextUtils.equals(senderId, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isRevoked() {
        return isRevoked;
    }

    public void setRevoked(boolean revoked) {
        isRevoked = revoked;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * With no wrapped TIMMessage nothing is removed and false is returned. Otherwise the result of
     * the SDK's remove() is passed through.
     */
    public boolean deleteMessage() {
        if (timMessage == null) {
            return false;
        }
        return timMessage.remove();
    }

    /**
     * The custom int is kept on the wrapped TIMMessage, not in this object. Without a TIMMessage
     * the value is dropped here and getCustomInt reads back 0.
     */
    public void setCustomInt(int customInt) {
        if (timMessage == null) {
            return;
        }
        timMessage.setCustomInt(customInt);
    }

    public int getCustomInt() {
        if (timMessage == null) {
            return 0;
        }
        return timMessage.getCustomInt();
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    @Override
    public long getContentKey() {
        return sendTime;
    }

    @NonNull
    @Override
    public String getItemKey() {
        // Item identity for diffing is msgId: the random UUID from construction unless setMsgId
        // replaced it.
        return msgId;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setMsgUniqueId(long msgUniqueId) {
        this.msgUniqueId = msgUniqueId;
    }

    public void setReviewJson(JSONObject reviewJson) {
        this.reviewJson = reviewJson;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public JSONObject getExtJson() {
        return extJson;
    }

    /**
     * Matching is delegated to TIMMessage.checkEquals. A message without a wrapped TIMMessage
     * never matches any locator.
     */
    public boolean isSameMessage(@NonNull TIMMessageLocator locator) {
        if (timMessage == null) {
            return false;
        }
        return timMessage.checkEquals(locator);
    }

    /**
     * Shallow copy via Object.clone. Primitives and string references are copied, but the copy
     * shares the same TIMMessage, TIMElem, Uri and JSON objects, so changing those through either
     * object affects both. Returns null only if clone throws, which Object.clone does not do for a
     * class declaring Cloneable.
     */
    public MessageInfo copy() {
        try {
            return (MessageInfo) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }
}
