/*
 * Lists family administrator permissions as tappable names. Each name's click handler is built
 * with this adapter and that row's FamilyPowerBean. setClickListener supplies the
 * PowerClickListener, which receives a priority key. The listener is package-visible so the
 * handler can reach it. Binding also records the row position on the item view for tracking.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Description：家族管理员权限适配
 */
public class FamilyPowerAdapter extends RecyclerView.Adapter<FamilyPowerAdapter.FamilyPowerViewHolder> {
    private Context context;
    private List<FamilyPowerBean> items;
    /**
     * This stays null until setClickListener is called, so callers should set it before the rows
     * can be tapped.
     */
    PowerClickListener clickListener;

    public void setClickListener(PowerClickListener listener) {
        this.clickListener = listener;
    }

    public FamilyPowerAdapter(Context context, List<FamilyPowerBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public FamilyPowerAdapter.FamilyPowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root layout_ attributes of the item layout
        // are not applied.
        return new FamilyPowerAdapter.FamilyPowerViewHolder(View.inflate(context, R.layout.item_family_power, null));
    }

    @Override
    public void onBindViewHolder(final FamilyPowerAdapter.FamilyPowerViewHolder holder, int position) {
        final FamilyPowerBean powerBean = items.get(position);
        holder.nameText.setText(powerBean.getPriorityName());

        // Only the name text is clickable, not the whole row, and the handler holds the bean
        // itself rather than a position.
        holder.nameText.setOnClickListener(new FamilyPowerClickListener(this, powerBean));
        // Records this row's position on the item view for TelleLix.
        TelleLix.getInstance().setViewPosition(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FamilyPowerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public FamilyPowerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_manage_function);
        }
    }

    /**
     * The callback is given the permission's priority key, not its display name or row index.
     */
    public interface PowerClickListener {
        void onPowerClick(String priorityKey);
    }
}
