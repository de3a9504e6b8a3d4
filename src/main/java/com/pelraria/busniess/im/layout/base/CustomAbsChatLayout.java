/*
 * Adds message sending and list behaviour on top of the chat layout views. sendMessage hands a
 * message to the chat manager with a DataProviderCallback. dispatchMessage sends group messages
 * through a server text check and one-to-one messages through an optional background upload before
 * prepareAndSend reports them through MessageReporter. initDefault must run first, because it
 * creates the adapter and binds the title, input and list listeners. exitChat, which also runs on
 * detach, removes pending title work and stops video playback.
 */
package com.pelraria.busniess.im.layout.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.im.layout.contract.ChatDataProvider;
import com.pelraria.busniess.im.layout.contract.ChatLayoutContract;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.message.CustomMessageListAdapter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.im.utils.ImConfig;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.busniess.screenlog.LogConstants;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.chat.message.MessageReporter;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.community.dialog.VerifyTipsDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

public abstract class CustomAbsChatLayout extends CustomChatLayoutUI  implements ChatLayoutContract {
    /**
     * Assigned only by initDefault, and only when the message layout has no adapter yet; otherwise
     * it stays null and setDataProvider skips it.
     */
    protected CustomMessageListAdapter messageAdapter;
    /**
     * The typing fields are package-visible so the helper listener classes in this package can
     * read and update them.
     */
    boolean typing;
    private DataProvider.StateListener typingListener = new TypingStateListener(this);
    TypingCallback typingCallback;
    AnimationDrawable typingAnimation;
    /**
     * exitChat removes this task from the title text's queue, so a pending run is dropped when the
     * chat exits.
     */
    Runnable pendingHideTask = null;

    public CustomAbsChatLayout(Context context) {
        super(context);
    }

    public CustomAbsChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAbsChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stamps the TIM message's custom int and string with type and action, then saves it into the
     * chat manager's list. With doSave it also writes the message into the SDK store of the
     * current conversation, which is a group or C2C conversation as the chat manager reports. The
     * last row is then refreshed. Any exception is only printed, so a failure part-way silently
     * skips the later steps.
     */
    private void sendCustomMessage(MessageInfo message, int type, String action, boolean doSave) {
        try {
            // 设置自定义类型
            message.getTimMessage().setCustomInt(type);
            // 设置自定义数据
            message.getTimMessage().setCustomStr(action);
            // 聊天界面更新消息
            getChatManager().saveLocalMessage(message);

            // 本地插入消息，使用前需初始化conversation
            if (doSave) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(
                        getChatManager().isGroupChat() ? TIMConversationType.Group : TIMConversationType.C2C,
                        getChatInfo().getId());
                conversation.saveMessage(message.getTimMessage(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), true);
            }
            notifyLastItemChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有输入框，检查文本
     * @param info 消息Bean
     */
    private void sendMessageWithInput(MessageInfo info, boolean append) {
        // The check gets 1 when the top-message box is checked and 0 otherwise, and text type 8 in
        // special chats in place of the input's own type; CheckResultCallback receives the verdict
        // together with the message.
        String groupId = getChatInfo().getId();
        GroupApi.checkForbiddenText(groupId, getInputLayout().isTopMsgChecked()?1:0, getChatManager().isSpecialChat() ? 8 : getInputLayout().getTextType(),
                new CheckResultCallback(this, info, append, groupId));
    }

    /**
     * Builds the MessageParams for reporting from the push category, the peer's id, account and
     * sex, the input's anchor-room fields, and the last message of the C2C conversation with this
     * id. MessageReporter then reports the message, and SendStatusCallback receives the outcome
     * along with the same ids, push type and doSave.
     */
    final void prepareAndSend(MessageInfo message, boolean doSave) {
        String groupId = getChatInfo().getId();
        String accId = getChatInfo().getAccId();
        int otherSex = getChatInfo().getGender();
        int pushType = MessageSender.getPushCategory(groupId, getChatManager().isGroupChat());
        MessageParams mParams = new MessageParams();
        mParams.setMessageType(pushType);
        mParams.setToInviteCode(groupId);
        mParams.setToAccId(accId);
        mParams.setOtherSex(otherSex);
        mParams.setAnchorEnterAudioRoom(getInputLayout().isAnchorEnterAudioRoom());
        mParams.setAnchorAccId(getInputLayout().getAnchorAccId());
        // When there is no conversation, or it has no last message, the last-message fields are
        // left unset.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, groupId);
        TIMMessage lastMsg = null;
        if (conversation != null) {
            lastMsg = conversation.getLastMsg();
        }
        if (lastMsg != null) {
            // A last message from self is reported under the account id; otherwise it is reported
            // under the peer's accId.
            mParams.setLastAccId(lastMsg.isSelf() ? XMParams.getAccountId() : accId);
            mParams.setLastMId(lastMsg.getMsgId());
            mParams.setLastMTime(String.valueOf(lastMsg.timestamp()));
        }
        MessageReporter.reportIfValid(message, mParams, new SendStatusCallback(this, accId, message, groupId, pushType, doSave));
    }

    /**
     * 群聊先检查文本；单聊中类型为32且需上传的消息先在后台上传，其余直接发送
     */
    final void dispatchMessage(MessageInfo message, boolean doSave) {
        if (getChatManager().isGroupChat()) {
            sendMessageWithInput(message, doSave);
        } else {
            String accId = getChatInfo().getAccId();
            String groupId = getChatInfo().getId();
            // For one-to-one chats prepareMessage runs before any upload or send, using the
            // caller's doSave.
            getChatManager().prepareMessage(message, doSave);
            // A status-32 message with a blank file URL stops here, so nothing is sent.
            if (message.getStatus() == 32) {
                String dataPath = message.getFileUrl();
                if (StringUtils2.isBlank(dataPath)) {
                    return;
                }
                // The message goes to a background ImageSendTask unless doSave is set and the
                // thumb path is non-blank and starts with https. For example, doSave false always
                // uploads, while doSave true with an https thumb falls through to a direct send.
                if (!doSave || StringUtils2.isBlank(message.getThumbPath()) || !message.getThumbPath().startsWith("https")) {
                    ThreadPools.execute(new ImageSendTask(this, dataPath, message, doSave, accId, groupId));
                    return;
                }
                doSave = true;
            }
            prepareAndSend(message, doSave);
        }
    }

    /**
     * Attaches pop-menu actions, load-more, empty-space taps, item touches and voice input to
     * helper classes that each hold this layout.
     */
    private void bindMessageListeners() {
        getMessageLayout().setPopActionClickListener(new MessageActionListener(this));
        getMessageLayout().setLoadMoreMessageHandler(new RefreshListener(this));
        getMessageLayout().setEmptySpaceClickListener(new InputHideListener(this));
        getMessageLayout().addOnItemTouchListener(new ChatTouchListener(this));
        getInputLayout().setChatInputHandler(new VoiceRecordCallback(this));
    }

    /**
     * A send failed: the message shows the failed state with the code and text of the failure.
     * From a worker thread (onWorker) the change is posted to the main thread.
     */
    final void sendMessageCallback(final MessageInfo message, final int code, final String desc, boolean onWorker) {
        Runnable failure = new Runnable() {
            @Override
            public void run() {
                // A null message is ignored. A message without a TIM message still gets status 3,
                // only without the code and text.
                if (message == null) {
                    return;
                }
                if (message.getTimMessage() != null) {
                    message.getTimMessage().setCustomInt(code);
                    message.getTimMessage().setCustomStr(desc);
                }
                getChatManager().updateMessageStatus(message, 3);
            }
        };
        if (onWorker) {
            // View.post queues the update on the UI thread, so the chat manager is never changed
            // from the worker.
            post(failure);
        } else {
            failure.run();
        }
    }

    final void showRechargeDialog() {
        // The view's context must be an Activity, or the cast throws; when that activity is gone,
        // no dialog is shown.
        if (ActivityUtils.isActivityGone((Activity) getContext())) {
            return;
        }
        VerifyTipsDialog dialog = new VerifyTipsDialog(getContext(), 2);
        dialog.show();
    }

    /**
     * 添加一条消息
     *
     * @param position 消息位置
     * @param message  消息实体
     */
    protected void addMessage(int position, MessageInfo message) {
        getChatManager().insertMessage(position, message);
    }

    /**
     * 添加一条消息，可以指定发送状态和是否存储到本地
     *
     * @param position 消息位置
     * @param message 消息实体
     * @param progress 消息状态：如发送中，发送成功，发送失败
     * @param save 是否存储在本地
     */
    protected void addMessageAt(int position, MessageInfo message, int progress, boolean save) {
        getChatManager().insertMessageAt(position, message, progress, save);
    }

    /**
     * 发送一条消息
     *
     * @param message 消息Bean
     */
    public void sendMessage(MessageInfo message) {
        sendMessageWithCallback(message, null, null);
    }

    public void sendMessageWithCallback(MessageInfo message, String action, SendCallback cb) {
        // ImConfig.useLegacySend chooses sendMessageAlt over sendMessage. Both get a
        // DataProviderCallback that carries the message, the action and the callback.
        if (ImConfig.useLegacySend) {
            getChatManager().sendMessageAlt(message, new DataProviderCallback(this, message, action, cb));
        } else {
            getChatManager().sendMessage(message, new DataProviderCallback(this ,  message, action, cb));
        }
    }

    /**
     * 退出聊天时清理
     */
    public void exitChat() {
        // 移除标题栏上待执行的任务
        getTitleBar().getTitleText().removeCallbacks(pendingHideTask);
        // 停止并释放视频播放
        VideoPlayerManager.getInstance().stopAll();
        VideoPlayerManager.getInstance().release();
        // sendMode is static and shared by all input layouts, so exiting one chat resets it to 302
        // for the next.
        CustomInputLayout.sendMode = 302;
    }

    /**
     * 初始化标题栏、输入框和消息列表
     */
    public void initDefault() {
        getTitleBar().setLeftBtnOnClickListener(new TitleBackListener(this));
        getInputLayout().setMessageHandler(new SendMessageListener(this));
        getInputLayout().clearItems();

        // An adapter that is already set is kept, and in that case messageAdapter is not assigned
        // here.
        if (null == getMessageLayout().getAdapter()) {
            messageAdapter = new CustomMessageListAdapter();
            getMessageLayout().setAdapter(messageAdapter);
        }
        bindMessageListeners();
    }


    /**
     * 重发消息
     */
    public void resendMessage() {
        MessageInfo item = null;
        // Reads position 2 whenever the adapter has any items; with an empty adapter, null is
        // passed to sendMessage.
        if (messageAdapter.getItemCount() > 0) {
            item = messageAdapter.getItem(2);
        }
        sendMessage(item);
    }

    /**
     * Scrolls the list to the message with this id, when it is loaded.
     */
    public void scrollToMessage(String msgId) {
        CustomMessageListAdapter adapter = getMessageLayout().getAdapter();
        if (adapter == null || msgId == null) {
            return;
        }
        // Positions 0 and 1 are skipped. The first item whose message id equals msgId is scrolled
        // to, and when none matches the list does not move.
        for (int i = 2; i < adapter.getItemCount(); i++) {
            if (msgId.equals(adapter.getItem(i).getMsgId())) {
                getMessageLayout().scrollToPosition(i);
                return;
            }
        }
    }

    public void refreshMessages() {
        getMessageLayout().refresh();
    }

    /**
     * 通知Item更新
     */
    public void notifyLastItemChanged() {
        getMessageLayout().refresh();
        CustomMessageListAdapter adapter = getMessageLayout().getAdapter();
        // Refreshes the whole list and then marks the last position as changed; for example, 10
        // items notify position 9.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /**
     * @return 聊天管理器
     */
    public abstract ChatManager getChatManager();


    public DataProvider.StateListener getTypingListener() {
        return typingListener;
    }

    /**
     * 当视图与window分离时清除数据
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching runs exitChat, so the cleanup happens even when no caller exits explicitly.
        exitChat();
    }

    /**
     * 设置相关数据提供类
     *
     * @param provider 相关数据提供类
     */
    public void setDataProvider(ChatDataProvider provider) {
        // The provider is cast to DataProvider, so anything passed here must be one; null skips
        // the typing listener but still reaches the adapter.
        if (provider != null) {
            ((DataProvider) provider).setStateListener(typingListener);
        }
        if (messageAdapter != null) {
            messageAdapter.setDataProvider(provider);
        }
        // 开启屏幕日志时添加滑动监听和布局监听
        if (!TextUtils.isEmpty(LogConstants.keyTwo) || !TextUtils.isEmpty(LogConstants.keyThree)) {
            // The scroll and global-layout listeners are added only while either screen-log key is
            // set.
            messageLayout.setOnScrollListener(new ChatScrollListener(this));
            messageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ChatGlobalLayoutListener(this));
        }
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    public void setTypingCallback(TypingCallback callback) {
        typingCallback = callback;
    }

    public interface TypingCallback {
        void onTypingStart();

        void onTypingStop();
    }

    public interface SendCallback {

        void onComplete();

    }
}
