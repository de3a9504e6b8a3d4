/*
 * Entry points that return a builder with only its context set. Nothing is shown until the caller
 * calls build or buildAndShow.
 */
package com.pelraria.ui.dialog;

import android.content.Context;

/**
 * 弹窗构造器的创建入口。
 */
public class DialogFactory {

    public static CommonDialog.Builder createCommonBuilder(Context context) {
        CommonDialog.Builder builder=new CommonDialog.Builder();
        builder.setContext(context);

        return builder;
    }

    public static MessageDialog.Builder createMessageBuilder(Context context) {

        MessageDialog.Builder dialog=new MessageDialog.Builder();
        dialog.setContext(context);

        return dialog;
    }
}
