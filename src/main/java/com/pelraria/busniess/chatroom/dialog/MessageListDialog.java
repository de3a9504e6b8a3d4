/*
 * Builds in code a bottom sheet holding the family row, the official group row and a conversation
 * layout that fills the rest of the height. The constructor wires item click and long-click
 * listeners on the conversation list, registers a visibility listener with ConversationManager and
 * a dismiss listener, then fills the top rows once from FamilyGroupManager. markConversationsRead
 * collects the conversations that have unread messages from the IM SDK and hands them to
 * MarkReadTask, which walks them on the conversation layout's message queue.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.conversation.CustomConversationLayout;
import com.pelraria.busniess.im.conversation.CustomConversationListLayout;
import com.pelraria.busniess.main.view.widget.FamilyTopMsgView;
import com.pelraria.busniess.main.view.widget.OfficialGroupTopMsgView;
import com.pelraria.dialog.BaseDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's IM conversations in a sheet over the room, opened from the room's more menu: the
 * family and official group rows on top, then the conversation list; tapping one opens the chat,
 * a long press offers delete, pin and mark-all-read.
 */
public class MessageListDialog extends BaseDialog {

    final FamilyTopMsgView familyTopMsgView;
    final OfficialGroupTopMsgView officialGroupTopMsgView;
    final CustomConversationLayout conversationLayout;
    final ConversationManager.DataChangeListener conversationChangeListener = conversations -> refreshTop();

    public MessageListDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(0xFFFFFFFF);
        familyTopMsgView = new FamilyTopMsgView(context);
        body.addView(familyTopMsgView);
        officialGroupTopMsgView = new OfficialGroupTopMsgView(context);
        body.addView(officialGroupTopMsgView);
        conversationLayout = new CustomConversationLayout(context);
        // A height of 0 with weight 1 lets the conversation layout take whatever height the two
        // top rows leave.
        body.addView(conversationLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(body);
        conversationLayout.setup();
        CustomConversationListLayout listLayout = conversationLayout.getConversationList();
        listLayout.setOnItemClickListener(new ConversationItemClickListener(this));
        listLayout.setOnItemLongClickListener(new ConversationItemLongClickListener(this, listLayout));
        ConversationManager.getInstance().addVisibilityListener(new ConversationStateListener(this));
        setOnDismissListener(new ConversationDismissListener(this));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // getDimension returns pixels as a float; the cast drops the fraction.
            params.height = (int) context.getResources().getDimension(R.dimen.live_dialog_height);
            window.setAttributes(params);
        }
        // The top rows show FamilyGroupManager's data as it stands when the dialog is built.
        refreshTop();
        // A Dialog gets no onResume of its own, so the layout's onResume is called once here.
        conversationLayout.onResume();
    }

    private void refreshTop() {
        familyTopMsgView.bind(FamilyGroupManager.getInstance().getMyFamily());
        officialGroupTopMsgView.setMessages(FamilyGroupManager.getInstance().getGroupList());
    }

    /**
     * Marks every conversation with unread messages read, one every 30 ms.
     */
    void markConversationsRead() {
        List<TIMConversation> unread = new ArrayList<>();
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        // A null list from TIMManager leaves unread empty, and MarkReadTask then stops on its
        // first run.
        if (conversations != null) {
            for (TIMConversation conversation : conversations) {
                // Null conversations and ones with no unread messages are left out, so only
                // conversations with a count above 0 are posted.
                if (conversation != null && conversation.getUnreadMessageNum() > 0) {
                    unread.add(conversation);
                }
            }
        }
        conversationLayout.post(new MarkReadTask(conversationLayout, unread));
    }
}
