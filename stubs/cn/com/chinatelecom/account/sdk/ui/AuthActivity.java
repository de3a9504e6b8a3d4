package cn.com.chinatelecom.account.sdk.ui;

import android.app.Activity;

/** Stand-in for the China Telecom one-key login SDK (AuthActivity): the auth page; it is never opened here. */
public class AuthActivity extends Activity {

    /** The open auth page, if any: none. */
    public static Activity getCurrentPage() {
        return null;
    }
}
