/*
 * Reports a failed single custom-field update from setCustomProfile; the key is appended directly
 * to the report name, so key "Fresh" gives im_modify_self_errorFresh.
 */
package com.pelraria.account.im;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

final class ModifyProfileCallBack implements TIMCallBack {

    final String text;

    ModifyProfileCallBack(String text) {
        this.text = text;
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code, String desc) {
        PageItem item = new PageItem();
        item.setCode(1);
        item.setUrl(String.valueOf(code));
        item.setImagePath(desc);
        item.setName("im_modify_self_error" + text);
        ReportSender.dispatchReport(item);
    }

}
