/*
 * Handles taps on the chat's bottom quick-tool grid by looking up the tapped entry's name in the
 * fragment's menuItems by position and switching on that label. Most entries only forward to the
 * fragment's listener when one is set. The family card and chat background entries also update
 * their red-dot or tag state. The garden entry reads the extraText flag set by the flower callback
 * and picks a web page, an invitation dialog or a reload.
 */
package com.pelraria.busniess.im.menu;

import android.view.View;
import android.widget.AdapterView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.im.dialog.FlowerInvitationDialog;
import com.pelraria.common.drawable.StringUtils2;

//底部快捷工具栏的点击事件
class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
    final CustomMoreFragment fragment;

    MoreMenuItemClickListener(CustomMoreFragment customMoreFragment) {
        this.fragment = customMoreFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tracking hook runs before dispatch, so every tap is recorded, including taps on
        // labels that no case matches, which then do nothing else.
        TrackMethodHook.onItemClick(this, adapterView, view, position, id);
        // Dispatch depends on the exact label text, so a menu item renamed without updating its
        // case here silently stops working.
        String menuText = this.fragment.menuItems.get(position).getName();
        switch (menuText) {
            case "相册":
                if (this.fragment.listener != null) {
                    this.fragment.listener.onPhotoClick();
                    return;
                }
                return;
            case "真心话":
                if (this.fragment.listener != null) {
                    this.fragment.listener.onTrueWordClick();
                    return;
                }
                return;
            case "家族名片":
                // The seen flag is stored under a key suffixed with the current account's invite
                // code, so each account on the device keeps its own red-dot state. The dot is
                // cleared and the report sent even when no listener is set.
                SharedPrefsHelper.putBoolean2("key_send_family_card_red" + AccountManager.getInstance(this.fragment.getActivity()).getInviteCode(), true);
                this.fragment.setFamilyCardRedDot(false);
                if (this.fragment.listener != null) {
                    this.fragment.listener.onFamilyCardClick();
                }
                ViewReporter.reportSimple("172", 1);
                return;
            case "游戏":
                if (this.fragment.listener != null) {
                    this.fragment.listener.onGameClick();
                    return;
                }
                return;
            case "拍摄":
                if (this.fragment.listener != null) {
                    this.fragment.listener.onCameraClick();
                    return;
                }
                return;
            case "聊天背景":
                if (this.fragment.listener != null) {
                    this.fragment.listener.onChatBackgroundClick();
                }
                // Unlike most entries, the unlock is saved and the tag refreshed whether or not a
                // listener is set.
                this.fragment.saveChatBgUnlocked();
                this.fragment.refreshChatBgTag();
                return;
            //花园
            case "情侣花园":
                // extraText holds "1" or "0" once the flower callback has run. Any other value,
                // null included, calls loadInviteInfo instead, so that tap neither opens the page
                // nor shows the invitation.
                String extraText = this.fragment.extraText;
                boolean isHaveConnect = "1".equals(extraText);
                if (isHaveConnect) {
                    // The partner's invite code and the current account's invite code are appended
                    // as query parameters, for example partner=A&mycode=B added to onlineStoreUrl.
                    String url = StringUtils2.appendQuery(UrlConfig.onlineStoreUrl, "partner=" + this.fragment.inviteCode + "&mycode=" + AccountManager.getInstance(this.fragment.getActivity()).getInviteCode());
                    AppNavigator.openH5Url(this.fragment.getActivity(), url);
                    ViewReporter.reportDetailed("20", 1, "2", "", view);
                } else if ("0".equals(extraText)) {
                    FlowerInvitationDialog.showInvitation(this.fragment.getActivity(), this.fragment.accId, this.fragment.inviteCode, this.fragment.nickName);
                    ViewReporter.reportDetailed("20", 1, "1", "", view);
                } else {
                    this.fragment.loadInviteInfo();
                }
                return;
            // Both labels share one branch and pass the label itself to the listener, so one
            // listener method serves both.
            case "猜拳":
            case "骰子":
                if (this.fragment.listener != null) {
                    this.fragment.listener.onSeriesFaceClick(menuText);
                    return;
                }
                return;
        }
    }
}
