package com.cmic.sso.sdk.activity;

import android.app.Activity;

/** Stand-in for the China Mobile one-key login SDK (LoginAuthActivity): its auth page; one-key login is not available here, so it is never opened. */
public class LoginAuthActivity extends Activity {
}
