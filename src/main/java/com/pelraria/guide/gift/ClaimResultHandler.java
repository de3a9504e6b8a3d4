/*
 * Handles accept-claim results from GuideGiftDialog: success dispatches a TaggedValue event with
 * code 169 through EventDispatcher, and failure shows an error message through UserErrorToaster.
 */
package com.pelraria.guide.gift;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.guide.dialog.GuideGiftDialog;

class ClaimResultHandler implements GuideGiftDialog.OnClaimListener {

    final GuideGiftManager manager;

    ClaimResultHandler(GuideGiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean b) {
        if (b) {
            TaggedValue event = new TaggedValue();
            event.setCode(169);
            EventDispatcher.getInstance().dispatchEvent(event);
        } else {
            UserErrorToaster.showErrorMessage("\u9886\u53d6\u5931\u8d25");
        }
    }

}
