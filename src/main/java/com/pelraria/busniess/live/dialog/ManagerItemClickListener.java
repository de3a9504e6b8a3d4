/*
 * Turns a tap on a manager menu row into a call on the adapter's MenuEventListener, with the row's
 * score selecting the action. Rows that toggle a mode send that mode's number when the item is
 * enabled and "0" when it is not. The PK checks and dismissing the menu are left to the listener.
 */
package com.pelraria.busniess.live.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveStatsBean;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.prefs.SharedPrefsHelper;

class ManagerItemClickListener implements View.OnClickListener {

    final LiveAnchorMoreDialog.LiveAnchorManagerAdapter adapter;
    final LiveStatsBean item;

    ManagerItemClickListener(LiveAnchorMoreDialog.LiveAnchorManagerAdapter adapter, LiveStatsBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Taps that ClickThrottle rejects are dropped after they have been tracked.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // The score acts as an action id, and values outside 1 to 23 do nothing. adapter.listener
        // is called without a null check, so it must be set.
        switch (item.getScore()) {
            case 1:
                adapter.listener.openAdminList();
                break;
            case 2:
                adapter.listener.openLiveSettings();
                break;
            case 3:
                adapter.listener.openRankList();
                break;
            case 4:
                adapter.listener.openKickList();
                break;
            case 5:
                adapter.listener.showLiveManage();
                break;
            case 6:
                adapter.listener.showSeatModeDialog();
                break;
            case 7:
                adapter.listener.openSeatSetting();
                break;
            case 8:
                adapter.listener.refreshList();
                break;
            case 9:
                adapter.listener.openRoomSetting();
                break;
            case 10:
                // For example, an enabled score-10 item sends "1" and a disabled one sends "0". In
                // the same way, 11 sends "2", 15 sends "3", 18 sends "5", 19 sends "6", 20 sends
                // "7", 21 sends "8" and 22 sends "9".
                adapter.listener.switchToMode1(item.isEnabled() ? "1" : "0");
                break;
            case 11:
                adapter.listener.switchToMode2(item.isEnabled() ? "2" : "0");
                break;
            case 12:
                adapter.listener.openTeamPage();
                break;
            case 13:
                adapter.listener.openStickerDialog();
                // After the sticker dialog opens, false is written under key_sticker_point1 in
                // shared preferences.
                SharedPrefsHelper.putBoolean2("key_sticker_point1", false);
                break;
            case 14:
                adapter.listener.openBanList();
                break;
            case 15:
                adapter.listener.switchToMode3(item.isEnabled() ? "3" : "0");
                break;
            case 16:
                adapter.listener.openRoomSwitch();
                break;
            case 17:
                adapter.listener.openEditNotice();
                break;
            case 18:
                adapter.listener.switchToMode5(item.isEnabled() ? "5" : "0");
                break;
            case 19:
                adapter.listener.switchToMode6(item.isEnabled() ? "6" : "0");
                break;
            case 20:
                adapter.listener.switchToMode7(item.isEnabled() ? "7" : "0");
                break;
            case 21:
                adapter.listener.handleOption8(item.isEnabled() ? "8" : "0");
                break;
            case 22:
                adapter.listener.switchToMode9(item.isEnabled() ? "9" : "0");
                break;
            case 23:
                adapter.listener.openFansList();
                break;
            default:
                break;
        }
    }
}
