/*
 * Applies sticker choices from the settings dialog to PublishView's sticker view. While the PK
 * view is visible, a selected sticker is refused with a toast and an edited one is ignored.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.live.bean.SelectableItem;
import com.pelraria.busniess.live.dialog.StickersSettingDialog;

class StickerSettingListener implements StickersSettingDialog.StickerListener {
    final PublishView view;

    StickerSettingListener(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onStickerSelected(SelectableItem item) {
        // While the PK view is showing, choosing a sticker is
        // refused with a toast.
        if (view.pkView != null && view.pkView.getVisibility() == View.VISIBLE) {
            UserErrorToaster.showErrorMessage("PK期间不可设置贴纸");
            return;
        } else if (TextUtils.isEmpty(view.stickerView.getTxtBg())) {
            // The item's value becomes the title only while the sticker has no text background.
            // Otherwise the current title is kept and only the text style changes.
            view.stickerView.setTitle(item.getValue());
        }
        view.stickerView.setTextStyle(item.getDesc(), item.getName());
        view.stickerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerEdited(SelectableItem item) {
        // Edits during PK are ignored without a toast, unlike selection. Outside PK the style is
        // set with the name first, then the sticker is shown and saved.
        if (view.pkView == null || view.pkView.getVisibility() != View.VISIBLE) {
            view.stickerView.setStyle(item.getName(), item.getDesc());
            view.stickerView.setVisibility(View.VISIBLE);
            view.stickerView.saveSticker();
        }
    }
}
