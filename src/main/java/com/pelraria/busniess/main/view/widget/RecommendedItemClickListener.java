/*
 * Toggles the selection of one recommended user when its item is clicked: it flips the entity's
 * selected flag, redraws the item's check icon to match, and then tells the adapter's listener
 * about the change.
 */
package com.pelraria.busniess.main.view.widget;

import android.view.View;
import android.widget.ImageView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maindialog.adapter.RecommonAdapter;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.xyz.qingtian.R;

class RecommendedItemClickListener implements View.OnClickListener {
    private final RecommendedItemView itemView;
    private final RecommonAdapter.OnRecommendActionListener adapterCallback;
    private final UserInfoEntity userInfo;

    RecommendedItemClickListener(RecommendedItemView recommendedItemView, UserInfoEntity userInfoEntity, RecommonAdapter.OnRecommendActionListener onRecommendActionListener) {
        itemView = recommendedItemView;
        userInfo = userInfoEntity;
        adapterCallback = onRecommendActionListener;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The flag lives on the entity, not on the view, so any code holding the same entity sees
        // the new state.
        userInfo.setSelected(!userInfo.isSelected());
        if (userInfo.isSelected()) {
            itemView.checkIcon.setImageResource(R.drawable.recommon_selected_icon);
        } else {
            // When the item is deselected, a 1px transparent image replaces the check mark.
            itemView.checkIcon.setImageResource(R.drawable.trans_1px);
        }
        // The listener is optional; without it, a click only changes the entity and the icon.
        if (adapterCallback != null) {
            adapterCallback.onAction();
        }
    }
}
