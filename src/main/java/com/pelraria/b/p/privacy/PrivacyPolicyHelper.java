/*
 * Runs the first-launch privacy flow. While the stored flag key_show_privacy_policy is true,
 * showPrivacyPolicy shows the agreement dialog; once it is false, it goes straight to asking for
 * pending permissions. The dialogs' outcomes go to PrivacyAgreeListener and
 * PrivacyDisagreeListener, which receive the dialog, the activity and the completion callback.
 */
package com.pelraria.b.p.privacy;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.b.p.dialog.AgreementAgainDialog;
import com.pelraria.b.p.dialog.AgreementDialog;
import com.xyz.qingtian.R;

import java.util.List;

public class PrivacyPolicyHelper {

    public interface CompleteCallback {
        void onComplete();
    }

    public static void showPrivacyPolicy(Activity activity,CompleteCallback completeCallback){
        // A missing key reads as true, so a fresh install always gets the agreement dialog.
        boolean isFirst = SharedPrefsHelper.getBoolean2("key_show_privacy_policy", true);
        if (isFirst) {
            showAgreement(activity,completeCallback);
            return;
        }
        requestPermissions(activity,completeCallback);
    }

    static void requestPermissions(Activity homeActivity, final CompleteCallback callback) {
        List<String> list = PendingTaskStore.getPendingPermissions(homeActivity);
        // When permissions are pending, they are requested with code 1000 and the callback is not
        // called here. Only a null or empty list completes right away.
        if (list!=null && !list.isEmpty()){
            String[] per = new String[list.size()];
            list.toArray(per);
            ActivityCompat.requestPermissions(homeActivity,per, 1000);
        }else{
            if (callback!=null){
                callback.onComplete();
            }
        }
    }

    static void showAgreementAgain(Activity homeActivity, final CompleteCallback callback) {
        AgreementAgainDialog dialog = new AgreementAgainDialog(homeActivity, R.style.WeslyDialog);
        dialog.setListener(new PrivacyDisagreeListener(dialog,homeActivity,callback));
        // If showing fails, the exception is printed and swallowed, and the callback is never
        // reached through this dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void showAgreement(final Activity activity, final CompleteCallback callback) {
        final AgreementDialog dialog = new AgreementDialog(activity, R.style.WeslyDialog);
        dialog.setListener(new PrivacyAgreeListener(dialog,activity,callback));
        // The dialog is shown 300 ms later on the main handler, through DialogShowTask, rather
        // than directly.
        ThreadUtils2.getMainHandler().postDelayed(new DialogShowTask(dialog),300);
    }
}
