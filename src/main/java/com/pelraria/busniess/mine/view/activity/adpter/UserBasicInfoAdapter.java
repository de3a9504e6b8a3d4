/*
 * Shows profile basic data as key and value rows. Tapping any row goes through
 * UserBasicInfoClickListener to the single onBasicInfoClick callback, which receives no position
 * or item.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.xyz.qingtian.R;

import java.util.List;

public class UserBasicInfoAdapter extends RecyclerView.Adapter<UserBasicInfoAdapter.UserBasicInfoViewHolder> {

    /**
     * Read directly on each bind and count, so it must be non-null, and changes show only after
     * the caller notifies the adapter.
     */
    private List<UserProfileBean.UserBasicDataBean> items;
    UserBasicInfoListener listener;

    public UserBasicInfoAdapter(List<UserProfileBean.UserBasicDataBean> items) {
        this.items = items;
    }

    public void setListener(UserBasicInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(UserBasicInfoViewHolder holder, int i) {
        // Sets the key and value text, then attaches a new click listener that holds only the
        // adapter, so every row reports the same click.
        UserProfileBean.UserBasicDataBean bean = items.get(i);
        holder.keyText.setText(bean.getKey());
        holder.valueText.setText(bean.getValue());

        //点击事件
        holder.itemView.setOnClickListener(new UserBasicInfoClickListener(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is the position, e.g. row 3 has id 3, so ids change whenever rows shift.
        return i;
    }

    @Override
    public UserBasicInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserBasicInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_basic_layout, viewGroup, false));
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class UserBasicInfoViewHolder extends RecyclerView.ViewHolder {
        TextView keyText;
        TextView valueText;

        UserBasicInfoViewHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.tv_key);
            valueText = itemView.findViewById(R.id.tv_value);
        }
    }

    public interface UserBasicInfoListener {
        void onBasicInfoClick();
    }
}
