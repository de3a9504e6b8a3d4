/*
 * Binds a simpler conversation row. It sets a pinned or white background and the first icon URL or
 * a placeholder, shows the raw title, and caps the unread badge at "99+". The last-message and
 * time fields are cleared rather than filled. Non-zero text sizes from the adapter override the
 * layout sizes.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.xyz.qingtian.R;

import java.util.List;

public class ConversationCustomHolder extends ConversationBaseHolder{

    protected RelativeLayout itemLeft;
    protected ImageView icon;
    protected TextView title;
    protected TextView lastMsg;
    protected TextView time;
    protected TextView unread;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        itemLeft = itemView.findViewById(R.id.item_left);
        icon = itemView.findViewById(R.id.conversation_icon);
        title = itemView.findViewById(R.id.conversation_title);
        lastMsg = itemView.findViewById(R.id.conversation_last_msg);
        time = itemView.findViewById(R.id.conversation_time);
        unread = itemView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void bind(ConversationInfo conversation, int position) {
        // Both branches set a colour so a recycled row never keeps a previous pinned background.
        if(conversation.isTop()){
            itemLeft.setBackgroundColor(itemView.getResources().getColor(R.color.conversation_top_color));
        }
        else{
            itemLeft.setBackgroundColor(Color.WHITE);
        }
        // Only the first icon entry is used, loaded with fit scaling. A null or empty list shows
        // the default head placeholder.
        List<Object> iconUrls = conversation.getIconUrlList();
        if(iconUrls != null && iconUrls.size() > 0){
            Object urlObject = iconUrls.get(0);
            ImageLoader.loadFitImage(context, icon, String.valueOf(urlObject));
        } else {
            ImageLoader.loadWithPlaceholder(context, icon, "", R.drawable.default_circle_head);
        }
        // Shows the conversation title directly, with no remark or id fallback.
        title.setText(conversation.getTitle());



        // Clears both fields so a recycled row shows no stale text; this holder never fills them.
        lastMsg.setText("");
        time.setText("");


        if(conversation.getUnRead() > 0){
            unread.setVisibility(View.VISIBLE);
            // For example, 150 unread shows "99+" and 42 shows "42".
            if(conversation.getUnRead() > 99){
                unread.setText("99+");
            }
            else{
                unread.setText(conversation.getUnRead() + "");
            }
        }
        else{
            unread.setVisibility(View.GONE);
        }
        // A value of 0 from the adapter keeps the layout's size; any other value overrides it.
        if (adapter.getDateTextSize() != 0) {
            time.setTextSize(adapter.getDateTextSize());
        }
        if (adapter.getBottomTextSize() != 0) {
            lastMsg.setTextSize(adapter.getBottomTextSize());
        }
        if (adapter.getTopTextSize() != 0) {
            title.setTextSize(adapter.getTopTextSize());
        }
    }
}
