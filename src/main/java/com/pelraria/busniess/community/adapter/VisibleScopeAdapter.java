/*
 * Lists visibility scopes by name with an optional description and one check mark on the row at
 * selectedPosition. Each bind attaches a VisibleScopeClickListener holding this adapter, the
 * ScopeBean and its position; OnScopeSelectedListener is the callback type kept in listener.
 */
package com.pelraria.busniess.community.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.ScopeBean;
import com.xyz.qingtian.R;

import java.util.List;

public class VisibleScopeAdapter extends RecyclerView.Adapter<VisibleScopeAdapter.ScopeHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    OnScopeSelectedListener listener;
    private List<ScopeBean> scopes;
    /**
     * -1 matches no position, so nothing is checked at first.
     */
    private int selectedPosition = -1;

    public VisibleScopeAdapter(Activity activity, List<ScopeBean> scopes, OnScopeSelectedListener listener) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.listener = listener;
        this.scopes = scopes;
    }

    /**
     * Stores the index only; the check mark moves once the affected rows are rebound, such as
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnScopeSelectedListener {
        void onScopeSelected(ScopeBean scope, int position);
    }

    @NonNull
    @Override
    public ScopeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_visible_scope, parent, false);
        return new ScopeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScopeHolder holder, int position) {
        final ScopeBean scopeBean = scopes.get(position);
        holder.scopeText.setText(scopeBean.getName());
        // TextUtils.isEmpty treats null and an empty string alike; GONE then removes the
        // description line from the layout instead of leaving a blank gap.
        if (TextUtils.isEmpty(scopeBean.getDesc())) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(scopeBean.getDesc());
        }
        // Visibility is set in both cases, since a reused holder may still carry another row's
        // check.
        if (position != selectedPosition) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        // New listener per bind, so the click reports the scope and position now shown.
        holder.itemView.setOnClickListener(new VisibleScopeClickListener(this, scopeBean, position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (scopes == null) {
            return 0;
        }
        return scopes.size();
    }

    public static class ScopeHolder extends RecyclerView.ViewHolder {

        TextView scopeText;
        TextView descText;
        ImageView checkIcon;

        public ScopeHolder(@NonNull View itemView) {
            super(itemView);
            scopeText = itemView.findViewById(R.id.scope);
            descText = itemView.findViewById(R.id.desc);
            checkIcon = itemView.findViewById(R.id.selected);
        }
    }
}
