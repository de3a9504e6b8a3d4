/*
 * Activity that performs one QQ or QZone share and then closes. onCreate calls startShare, which
 * reads the content and target type from the intent and starts the share through a QQShareSender
 * with a QQShareListener wrapping a ToastShareCallback. The listener is kept in a field because
 * onActivityResult passes it to Tencent.onActivityResultData, which is how the outcome reaches it.
 */
package com.pelraria.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.pelraria.channel.XMParams;
import com.pelraria.business.app.base.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONObject;

public class QQShareActivity extends BaseActivity {
    private ShareContent content;
    private Handler handler = new ShareFinishHandler(this, Looper.myLooper());
    private QQShareListener listener;
    private QQShareSender shareHelper;
    private int shareType = 0;

    /**
     * Translates SDK outcomes into ShareCallback calls tagged with the platform label it was built
     * with.
     */
    class QQShareListener implements IUiListener {
        ShareCallback callback;
        String platform;

        public QQShareListener(String platform, ShareCallback shareCallback) {
            this.callback = shareCallback;
            this.platform = platform;
        }

        private void notifyFailure() {
            this.callback.onShareFailure(this.platform, 0, (Throwable) null);
        }

        @Override
        public void onCancel() {
            // The cancel callback is not reported on this device model
            if (!"Redmi Note 3".equals(XMParams.getDevice())) {
                this.callback.onShareCancel(this.platform, 0);
            }
        }

        @Override
        public void onComplete(Object response) {
            try {
                // A ret of 0 counts as success; any other ret, or a response that fails to parse
                // or lacks ret, is reported as failure.
                if (new JSONObject(response.toString()).getInt("ret") == 0) {
                    this.callback.onShareSuccess(this.platform, 0, (HashMap<String, Object>) null);
                } else {
                    notifyFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyFailure();
            }
        }

        @Override
        public void onError(UiError uiError) {
            notifyFailure();
        }
    }

    private void startShare() {
        this.content = (ShareContent) getIntent().getParcelableExtra("content");
        ShareContent shareContent = this.content;
        // Without content there is nothing to share, so the activity closes at once.
        if (shareContent == null) {
            finish();
            return;
        }
        this.shareType = getIntent().getIntExtra("type", 0);
        this.shareHelper = new QQShareSender(this);
        // A missing type extra reads as 0 and goes to QQ; any other value goes to QZone.
        if (this.shareType == 0) {
            this.listener = new QQShareListener("QQ", new ToastShareCallback(this));
            this.shareHelper.shareToQQ(shareContent, this.listener);
            return;
        }
        this.listener = new QQShareListener("QZONE", new ToastShareCallback(this));
        this.shareHelper.shareToQzone(shareContent, this.listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Tencent.onActivityResultData(requestCode, resultCode, intent, this.listener);
        // ShareFinishHandler ignores the message code and finishes the activity about one second
        // later, unless it is already finishing or destroyed.
        this.handler.sendEmptyMessageDelayed(500, 1000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startShare();
    }
}
