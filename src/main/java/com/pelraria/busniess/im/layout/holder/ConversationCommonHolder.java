/*
 * Binds one conversation row from its last message. The title and avatar come from a fixed role
 * entry, group info from the IM SDK, or a remark, title or id fallback. The last message text is
 * rendered with a resend prefix, plain or with emoji, and the relative time and unread badge are
 * set. Sizes from the adapter are then applied, and onBindExtra lets subclasses add to the row
 * last. Every visual property is set on each call because RecyclerView reuses holders.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

public class ConversationCommonHolder extends ConversationBaseHolder {

    protected RelativeLayout itemLeft;
    public ImageView icon;
    protected TextView title;
    protected TextView lastMsg;
    protected TextView time;
    protected TextView unread;
    private ImageView notifyIcon;

    /**
     * Record the most recent bind target; they are stored before the early return, so they update
     * even when nothing else on the row changes.
     */
    public ConversationInfo conversation;
    public int position;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        itemLeft = itemView.findViewById(R.id.item_left);
        icon = itemView.findViewById(R.id.conversation_icon);
        title = itemView.findViewById(R.id.conversation_title);
        lastMsg = itemView.findViewById(R.id.conversation_last_msg);
        time = itemView.findViewById(R.id.conversation_time);
        unread = itemView.findViewById(R.id.conversation_unread);
        notifyIcon = itemView.findViewById(R.id.im_notify);
    }

    @Override
    public void bind(ConversationInfo conversation, int position) {
        this.conversation = conversation;
        this.position = position;
        MessageInfo lastMessageInfo = conversation.getLastMessage();
        // With no last message the row keeps whatever the previous bind drew, and onBindExtra is
        // not called.
        if (lastMessageInfo == null) {
            return;
        }

        // A retry count of 275 makes the preview show the admin-withdraw string: the extra is
        // overwritten here and read again further down as the displayed text.
        if (lastMessageInfo.getRetryCount() == 275) {
            lastMessageInfo.setExtra(ResourceUtils.getResourceString(R.string.im_str_admin_withdraw));
        }


        // Both branches set a background so a recycled row never keeps the pinned look of a
        // previous conversation.
        if (conversation.isTop()) {
            itemLeft.setBackgroundResource(R.drawable.bg_im_msg_select);
        } else {
            itemLeft.setBackgroundResource(R.drawable.bg_profile_select);
        }
        // Clears any right-hand badge first; the branches below add one back only where it
        // applies.
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The role checks are tried in order: official, then activity helper, then chamberlain. A
        // matching id gets a fixed title string and placeholder avatar, and conversation data is
        // ignored.
        boolean isOfficeAccount = ImUserRoles.isOfficial(conversation.getId());
        boolean isActivityHelper = ImUserRoles.isActivityHelper(conversation.getId());
        boolean isChamberlain = ImUserRoles.isChamberlain(conversation.getId());

        if (isOfficeAccount) {
            title.setText(ResourceUtils.getResourceString(R.string.im_str_qingtian_official));
            ImageLoader.loadCircleWithPlaceholder(context, icon, "", R.drawable.ic_qingtian_official);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_text_qt_official, 0);
        } else if (isActivityHelper) {
            title.setText(ResourceUtils.getResourceString(R.string.im_str_active_helper));
            ImageLoader.loadCircleWithPlaceholder(context, icon, "", R.drawable.ic_qingtian_activity_official);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_text_qt_official, 0);
        } else if (isChamberlain) {
            title.setText(ResourceUtils.getResourceString(R.string.im_str_qt_chamberlain));
            ImageLoader.loadCircleWithPlaceholder(context, icon, "", R.drawable.icon_qt_chamberlain);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_text_qt_official, 0);
        } else {
            if (conversation.isGroup()) {
                // When the group detail comes back null, the raw conversation id is used as the
                // title and the default avatar is shown.
                TIMGroupDetailInfo detailInfo = TIMGroupManager.getInstance().queryGroupInfo(conversation.getId());
                if (detailInfo != null) {
                    title.setText(detailInfo.getGroupName());
                    ImageLoader.loadCircleWithPlaceholder(context, icon, detailInfo.getFaceUrl(), R.drawable.icon_round_userimg_default);
                } else {
                    title.setText(conversation.getId());
                    ImageLoader.loadCircleWithPlaceholder(context, icon, "", R.drawable.icon_round_userimg_default);
                }

                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_conversation_family, 0);
            } else {
                // A non-blank remark wins. Otherwise the title is used, or the id if the title is
                // blank. For example, with a blank remark and a blank title the row shows the
                // conversation id.
                String remark = RemarkCache.getRemark(conversation.getId());
                if (StringUtils2.isBlank(remark)) {
                    title.setText(StringUtils2.isBlank(conversation.getTitle()) ? conversation.getId() : conversation.getTitle());
                } else {
                    title.setText(remark);
                }

                // The flag badge depends on a boolean in the message's content JSON. If no JSON is
                // cached yet, it is parsed from the underlying TIM message below.
                JSONObject json = lastMessageInfo.getContentJson();
                if (json != null) {
                    if (json.optBoolean("")) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_session_cp_flag, 0);
                    }
                } else if (lastMessageInfo.getTimMessage() != null) {
                    TIMMessage timMessage = lastMessageInfo.getTimMessage();
                    int elementCount = timMessage.getElementCount();
                    // Picks the element that carries the payload while skipping a trailing sound
                    // element. With 3 elements and a last Sound, element 0 is used; otherwise
                    // element 1. With 1 element, element 0 is used either way.
                    TIMElem elem = timMessage.getElement(0);
                    TIMElem lastElem = timMessage.getElement(elementCount - 1);
                    TIMElem reallyElem = null;
                    if (elementCount > 2) {
                        reallyElem = lastElem.getType() == TIMElemType.Sound ? elem : timMessage.getElement(elementCount - 2);
                    } else {
                        reallyElem = lastElem.getType() == TIMElemType.Sound ? elem : lastElem;
                    }

                    if (reallyElem instanceof TIMCustomElem) {
                        TIMCustomElem customElem = (TIMCustomElem) reallyElem;
                        // The custom data bytes are decoded with the platform default charset
                        // before JSON parsing.
                        String content = new String(customElem.getData());
                        JSONObject customJson = MessageSender.parseJsonObject(content);

                        if (customJson != null) {
                            // Caches the parsed JSON on the message so later binds take the faster
                            // json != null path above.
                            lastMessageInfo.setContentJson(customJson);
                            if (customJson.optBoolean("")) {
                                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_session_cp_flag, 0);
                            }
                        }
                    }
                }


                // Uses the first icon entry via String.valueOf. A null or empty list falls back to
                // the default head placeholder, which differs from the group default.
                if (conversation.getIconUrlList() != null) {
                    List<Object> iconUrls = conversation.getIconUrlList();
                    if (iconUrls != null && iconUrls.size() > 0) {
                        Object urlObject = iconUrls.get(0);
                        ImageLoader.loadCircleWithPlaceholder(context, icon, String.valueOf(urlObject), R.drawable.icon_round_userimg_default);
                    } else {
                        ImageLoader.loadCircleWithPlaceholder(context, icon, "", R.drawable.default_circle_head);
                    }
                } else {
                    ImageLoader.loadCircleWithPlaceholder(context, icon, "", R.drawable.default_circle_head);
                }
            }
        }


        /**
         * 消息内容重置
         */
        lastMsg.setText("");
        //时间重置
        time.setText("");
        //设置最后显示的消息
        if (lastMessageInfo.getExtra() != null) {
            // Every '#' character is removed from the preview text before display.
            String lastMessageText = lastMessageInfo.getExtra().toString().replaceAll("#","");
            // A TIM custom int of -1 or a retry count of 3 shows the text behind a coloured resend
            // prefix.
            if (lastMessageInfo.getTimMessage().getCustomInt() == -1 || lastMessageInfo.getRetryCount() == 3) {
                SpannableStringBuilder builder = buildResendText(lastMessageText);
                EmojiTextHelper.setEmojiText(lastMsg, builder, false);
            } else if (lastMessageInfo.getStatus() == 112) {
                lastMsg.setText(lastMessageText);
            } else {
                lastMsg.setText(lastMessageText);
                // Other messages set the plain text, then replace it with the emoji-rendered
                // version.
                EmojiTextHelper.setEmojiText(lastMsg, lastMessageText, false);
            }
            // The colour is reset on every bind because a recycled row may carry another colour.
            lastMsg.setTextColor(itemView.getResources().getColor(R.color.list_bottom_text_bg));
            // Official-account previews replace the text with an HTML-stripped version. If
            // stripping throws, the text set above stays.
            if (isOfficeAccount) {
                try {
                    lastMsg.setText(StringUtils2.stripHtmlTags(lastMessageText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The timestamp is in seconds and is scaled to milliseconds for formatting. For example,
        // 1,700,000,000 becomes 1,700,000,000,000.
        time.setText(StringUtils2.formatTimeAgo(lastMessageInfo.getTimestamp() * 1000L));
        notifyIcon.setVisibility(View.GONE);

        // A count from 1 to 99 is shown as a number, for example 5 becomes "5". Counts above 99
        // get the same text as the notify case instead of the number.
        if (conversation.getUnRead() > 0) {
            unread.setVisibility(View.VISIBLE);
            if (notifyIcon.getVisibility() == View.VISIBLE) {
                unread.setText("");
            } else if (conversation.getUnRead() > 99) {
                unread.setText("");
            } else {
                unread.setText(conversation.getUnRead() + "");
            }
        } else {
            unread.setVisibility(View.GONE);
        }
        // A size of 0 from the adapter means keep the layout's own size; any other value overrides
        // it.
        if (adapter.getDateTextSize() != 0) {
            time.setTextSize(adapter.getDateTextSize());
        }
        if (adapter.getBottomTextSize() != 0) {
            lastMsg.setTextSize(adapter.getBottomTextSize());
        }
        if (adapter.getTopTextSize() != 0) {
            title.setTextSize(adapter.getTopTextSize());
        }
        // A disabled adapter hides the badge regardless of the unread count set above.
        if (!adapter.isEnabled()) {
            unread.setVisibility(View.GONE);
        }
        // Runs after all base binding, so subclass changes override anything set above.
        onBindExtra(conversation, position);
    }

    /**
     * Does nothing here; subclasses override it to add row content.
     */
    public void onBindExtra(ConversationInfo conversation, int position) {

    }

    /**
     * Builds the resend prefix followed by the message text, with a colour span over only the
     * prefix. For example, a 4-character prefix and "hi" gives a 6-character string with the span
     * on characters 0 to 3.
     */
    public static SpannableStringBuilder buildResendText(String lastMessageText) {
        String resendStr = ResourceUtils.getResourceString(R.string.im_str_resend);
        String resendContent = resendStr + lastMessageText;
        SpannableStringBuilder builder = new SpannableStringBuilder(resendContent);
        try {
            // The combined text always starts with the prefix, so indexOf returns 0 and the span
            // is attempted. If the colour can't be parsed, the exception is caught and the text is
            // returned without the span.
            boolean contains = resendContent.indexOf(resendStr) != -1;
            if (contains) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, resendStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }
}
