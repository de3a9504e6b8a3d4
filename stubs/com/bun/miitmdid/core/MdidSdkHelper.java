package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA OAID SDK (MdidSdkHelper). No device id service is here: a certificate is
 * taken when one is given, and InitSdk answers that this device gives no OAID (code 1008612, one
 * of the error codes the app checks) without calling the listener.
 */
public class MdidSdkHelper {
    static final int DEVICE_UNSUPPORTED = 1008612;

    public static boolean InitCert(Context context, String cert) {
        return cert != null && !cert.trim().isEmpty();
    }

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return DEVICE_UNSUPPORTED;
    }
}
