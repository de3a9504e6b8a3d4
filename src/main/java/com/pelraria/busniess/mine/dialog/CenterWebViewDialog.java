/*
 * Shows a web page in a centred dialog over an Activity. showUrl registers the dialog with
 * EventDispatcher and shows it; on the first call it also builds a CommonH5View into the container
 * and loads the page. The dialog closes from the close button or from an event whose TaggedValue
 * code is 138. WebDialogDismissListener then releases the web view and unregisters the observer,
 * so each registration is paired with a dismissal.
 */
package com.pelraria.busniess.mine.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.bridge.model.BridgeResult;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class CenterWebViewDialog extends BaseDialog implements Observer {
    Activity activity;
    private FrameLayout container;
    private ImageView closeView;
    CommonH5View webView;
    private String url;

    public CenterWebViewDialog(@NonNull Activity activity) {
        super(activity,R.style.common_dialog);
        initView(activity);
    }

    private void initView(Activity context) {
        this.activity=context;
        View v= LayoutInflater.from(context).inflate(R.layout.center_webview_dialog,null);
        container=v.findViewById(R.id.h5_view);
        closeView=v.findViewById(R.id.close);
        setContentView(v);

        Window window = getWindow();
        // The window background is transparent so that only the inflated layout draws. dimAmount
        // 0.4 darkens what is behind the dialog to 40%.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params= window.getAttributes();
        params.dimAmount=0.4f;
        getWindow().setAttributes(params);

        setCanceledOnTouchOutside(false);

        setOnDismissListener(new WebDialogDismissListener(this));

        closeView.setOnClickListener(new CloseClickListener(this));
    }

    public void showUrl(String url){
        // Returns before show() when the Activity is gone, because showing a dialog on a dead
        // window fails.
        if(ActivityUtils.isActivityGone(this.activity)){
            return;
        }
        this.url=url;

        EventDispatcher.getInstance().addObserver(this);
        show();

        // The H5 view is built only while webView is null, so later calls reuse the existing view.
        // The url reaches the view through BridgeResult's title.
        if(webView==null){
            BridgeResult result=new BridgeResult();
            result.setTitle(url);

            webView=new CommonH5View(activity,true);
            webView.setBridgeResult(result);
            container.addView(webView);
            webView.loadPage();

        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            if(value.getCode()==138){
                if(!ActivityUtils.isActivityGone(this.activity)){
                    this.dismiss();
                }
            }
        }
    }
}
