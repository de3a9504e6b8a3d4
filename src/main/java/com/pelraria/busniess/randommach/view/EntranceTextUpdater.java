/*
 * After a successful free call card check, sets the entrance view's audio caption. For users whose
 * sex is "1", the text, padding, background and text color depend on whether any free cards
 * remain. Every other user gets the view's own updateAudioDesc. A failed check leaves the caption
 * untouched.
 */
package com.pelraria.busniess.randommach.view;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.skin.SkinManager;
import com.pelraria.videochat.match.FreeCallCardManager;
import com.xyz.qingtian.R;

class EntranceTextUpdater implements FreeCallCardManager.FreeCallCardCallback {

    final RandomChatEntranceView entranceView;

    EntranceTextUpdater(RandomChatEntranceView entranceView) {
        this.entranceView = entranceView;
    }

    @Override
    public void onSuccess() {
        int count = FreeCallCardManager.getInstance().getFreeCallCount();
        String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
        if (TextUtils.equals("1", sex)) {
            // With cards, the caption gets a background with smallMargin padding on both sides and
            // bottomPadding below. Without cards, the background and padding are reset to nothing,
            // so no styling is left over from an earlier call.
            if (count > 0) {
                entranceView.audioDesc.setText("限时免费");
                entranceView.audioDesc.setPadding(entranceView.smallMargin, 0, entranceView.smallMargin, entranceView.bottomPadding);
                entranceView.audioDesc.setBackgroundResource(R.drawable.entrance_audio_bg_fes);
            } else {
                entranceView.audioDesc.setBackground(null);
                entranceView.audioDesc.setPadding(0, 0, 0, 0);
                entranceView.audioDesc.setText("寻找缘分");
            }
            TextView textView = entranceView.audioDesc;
            // This default color applies while the skin is not ready; once it is ready, the color
            // is white when cards remain and grey when none do.
            int textColorId = R.color.color_C9FFFFFF;
            if (SkinManager.getInstance().isSkinReady()) {
                if (count > 0) {
                    textColorId = R.color.white;
                } else {
                    textColorId = R.color.color_999999;
                }
            }
            textView.setTextColor(ResourceUtils.getColor2(textColorId));
        } else {
            entranceView.updateAudioDesc();
        }
    }

    @Override
    public void onFail() {

    }
}
