/*
 * Receives the reply to SignContractDialog's add-price request. A successful list goes to
 * bindAddPrices, which builds the price rows. A failure shows the server message and closes the
 * dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.AuctionSignContractInfo;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class AuctionPriceCallback implements AuctionApi.AddPriceListener {
    final SignContractDialog dialog;

    AuctionPriceCallback(SignContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(List<AuctionSignContractInfo.AddPriceItem> addPriceList) {
        dialog.bindAddPrices(addPriceList);
    }

    @Override
    public void onFail(String errorMsg) {
        // A null or blank message shows no toast, but the dialog is still dismissed.
        if (!StringUtils2.isBlank(errorMsg)) {
            UserErrorToaster.showErrorMessage(errorMsg);
        }
        dialog.dismiss();
    }
}
