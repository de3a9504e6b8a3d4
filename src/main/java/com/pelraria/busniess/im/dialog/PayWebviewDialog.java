/*
 * Bottom dialog hosting a CommonH5View for a payment page. The constructor makes the window full
 * width and sets its height from PollingConfig.getCashPopup() converted from dp to pixels. It also
 * registers a listener that releases the H5 view on dismiss. showPay shows the dialog, builds the
 * page address from UrlConfig.coupleUrl, that same pixel height, the pay source and an optional
 * recipient id, and loads it into a new view in the container.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.bridge.model.BridgeResult;
import com.pelraria.feature.polling.config.PollingConfig;
import com.xyz.qingtian.R;

public class PayWebviewDialog extends BaseDialog {

    private Context context;

    private FrameLayout container;

    /**
     * Package-private so H5DismissListener can reach it; it stays null until showPay runs.
     */
    CommonH5View h5View;

    public PayWebviewDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        initWindow(context);
    }

    private void initWindow(Context context) {
        this.context = context;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.pay_webview_dialog, null);
        setContentView(dialogView);
        container = findViewById(R.id.h5_view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dims what lies behind the sheet by 0.4 on a 0 to 1 scale.
        attributes.dimAmount = 0.4f;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int configHeight = PollingConfig.getCashPopup();
        attributes.height = DensityUtils.dpIntToPx(configHeight);
        getWindow().setAttributes(attributes);

        setOnDismissListener(new H5DismissListener(this));
    }

    public void showPay(String payFrom, String toAccountId) {
        // Exceptions from showing the dialog or from building and loading the page are printed and
        // not rethrown.
        try {
            show();

            BridgeResult bridgeResult = new BridgeResult();
            bridgeResult.setSuccess(true);
            // A blank recipient adds nothing. Otherwise, for an id of 42, the query gains
            // &toAccId=42.
            String userId = StringUtils2.isBlank(toAccountId) ? "" : "&toAccId=" + toAccountId;
            String urlFormat = UrlConfig.coupleUrl + "&pageHeight=" + DensityUtils.dpIntToPx(PollingConfig.getCashPopup())
                    + "&payFrom=" + payFrom + userId;
            // The address travels in the BridgeResult's title, which the H5 view receives before
            // loadPage.
            bridgeResult.setTitle(urlFormat);
            h5View = new CommonH5View(context, true);
            h5View.setBridgeResult(bridgeResult);
            container.addView(h5View);
            h5View.loadPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
