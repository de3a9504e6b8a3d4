/*
 * Completion callback that turns the loaded flower info into the fragment's extraText flag, "1" or
 * "0". The more-menu click handler reads that flag to choose between opening the garden page and
 * showing an invitation.
 */
package com.pelraria.busniess.im.menu;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.im.game.model.GameFlowerInfo;

import java.util.ArrayList;

class GameFlowerCallback2 implements CompleteCallback<GameFlowerInfo> {
    final CustomMoreFragment fragment;

    GameFlowerCallback2(CustomMoreFragment customMoreFragment) {
        this.fragment = customMoreFragment;
    }

    @Override // com.pelraria.callback.CompleteCallback
    public void onComplete(GameFlowerInfo flowerInfo) {
        // A result that arrives after the activity is gone is dropped, and extraText keeps its old
        // value.
        if (ActivityUtils.isActivityGone(this.fragment.getActivity())) {
            return;
        }
        try {
            //如果读取到赠送过花的信息
            ArrayList<GameFlowerInfo.FlowerItem> list = flowerInfo.getFlowers();
            // Example: an empty list, or a first item whose count is 6, sets "0", while a first
            // count of 3 sets "1". A null info or list lands in the catch and leaves extraText
            // unchanged.
            if (!list.isEmpty() && 6 != (list.get(0)).getCount()) {
                this.fragment.extraText = "1";
                return;
            }
            this.fragment.extraText = "0";

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
