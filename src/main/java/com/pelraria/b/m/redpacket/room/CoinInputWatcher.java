/*
 * Watches the amount field of SendCustomCoinDialog. After each edit it writes the trimmed text
 * into the dialog's coinAmount, then sets the tip label and repaints the send button with one of
 * two gradient pairs, depending on whether anything was entered.
 */
package com.pelraria.b.m.redpacket.room;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;

class CoinInputWatcher implements TextWatcher {

    final SendCustomCoinDialog dialog;

    CoinInputWatcher(SendCustomCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != s) {
            try {
                // A lone 0 is wiped. Clearing edits the text again, so this method reruns with
                // empty input and ends with an empty amount and the hint. Only the exact text 0 is
                // caught, so 05 is kept.
                if ("0".equals(s.toString().trim())) {
                    s.clear();
                }
                dialog.coinAmount = s.toString().trim();
                // Any non-empty text gets the coin label and the first gradient pair, whether or
                // not it parses as a number. Empty input gets the hint and the pair initViews
                // starts with.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    dialog.coinTip.setText("金币");
                    dialog.sendButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50),
                            new int[]{ResourceUtils.parseColorString("#FE8840"), ResourceUtils.parseColorString("#FD523E")},
                            GradientDrawable.Orientation.LEFT_RIGHT));
                } else {
                    dialog.coinTip.setText("输入红包金币数量");
                    dialog.sendButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50),
                            new int[]{ResourceUtils.parseColorString("#FFF0E7"), ResourceUtils.parseColorString("#FFCEC8")},
                            GradientDrawable.Orientation.LEFT_RIGHT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
