/*
 * Receives flower info for the game panel, sets the fragment's flowerType and entry label from it,
 * and reports the exposure with the matching variant.
 */
package com.pelraria.busniess.im.menu;

import com.pelraria.busniess.im.game.model.GameFlowerInfo;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;

import java.util.ArrayList;

class GameFlowerCallback implements CompleteCallback<GameFlowerInfo> {
    final CustomGameFragment fragment;

    GameFlowerCallback(CustomGameFragment customGameFragment) {
        this.fragment = customGameFragment;
    }

    @Override
    public void onComplete(GameFlowerInfo gameFlowerInfo) {
        // Does nothing once the host activity is gone, so the fragment's views are not touched
        // after that point.
        if (!ActivityUtils.isActivityGone(this.fragment.getActivity())) {
            try {
                ArrayList<GameFlowerInfo.FlowerItem> flowers = gameFlowerInfo.getFlowers();
                // An empty list, or a first item whose count is 6, gives type "0", the label 邀请合种
                // and report variant "1". A first count of 3, for example, gives type "1", 一起种花
                // and variant "2". A null list throws and is caught, which leaves both fields
                // unchanged.
                if (flowers.isEmpty() || 6 == flowers.get(0).getCount()) {
                    this.fragment.flowerType = "0";
                    this.fragment.flowerEnterText.setText("邀请合种");
                    ViewReporter.reportDetailed("20", 3, "1", "", this.fragment.flowerEnterText);
                    return;
                }
                this.fragment.flowerType = "1";
                this.fragment.flowerEnterText.setText("一起种花");
                ViewReporter.reportDetailed("20", 3, "2", "", this.fragment.flowerEnterText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
