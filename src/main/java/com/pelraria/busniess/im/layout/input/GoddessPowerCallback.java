package com.pelraria.busniess.im.layout.input;

import android.view.View;

import com.pelraria.busniess.mine.bean.GoddessPowerBean;
import com.pelraria.callback.RequestCallback;

/**
 * Applies the fetched price-setting flag to the input layout. When getIs_set_coin is 1, the "可调价"
 * label is shown. Otherwise, and also on any request error, updateInviteCount runs instead. The
 * flag is copied to adjustPriceState only on success.
 */
class GoddessPowerCallback implements RequestCallback<GoddessPowerBean>{
    final CustomInputLayout inputLayout;

    GoddessPowerCallback(CustomInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onSuccess(GoddessPowerBean object) {
        if (object.getIs_set_coin() == 1 ) {
            inputLayout.adjustPriceText.setText("可调价");
            inputLayout.adjustPriceText.setVisibility(View.VISIBLE);
        } else {
            inputLayout.updateInviteCount();
        }

        inputLayout.adjustPriceState = object.getIs_set_coin();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        inputLayout.updateInviteCount();
    }
}
