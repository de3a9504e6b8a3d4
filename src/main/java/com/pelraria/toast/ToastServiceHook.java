/*
 * On Android 7.0 and 7.1 only, replaces the notification service that Toast keeps in its static
 * sService field with a dynamic proxy from ToastServiceProxy. Reflection reaches the hidden
 * getService method and the field, and the object getService returns becomes the target the proxy
 * forwards to. Any reflection failure is logged, and toasts keep the original service.
 */
package com.pelraria.toast;

import android.os.Build;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToastServiceHook {
    @SuppressWarnings("rawtypes")
    public static void hookToastService() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Class toastClass = Toast.class;
                Method getServiceMethod = toastClass.getDeclaredMethod("getService");
                getServiceMethod.setAccessible(true);
                Object iNotificationManagerObj = getServiceMethod.invoke(null);
                ToastServiceProxy toastServiceProxy = new ToastServiceProxy(iNotificationManagerObj);
                Object iNotificationManagerProxy = toastServiceProxy.createProxy();

                Field sServiceField = toastClass.getDeclaredField("sService");
                sServiceField.setAccessible(true);
                sServiceField.set(iNotificationManagerObj, iNotificationManagerProxy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
