/*
 * Shows the checklist of conditions for creating a family chat room. Each ChatRoomConditionBean
 * becomes a row with a met or unmet icon beside its tip text. The list is read by reference on
 * each bind, so it must not change without a notify call.
 */
package com.pelraria.busniess.family.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chatroom.bean.ChatRoomConditionBean;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyCheckRoomCreateAdapter extends RecyclerView.Adapter<FamilyCheckRoomCreateAdapter.CheckRoomCreateHolder> {

  private List<ChatRoomConditionBean> conditions;

  public FamilyCheckRoomCreateAdapter(List<ChatRoomConditionBean> conditions) {
    this.conditions = conditions;
  }

  @NonNull
  @Override
  public CheckRoomCreateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_check_room_create_adapter, parent, false);
    return new CheckRoomCreateHolder(inflate);
  }

  @Override
  public void onBindViewHolder(@NonNull CheckRoomCreateHolder holder, int position) {
    ChatRoomConditionBean chatRoomConditionBean = conditions.get(position);
    // Both branches set an icon, so a recycled row never keeps the previous condition's status.
    if (chatRoomConditionBean.isEnough()) {
      holder.statusIcon.setImageResource(R.drawable.icon_family_chat_create_yes);
    } else {
      holder.statusIcon.setImageResource(R.drawable.icon_family_chat_create_no);
    }
    // The tip text is the bean's toast value, shown unchanged.
    holder.tipText.setText(chatRoomConditionBean.getToast());
  }

  @Override
  public int getItemCount() {
    return conditions.size();
  }

  /**
   * This holder is a non-static inner class, so each instance keeps a reference to its adapter.
   */
  public class CheckRoomCreateHolder extends RecyclerView.ViewHolder {

    private TextView tipText; //提示语
    private ImageView statusIcon;//达标状态标识

    public CheckRoomCreateHolder(@NonNull View itemView) {
      super(itemView);
      tipText = itemView.findViewById(R.id.tv_chat_enough);
      statusIcon = itemView.findViewById(R.id.iv_chat_enough);
    }
  }
}
