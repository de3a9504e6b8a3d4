/*
 * Routes taps in the more-menu panel to the input layout. Camera and photo entries proceed only
 * when photoUnlocked is set, otherwise an intimacy error string is shown. The chat background
 * entry opens the shop page in a dialog only when the backdrop is unlocked; the true-word entry
 * opens a dialog whose result TrueWordCallback sends; series faces are built here with a random
 * result and sent through sendFaceMessage.
 */
package com.pelraria.busniess.im.layout.input;

import android.text.TextUtils;

import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.busniess.im.dialog.TrueWordDialog;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.menu.CustomMoreFragment;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.Random;

class MoreMenuListener implements CustomMoreFragment.MoreMenuListener {
    final CustomInputLayout inputLayout;

    MoreMenuListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public void onGameClick() {
        this.inputLayout.showGameFragment();
    }

    @Override
    public void onCameraClick() {
        if (this.inputLayout.photoUnlocked) {
            this.inputLayout.requestCameraPermissions();
        } else {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_intimacy_unlock_img));
        }
    }

    @Override
    public void onChatBackgroundClick() {
        // With no intimacyInfo the tap does nothing, not even the error message.
        if (this.inputLayout.intimacyInfo != null) {
            if (TextUtils.equals(this.inputLayout.intimacyInfo.getUnlockBackdrop(), "1")) {
                String inviteCode = this.inputLayout.chatInfo.getId();
                String targetName = this.inputLayout.chatInfo.getChatName();
                // The invite code, chat name and our own sex from AccountManager are appended to
                // shopUrl as they are; the dialog is 470dp high, converted to pixels.
                new BannerHeightDialog(this.inputLayout.activity, DensityUtils.dpIntToPx(470), 1).showUrl(UrlConfig.shopUrl + "&toInviteCode=" + inviteCode + "&targetName=" + targetName + "&targetSex=" + AccountManager.getInstance(this.inputLayout.activity).getSex());
                return;
            }
            UserErrorToaster.showErrorMessage("设置聊天背景需亲密度达到5°C");
        }
    }

    @Override
    public void onPhotoClick() {
        if (this.inputLayout.photoUnlocked) {
            this.inputLayout.sendPhoto();
        } else {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_intimacy_unlock_img));
        }
    }

    @Override
    public void onTrueWordClick() {
        TrueWordDialog.show(this.inputLayout.activity, new TrueWordCallback(this));
    }

    @Override
    public void onSeriesFaceClick(String value) {
        SeriesFace seriesFaceBean = new SeriesFace();
        seriesFaceBean.setName(value);
        if (TextUtils.equals(value, "猜拳")) {
            seriesFaceBean.setFaceType(4);
            // "猜拳" gets face type 4 with a result from 1 to 3, "骰子" type 5 with a result from 1 to
            // 6; any other value is sent with only its name set.
            seriesFaceBean.setFaceResult(new Random().nextInt(3) + 1);
        } else if (TextUtils.equals(value, "骰子")) {
            seriesFaceBean.setFaceType(5);
            seriesFaceBean.setFaceResult(new Random().nextInt(6) + 1);
        }
        this.inputLayout.sendFaceMessage(seriesFaceBean, "0", 0);
    }

    @Override
    public void onFamilyCardClick() {
        this.inputLayout.requestFamilyCardInfo();
    }
}
