/*
 * Invocation handler for the toast notification service proxy. Every call is forwarded to the real
 * service, and after an enqueueToast call with three arguments, the second argument is patched so
 * that exceptions while showing that toast are caught and logged. Patching installs
 * SafeHandlerCallback as the mCallback of the object's mHandler and, where an mShow field exists,
 * wraps that runnable in SafeRunnable. If the forwarded call throws, the error is logged and null
 * is returned.
 */
package com.pelraria.toast;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastServiceProxy implements InvocationHandler {
    /**
     * The real service object; the proxy is built from its class loader and interfaces.
     */
    private Object target;

    public ToastServiceProxy(Object target) {
        this.target = target;
    }

    /**
     * Guards the whole handler, and also wraps the mShow runnable where the toast has one, or
     * when the handler cannot be reached.
     */
    private static void hookHandler(Object toastObj) {
        if (toastObj == null) {
            return;
        }
        try {
            // getDeclaredField searches only the object's own runtime class, so a field declared
            // in a superclass is not found and the handler step is skipped.
            Field mHandlerField = toastObj.getClass().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            Object handler = mHandlerField.get(toastObj);
            if (handler != null && handler instanceof Handler) {
                Field mCallbackField = Handler.class.getDeclaredField("mCallback");
                if (mCallbackField != null) {
                    mCallbackField.setAccessible(true);
                    // Handler.dispatchMessage asks mCallback first, and because
                    // SafeHandlerCallback returns true, the handler's own handleMessage runs only
                    // inside its try block.
                    mCallbackField.set(handler, new SafeHandlerCallback(((Handler) handler)));
                    // A posted mShow runs without mCallback, so only a toast without mShow is done
                    // once the handler is guarded.
                    try {
                        toastObj.getClass().getDeclaredField("mShow");
                    } catch (NoSuchFieldException e) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Field mShowField = toastObj.getClass().getDeclaredField("mShow");
            mShowField.setAccessible(true);
            Object mShowRunnable = mShowField.get(toastObj);
            // If mShow is missing or not a Runnable, the toast is left as it is.
            if (mShowRunnable == null || !(mShowRunnable instanceof Runnable)) {
                return;
            }

            // Replacing the field means later posts of mShow run the wrapper, which catches
            // whatever the original throws.
            SafeRunnable runnable = new SafeRunnable(((Runnable) mShowRunnable));
            mShowField.set(toastObj, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object createProxy() {
        // The proxy implements every interface of the target's class, so it can be stored in a
        // field typed by the service interface.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object back = null;
        try {
            back = method.invoke(target, args);
            // The toast is patched after the real enqueue returns, and args[1] is the second
            // parameter of enqueueToast.
            if ("enqueueToast".equals(method.getName()) && args != null && args.length == 3) {
                hookHandler(args[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return back;
    }

    /**
     * Only Exception is caught, so Errors still reach the looper.
     */
    private static class SafeHandlerCallback implements Handler.Callback {
        private Handler handler;

        SafeHandlerCallback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                handler.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always reports the message as handled, so dispatch stops here even when
            // handleMessage threw.
            return true;
        }
    }

    private static class SafeRunnable implements Runnable {
        private final Runnable runnable;

        SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // A RuntimeException from the wrapped run is logged and does not reach the looper.
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
