/*
 * Starts an H5 payment. pay checks that the wallet app for the chosen type is installed, then
 * creates an order through PayOrderApi. H5PayCallback then loads the resulting pay URL into the
 * webView this manager built in its constructor. That webView is package-visible so the callback
 * can reach it.
 */
package com.pelraria.charge.h5pay;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ApkInstaller;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.charge.api.PayOrderApi;

public class H5PayManager {
    private Context context;
    CommonH5View webView;

    public H5PayManager(@NonNull Context context) {
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // One view per manager, reused by every pay call on it.
        webView = new CommonH5View(this.context);
    }

    public void pay(String id, String entranceId, String paymentType, String toAccountId) {
        // Only "WXPAY" and "ALIPAY" are checked against installed packages; any other type goes
        // straight to order creation. When the app is missing, a toast is shown and no order is
        // requested.
        if ("WXPAY".equals(paymentType) && !ApkInstaller.isPackageInstalled(context, "com.tencent.mm")) {
            UserErrorToaster.showErrorMessage("请安装微信APP进行支付哟");
            return;
        }
        if ("ALIPAY".equals(paymentType) && !ApkInstaller.isPackageInstalled(context, "com.eg.android.AlipayGphone")) {
            UserErrorToaster.showErrorMessage("请安装支付宝APP进行支付哟");
            return;
        }
        PayOrderApi.createOrder(id, entranceId, new H5PayCallback(this, toAccountId, paymentType));
    }
}
