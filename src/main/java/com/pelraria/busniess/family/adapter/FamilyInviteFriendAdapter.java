/*
 * Lists friends, each with an invite button, for a family invitation. Each row shows one
 * FriendsBean with avatar, nickname and a sex-age badge. The button's look follows the bean's
 * selected flag, which stands for already invited. A tap goes to a FamilyInviteFriendClickListener
 * holding this adapter, the bean and the holder. markInvited sets the flag and restyles the button
 * without a rebind, so a later rebind shows the same state.
 */
package com.pelraria.busniess.family.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FamilyInviteFriendAdapter extends RecyclerView.Adapter<FamilyInviteFriendAdapter.FamilyInviteFriendHolder> {
  private List<FriendsBean> friends;
  private GradientDrawable selectedBackground;
  /**
   * Both drawables are built once in the constructor and shared by all buttons. One is a solid
   * #FFF0F0F0 fill and the other a left-to-right purple gradient, both with 15dp corners.
   */
  private GradientDrawable unselectedBackground;

  public FamilyInviteFriendAdapter(List<FriendsBean> friends) {
    this.friends = friends;

    unselectedBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#FFF0F0F0"),
        DensityUtils.dpIntToPx(15));
    selectedBackground = DrawableUtils.createGradientDrawable(
        DensityUtils.dpIntToPx(15),
        new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")},
        GradientDrawable.Orientation.LEFT_RIGHT
    );
  }

  /**
   * Package-private and final. The bean is marked first so the invited look lasts across rebinds,
   * since onBindViewHolder reads the same flag.
   */
  final void markInvited(FriendsBean item, FamilyInviteFriendHolder holder) {
    item.setSelected(true);
    holder.inviteButton.setText(R.string.family_invited);
    holder.inviteButton.setBackground(unselectedBackground);
    holder.inviteButton.setTextColor(Color.parseColor("#BDBDBD"));
  }

  @NotNull
  @Override
  public FamilyInviteFriendHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_invite_friend_adapter, parent, false);
    FamilyInviteFriendHolder shareHolder = new FamilyInviteFriendHolder(inflate);
    return shareHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull @NotNull FamilyInviteFriendHolder holder, int position) {
    FriendsBean itemData = friends.get(position);

    holder.nickText.setText(itemData.getNickName());
    // Clears any compound drawables set on the name view.
    holder.nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    // Loads with the application context from AppGlobals and uses the default round user image as
    // placeholder.
    ImageLoader.loadCircleWithPlaceholder(AppGlobals.getContext(), holder.avatar,
        itemData.getHeadImg(), R.drawable.icon_round_userimg_default);


    // The badge flag is true only when sex equals the word "男" (male). Null or any other value
    // passes false.
    holder.sexAgeView.updateAgeByFlag(String.valueOf(itemData.getAge()), TextUtils.equals("男", itemData.getSex()));

    // Invited rows get grey #BDBDBD text on the solid fill, and the others get white text on the
    // gradient, the same styling markInvited applies.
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

    holder.inviteButton.setOnClickListener(
        new FamilyInviteFriendClickListener(this, itemData, holder)
    );
  }

  @Override
  public int getItemCount() {
    return friends.size();
  }

  /**
   * This holder is a non-static inner class, so it keeps a reference to the adapter. inviteButton
   * stays package-private so code in this package can reach it.
   */
  public class FamilyInviteFriendHolder extends RecyclerView.ViewHolder {
    private ImageView avatar;
    private TextView nickText;
    private LiveSexAgeView sexAgeView;
    TextView inviteButton;

    public FamilyInviteFriendHolder(@NonNull @NotNull View itemView) {
      super(itemView);
      avatar = itemView.findViewById(R.id.conversation_avatar);
      nickText = itemView.findViewById(R.id.conversation_nick);
      sexAgeView= itemView.findViewById(R.id.lsav_sex_age);
      inviteButton = itemView.findViewById(R.id.tv_family_invite);

    }

  }
}
