/*
 * Lists recent IM conversations, each with an invite button, for inviting contacts into a family.
 * A row's name comes from a remark, the title or the id, and its avatar from the first icon URL.
 * The button's style follows the item's selected flag, which here means already invited. Tapping
 * the button goes to a FamilyInviteClickListener holding this adapter, the item and the holder.
 * markInvited sets the flag and restyles the button at once, without a rebind.
 */
package com.pelraria.busniess.family.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FamilyInviteAdapter extends RecyclerView.Adapter<FamilyInviteAdapter.ShareHolder> {
  private List<ConversationInfo> conversations;
  /**
   * Both backgrounds are built once in the constructor and shared by every row's button.
   */
  GradientDrawable unselectedBackground;
  private GradientDrawable selectedBackground;

  public FamilyInviteAdapter(List<ConversationInfo> conversations) {
    this.conversations = conversations;
    // The unselected background is a solid #FFF0F0F0 fill with 15dp corners. The selected one is a
    // left-to-right gradient between two purples with the same corners.
    unselectedBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#FFF0F0F0"),
        DensityUtils.dpIntToPx(15));
    selectedBackground = DrawableUtils.createGradientDrawable(
        DensityUtils.dpIntToPx(15),
        new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")},
        GradientDrawable.Orientation.LEFT_RIGHT
    );
  }

  final void markInvited(ConversationInfo item, ShareHolder holder) {
    // The flag is set first so that later rebinds of this item keep the invited look that the next
    // three lines apply now.
    item.setSelected(true);
    holder.inviteButton.setText(R.string.family_invited);
    holder.inviteButton.setBackground(unselectedBackground);
    holder.inviteButton.setTextColor(Color.parseColor("#BDBDBD"));
  }

  @NotNull
  @Override
  public ShareHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_invite_im_friend_adapter, parent, false);
    ShareHolder shareHolder = new ShareHolder(inflate);
    return shareHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull @NotNull ShareHolder holder, int position) {
    ConversationInfo itemData = conversations.get(position);

    // Name choice: a non-blank remark comes first, then a non-blank title, then the id. For
    // example, with a blank remark and a blank title, the id is shown.
    String friendRemark = RemarkCache.getRemark(itemData.getId());
    if (StringUtils2.isBlank(friendRemark)) {
      String title = StringUtils2.isBlank(itemData.getTitle()) ? itemData.getId()
          : itemData.getTitle();
      holder.nickText.setText(title);
    } else {
      holder.nickText.setText(friendRemark);
    }
    // Clears any compound drawables on the name view.
    holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    // Only the first icon URL is loaded, turned into text with String.valueOf. A null or empty
    // list skips the load.
    if (itemData.getIconUrlList() != null) {
      List<Object> avatarList = itemData.getIconUrlList();
      if (avatarList != null && avatarList.size() > 0) {
        Object url = avatarList.get(0);
        ImageLoader.loadCircleWithPlaceholder(AppGlobals.getContext(), holder.avatar,
            String.valueOf(url), R.drawable.icon_round_userimg_default);
      }
    }

    // Invited rows get grey #BDBDBD text on the solid background, and the others get white text on
    // the gradient, matching markInvited.
    if (itemData.isSelected()) {
      holder.inviteButton.setText(R.string.family_invited);
      holder.inviteButton.setBackground(unselectedBackground);
      holder.inviteButton.setTextColor(Color.parseColor("#BDBDBD"));
    } else {
      holder.inviteButton.setText(R.string.family_invite);
      holder.inviteButton.setBackground(
          selectedBackground
      );
      holder.inviteButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    // A new listener is created on every bind and captures the current item and holder.
    holder.inviteButton.setOnClickListener(
        new FamilyInviteClickListener(this, itemData, holder)
    );
  }

  @Override
  public int getItemCount() {
    return conversations.size();
  }

  public class ShareHolder extends RecyclerView.ViewHolder {
    private ImageView avatar;
    private TextView nickText;
    TextView inviteButton;


    public ShareHolder(@NonNull @NotNull View itemView) {
      super(itemView);
      avatar = itemView.findViewById(R.id.conversation_avatar);
      nickText = itemView.findViewById(R.id.conversation_nick);
      inviteButton = itemView.findViewById(R.id.tv_family_invite);

    }

  }
}
