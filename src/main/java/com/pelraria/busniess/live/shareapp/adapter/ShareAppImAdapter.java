/*
 * Binds IM conversations to rows showing avatar, display name and an invite button styled by
 * isSelected, using the same two button backgrounds as ShareAppAdapter. The display name prefers
 * the cached remark, then the title, then the raw id, matching what ImConversationClickListener
 * puts in the share data. Each bind attaches a listener for that row's conversation. The list is
 * held by reference, so the page that owns it can change it and notify.
 */
package com.pelraria.busniess.live.shareapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class ShareAppImAdapter extends RecyclerView.Adapter<ShareAppImAdapter.ShareHolder> {
    /**
     * This is the same list instance as the pager's conversations field.
     */
    private List<ConversationInfo> conversations;
    private GradientDrawable invitedBackground;
    private GradientDrawable inviteBackground;

    public ShareAppImAdapter(List<ConversationInfo> conversations) {
        this.conversations = conversations;
        // Built once per adapter with a 15dp radius and reused for every row: a flat fill once
        // invited, a left-to-right gradient otherwise.
        invitedBackground = DrawableUtils.createRoundedDrawable(Color.parseColor("#FFF0F0F0"), DensityUtils.dpIntToPx(15));
        inviteBackground = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(15), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
    }
    @Override
    public void onBindViewHolder(ShareAppImAdapter.ShareHolder shareAppHolder, int i) {
        final ConversationInfo conversation = conversations.get(i);
        // The order is remark, then title, then id. With no remark and a title of "" the id is
        // shown.
        String remark = RemarkCache.getRemark(conversation.getId());
        if (StringUtils2.isBlank(remark)) {
            shareAppHolder.nickName.setText(StringUtils2.isBlank(conversation.getTitle()) ? conversation.getId() : conversation.getTitle());
        } else {
            shareAppHolder.nickName.setText(remark);
        }
        // Removes any compound drawables left on a recycled row.
        shareAppHolder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Only the first icon URL is loaded, via String.valueOf; when the list is null or empty no
        // load call is made.
        if (conversation.getIconUrlList() != null) {
            List<Object> icons = conversation.getIconUrlList();
            if (icons != null && icons.size() > 0) {
                Object icon = icons.get(0);
                ImageLoader.loadCircleWithPlaceholder(AppGlobals.getContext(), shareAppHolder.avatar, String.valueOf(icon), R.drawable.icon_round_userimg_default);
            }
        }
        // Selected rows show the invited text with grey text on the flat fill; other rows show the
        // invite text in white on the gradient.
        if (conversation.isSelected()) {
            shareAppHolder.inviteButton.setText(R.string.family_invited);
            shareAppHolder.inviteButton.setBackground(invitedBackground);
            shareAppHolder.inviteButton.setTextColor(Color.parseColor("#BDBDBD"));
        } else {
            shareAppHolder.inviteButton.setText(R.string.family_invite);
            shareAppHolder.inviteButton.setBackground(inviteBackground);
            shareAppHolder.inviteButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // A new listener on each bind keeps the click tied to the conversation currently shown.
        shareAppHolder.itemView.setOnClickListener(new ImConversationClickListener(this, conversation));
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public ShareAppImAdapter.ShareHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_share_app_im_friend_adapter, viewGroup, false);
        return new ShareAppImAdapter.ShareHolder(view);
    }

    public class ShareHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickName;
        private TextView inviteButton;

        public ShareHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.conversation_avatar);
            nickName = (TextView) itemView.findViewById(R.id.conversation_nick);
            inviteButton = (TextView) itemView.findViewById(R.id.tv_family_invite);
        }
    }
}
