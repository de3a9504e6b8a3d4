/*
 * Lists the members on a family chat blacklist, each with avatar, nickname, sex-age badge, wealth
 * level icon and a cancel control. Clicking the cancel text gives a
 * FamilyChatBlackListClickListener the bound member object itself, not a position, along with this
 * adapter. That object stays the one that was bound, whatever position it holds later. The member
 * list is kept by reference and read on each bind.
 */
package com.pelraria.busniess.family.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.mine.service.impl.LevelResourceCache;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.xyz.qingtian.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FamilyChatBlackListAdapter extends RecyclerView.Adapter<FamilyChatBlackListAdapter.MemberViewHolder> {
  public OnBlackItemClickListener listener;
  private Context context;
  private List<FamilyMemberInfo> members;

  public FamilyChatBlackListAdapter(Context context,List<FamilyMemberInfo> members) {
    this.context = context;
    this.members = members;
  }

  @NotNull
  @Override
  public MemberViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_family_chat_black_list, parent, false);
    return new MemberViewHolder(inflate);
  }

  public void setListener(OnBlackItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull @NotNull MemberViewHolder holder, @SuppressLint("RecyclerView") int position) {
    FamilyMemberInfo familyMemberInfo = members.get(position);
    ImageLoader.loadCircleWithPlaceholder(context, holder.avatar, familyMemberInfo.getHeadImg(), R.drawable.default_circle_head);

    holder.nickName.setText(familyMemberInfo.getNickName());
    // Unlike the family center list, the raw age and sex values go to the badge unconverted.
    holder.sexAgeView.updateAgeByCode(familyMemberInfo.getAge(), familyMemberInfo.getSex());
    // The wealth level is shown for every member, whatever their sex.
    ImageLoader.loadFitImage(context, holder.wealthLevelIcon, LevelResourceCache.getInstance().getImagePath(familyMemberInfo.getWealthLevel(), false));
    holder.cancelText.setOnClickListener(new FamilyChatBlackListClickListener(this, familyMemberInfo));

  }

  @Override
  public int getItemCount() {
    return members.size();
  }

  public interface OnBlackItemClickListener{
    void  onItemClick(FamilyMemberInfo member);
  }


  /**
   * Static nested holder. Java's nesting rules still let the enclosing adapter read its private
   * fields.
   */
  public static class MemberViewHolder extends RecyclerView.ViewHolder{

    private ImageView avatar;//头像
    private TextView nickName;//昵称
    private LiveSexAgeView sexAgeView;//年龄
    private ImageView wealthLevelIcon;//财富等级
    private TextView cancelText;//取消


    public MemberViewHolder(@NonNull @NotNull View itemView) {
      super(itemView);
      avatar = itemView.findViewById(R.id.iv_avatar);
      nickName = itemView.findViewById(R.id.tv_nick_name);
      sexAgeView = itemView.findViewById(R.id.lsav_sex_age);
      wealthLevelIcon = itemView.findViewById(R.id.iv_caifu_level);
      cancelText = itemView.findViewById(R.id.tv_black_cancel);

    }
  }
}
