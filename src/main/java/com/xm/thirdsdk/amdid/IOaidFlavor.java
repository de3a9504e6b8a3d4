/*
 * Contract for an OAID/AAID identifier module: start it with a callback, then report its mode.
 */
package com.xm.thirdsdk.amdid;

import android.content.Context;

/**
 * 描述：oaid/aaid sdk接口
 */
public interface IOaidFlavor {

    int SDK_OUT = 0;
    int SDK_IN = 1;
    int SDK_IN_CERT = 2;

    void initOaidSdk(Context context, IXMOaIdSupplier oAdIdSupplier);

    int getSdkType();
}
