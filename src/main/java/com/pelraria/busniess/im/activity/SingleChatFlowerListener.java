/*
 * Turns the first flower in the loaded flower info into a drawable resource name and shows that
 * drawable in the given image view. The view is hidden when the list is empty or the count is
 * outside 0 to 6. The name is resolved as a string at runtime against the current activity's
 * package.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;
import android.widget.ImageView;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.im.game.model.GameFlowerInfo;

import java.util.ArrayList;

/**
 * 鲜花信息查询回调，按第一朵花的数量与种类展示对应图标。
 */
class SingleChatFlowerListener implements CompleteCallback<GameFlowerInfo> {

    final SingleChatActivity chatActivity;
    final ImageView flowerView;

    SingleChatFlowerListener(SingleChatActivity activity, ImageView imageView) {
        this.chatActivity = activity;
        this.flowerView = imageView;
    }

    @Override
    public void onComplete(GameFlowerInfo flowerInfo) {
        if (chatActivity.isFinishingOrDestroyed()) {
            return;
        }
        try {
            ArrayList<GameFlowerInfo.FlowerItem> list = flowerInfo.getFlowers();
            // An empty list hides the icon; only the first item is ever used.
            if (list.isEmpty()) {
                flowerView.setVisibility(View.GONE);
                return;
            }
            GameFlowerInfo.FlowerItem flowerItem = list.get(0);
            // Counts below 0 or above 6 hide the view; 0 through 6 inclusive are kept.
            if (flowerItem.getCount() < 0 || flowerItem.getCount() > 6) {
                flowerView.setVisibility(View.GONE);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("flower");
            // Counts 0 and 1 skip the kind suffix. For 2 to 6, a suffix is added only when the
            // image url equals one of three fixed strings; any other url keeps the plain name.
            if (flowerItem.getCount() != 0 && 1 != flowerItem.getCount()) {
                if ("\u5411\u65e5\u8475".equals(flowerItem.getImageUrl())) {
                    stringBuilder.append("_sunflower");
                } else if ("\u90c1\u91d1\u9999".equals(flowerItem.getImageUrl())) {
                    stringBuilder.append("_tulip");
                } else if ("\u6d77\u68e0\u82b1".equals(flowerItem.getImageUrl())) {
                    stringBuilder.append("_begonia");
                }
            }
            // For example, count 3 matching the second string gives flower_tulip_3, and count 1
            // gives flower_1 whatever the kind.
            stringBuilder.append("_").append(flowerItem.getCount());

            // getIdentifier looks the built name up among drawable resources in this app's
            // package.
            int id = chatActivity.currentActivity.getResources().getIdentifier(stringBuilder.toString()
                    , "drawable", chatActivity.currentActivity.getPackageName());
            flowerView.setImageResource(id);
            flowerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
