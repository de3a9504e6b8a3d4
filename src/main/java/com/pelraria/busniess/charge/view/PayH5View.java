/*
 * Hosts a single embedded H5 web view and uses it for payment. startPay first checks that the app
 * matching the payment type is installed: the WeChat package for WXPAY and the Alipay package for
 * ALIPAY, with a toast and an early return if it is missing. It then asks OrderManager to create
 * an order. Only on success does it load the VIP page, with payment, order id and the optional
 * target account in the query string.
 */
package com.pelraria.busniess.charge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelraria.app.UrlConfig;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.business.utils.AppUtils;
import com.pelraria.busniess.charge.manager.OrderManager;
import com.pelraria.busniess.nativeh5.bean.H5Params;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.common.drawable.StringUtils;

public class PayH5View extends FrameLayout {

    private Context context;
    private CommonH5View h5View;

    public PayH5View(Context context) {
        super(context);
        initView(context);
    }

    public PayH5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        h5View = new CommonH5View(this.context);
        addView(h5View);
    }

    /**
     * 支付
     *
     * @param productId
     * @param payment WXPAY, ALIPAY
     * @param toAccId
     */
    public void startPay(String productId, String payAmount, final String payment, final String toAccId) {

        // Only the two exact strings are checked, so any other payment value, null included, skips
        // both install checks and still creates an order.
        if ("WXPAY".equals(payment)) {
            if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                ToastUtils.show("请安装微信APP进行支付哟");
                return;
            }
        }

        if ("ALIPAY".equals(payment)) {
            if (!AppUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
                ToastUtils.show("请安装支付宝APP进行支付哟");
                return;
            }
        }

        // payment and toAccId are final so the anonymous callback can read them after the order
        // call returns; nothing happens here if the order never succeeds.
        OrderManager.createOrder(productId, payAmount, new OrderManager.OrderCallback() {
            @Override
            public void onSuccess(String orderId) {
                H5Params params = new H5Params();
                // toAccId is appended only when non-empty. Example: WXPAY, order 123, toAccId 9
                // gives vipUrl?payment=WXPAY&orderId=123&toAccId=9.
                String toAccIdParam = "";
                if (!StringUtils.isEmpty(toAccId)) {
                    toAccIdParam = "&toAccId=" + toAccId;
                }
                params.setUrl(UrlConfig.vipUrl + "?payment=" + payment + "&orderId=" + orderId + toAccIdParam);
                h5View.loadH5(params);
            }
        });

    }

}
