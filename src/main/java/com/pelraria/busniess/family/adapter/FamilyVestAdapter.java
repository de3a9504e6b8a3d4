/*
 * Adapter for vest rows. Each holder wraps an item layout that holds a vest icon and a family role
 * text.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xyz.qingtian.R;

public class FamilyVestAdapter extends RecyclerView.Adapter<FamilyVestAdapter.FamilyVestViewHolder> {

    private Context context;


    @Override
    public FamilyVestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View.inflate with a null root does not apply the layout params declared on the item's
        // root element.
        return new FamilyVestViewHolder(View.inflate(context, R.layout.item_family_vest_layout, null));
    }

    @Override
    public void onBindViewHolder(FamilyVestViewHolder familyVestViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 0, so RecyclerView never asks this adapter to create or bind a
        // row.
        return 0;
    }

    /**
     * The holder looks up both views once, when it is created.
     */
    public static class FamilyVestViewHolder extends RecyclerView.ViewHolder{
        TextView roleText;
        ImageView vestIcon;
        public FamilyVestViewHolder(View view) {
            super(view);
            vestIcon = view.findViewById(R.id.iv_vest);
            roleText = view.findViewById(R.id.tv_family_role);
        }
    }
}
