/*
 * Reports a failed full-profile sync from updateSelfProfile, putting the map's toString in the
 * description so the report shows every tag and value attempted.
 */
package com.pelraria.account.im;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

import java.util.HashMap;

final class ModifyMapCallBack implements TIMCallBack {

    /**
     * Same map instance that was handed to the SDK, kept for the report.
     */
    final HashMap map;

    ModifyMapCallBack(HashMap map) {
        this.map = map;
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
        item.setDescription(map.toString());
        item.setName("im_modify_self_error");
        ReportSender.dispatchReport(item);
    }

}
