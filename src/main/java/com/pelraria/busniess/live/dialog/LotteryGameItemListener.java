/*
 * Handles a tap on a game in LiveMoreLotteryGamesDialog. It closes the dialog, then opens the
 * game's URL either in a height-limited banner dialog or as an H5 page, and reports the click with
 * the game id.
 */
package com.pelraria.busniess.live.dialog;

import android.app.Activity;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.busniess.live.adapter.LiveMoreLotteryGamesAdapter;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils2;

class LotteryGameItemListener implements LiveMoreLotteryGamesAdapter.LotteryGameClickListener {
    final LiveMoreLotteryGamesDialog dialog;

    LotteryGameItemListener(LiveMoreLotteryGamesDialog liveMoreLotteryGamesDialog) {
        this.dialog = liveMoreLotteryGamesDialog;
    }

    @Override
    public void onGameClick(LiveLotteryGameBean liveLotteryGameBean) {
        dialog.dismiss();
        int heightType = StringUtils2.toInt(liveLotteryGameBean.getScrollHeightType());
        // Height types 1 and 2 need an Activity for BannerHeightDialog. Any other type, or a
        // context that is not an Activity, opens the URL as an H5 page instead.
        if ((heightType == 1 || heightType == 2) && (dialog.context instanceof Activity)) {
            int h = StringUtils2.toInt(liveLotteryGameBean.getPer());
            if (heightType == 1) {
                // Type 1 treats per as dp, so "300" becomes 300dp converted to pixels. Type 2
                // passes the number unchanged.
                h = DensityUtils.dpIntToPx(h);
            }
            new BannerHeightDialog((Activity) dialog.context, h, heightType).showUrl(liveLotteryGameBean.getValue());
        } else {
            AppNavigator.openH5Url(dialog.context, liveLotteryGameBean.getValue());
        }
        ViewReporter.reportDetailed("175",
                1,
                ChatRoomState.getInstance().getLiveType2(),
                liveLotteryGameBean.getId(),
                null);
    }
}
