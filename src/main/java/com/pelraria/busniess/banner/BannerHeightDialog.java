/*
 * Shows an H5 page in a bottom dialog whose height is set at construction and can be changed later
 * through dispatched events. The constructor sizes the window. showUrl registers the dialog with
 * EventDispatcher, shows it, and creates and loads the CommonH5View. update handles TaggedValue
 * codes: it forwards activity results to the page, dismisses, or resizes through applyHeight.
 * BannerDialogDismissListener pairs each registration with removal and release on dismiss.
 */
package com.pelraria.busniess.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.bridge.model.BridgeResult;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class BannerHeightDialog extends BaseDialog implements Observer {

    /**
     * Package-private so BannerDialogDismissListener can release it; it stays null until showUrl
     * runs on an activity that is not gone.
     */
    CommonH5View h5View;

    private Activity activity;
    private String url;


    private FrameLayout h5Container;

    public BannerHeightDialog(@NonNull Activity context, int scrollHeight, int scrollHeightType) {
        super(context, R.style.WeslyDialog);
        setupWindow(context, scrollHeight, scrollHeightType);
    }

    private void setupWindow(Activity context, int scrollHeight, int scrollHeightType) {

        activity = context;
        View customView = LayoutInflater.from(context).inflate(R.layout.custom_height_dialog, null);
        setContentView(customView);
        h5Container = findViewById(R.id.h5_view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.4f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Type 2 reads scrollHeight as a percentage of screen height, accepted only from 1 to 99:
        // 40 on a 2000 px screen gives 800 px. Any other type reads it as px, accepted from 1 up
        // to the screen height. Values outside these ranges leave the default height.
        if (scrollHeightType == 2) {
            if (scrollHeight > 0 && scrollHeight < 100) {
                layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * (scrollHeight / 100f));
            }
        } else {
            if (scrollHeight > 0 &&
                    scrollHeight <= ScreenUtils.getScreenHeight(context)) {
                layoutParams.height = scrollHeight;
            }
        }
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        this.setOnDismissListener(new BannerDialogDismissListener(this));
    }

    public void showUrl(String url) {
        // When the activity is gone nothing happens: no observer is added and no dialog is shown.
        if (!ActivityUtils.isActivityGone(activity)) {
            this.url = url;
            EventDispatcher.getInstance().addObserver(this);
            this.show();

            // The view is created and loaded only on the first call; a later call stores the new
            // url and reshows the dialog, but the loaded page stays as it was.
            if (h5View == null) {
                BridgeResult bridgeResult = new BridgeResult();
                bridgeResult.setTitle(url);
                h5View = new CommonH5View(activity, true);
                h5View.setBridgeResult(bridgeResult);
                h5Container.addView(h5View);
                h5View.loadPage();
            }
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue tv = (TaggedValue) arg;
            switch (tv.getCode()) {
                // The activity result arrives packed in a Bundle under requestCode, resultCode and
                // data, and goes to the H5 view only once it exists.
                case 196:
                    if (tv.getTag() instanceof Bundle) {
                        Bundle tag = (Bundle) tv.getTag();
                        if (h5View != null) {
                            h5View.onActivityResult(tag.getInt("requestCode"),
                                    tag.getInt("resultCode"), (Intent) tag.getParcelable("data"));
                        }
                    }
                    break;

                case 138 :
                    if (!ActivityUtils.isActivityGone(activity)) {
                        this.dismiss();
                    }
                    break;
                // A resize applies only when this dialog's url starts with the reported url, so a
                // base page url matches a url with added query text. A positive height in dp is
                // converted to px; zero or below becomes -1, the value of MATCH_PARENT.
                case 171 :
                    if (tv.getTag() instanceof Map) {
                        Map<String, String> resMap = (Map<String, String>) tv.getTag();
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(resMap.get("url"))
                                && url.startsWith(resMap.get("url"))) {
                            int height = StringUtils2.toInt(resMap.get("height"));
                            height = height > 0 ? DensityUtils.dpIntToPx(height) : -1;
                            applyHeight(height);
                        }
                    }
                    break;
            }
        }
    }


    private void applyHeight(int height) {
        try {
            // If the activity is gone, the same cleanup as on dismiss runs instead of the resize.
            if (ActivityUtils.isActivityGone(activity)) {
                EventDispatcher.getInstance().deleteObserver(this);
                h5View.release();
                return;
            }
            // A dialog that is not showing ignores the height.
            if (this.isShowing()) {
                Window window = getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.dimAmount = 0.4f;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = height;
                getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
