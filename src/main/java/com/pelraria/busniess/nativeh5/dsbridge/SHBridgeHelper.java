/*
 * Connects a WebView page to native objects. attach registers an internal "SHBridge" object and
 * exposes InnerJavascriptInterface to the page as "_SHBridge"; its postMessage resolves a
 * "namespace.method" string to a public method on a registered object by reflection. Methods that
 * take a JSONObject and a CompletionHandler run later on the main thread and answer through
 * sendSuccess and sendError. Methods that take only a JSONObject run at once, and their data is
 * returned in postMessage's reply. Pages can also register callback names for named events, which
 * callHandler, the view appear and disappear hooks and EventDispatcher notifications then fire.
 */
package com.pelraria.busniess.nativeh5.dsbridge;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class SHBridgeHelper implements Observer {
        /**
         * The single interface instance handed to the WebView in attach; because the helper
         * creates it, its helper field points back to this object.
         */
        private InnerJavascriptInterface jsInterface = new InnerJavascriptInterface();
        /**
         * Receivers keyed by namespace. addNativeObject replaces any earlier object under the same
         * key.
         */
        private Map<String, Object> nativeObjects;
        /**
         * Maps an event name to its callback names, filled by the page through
         * registerMethodAsync; registering the same event again overwrites the earlier entry.
         */
        private Map<String, CallbackInfo> asyncCallbacks;
        /**
         * Bound to the main looper in the constructor, and used to post asynchronous method calls
         * and scripts issued from other threads.
         */
        private Handler mainHandler;
        /**
         * Set only by attach. evaluateJs dereferences it, so attach must be called before any
         * script is run.
         */
        private WebView webView;

        /**
         * Sends an event message with code 1 to SHBridge.handle, carrying both registered callback
         * names so the page can route it. A null info, meaning the event was never registered,
         * sends nothing. A null result is dropped by put, so such messages have no data field.
         */
        private void sendCallbackResult(CallbackInfo callbackInfo, JSONObject result) {
            if (callbackInfo == null) return;
            try {
                JSONObject message = new JSONObject();
                message.put("code", 1);
                message.put("message", "success");
                message.put("data", result);
                message.put("callback", callbackInfo.getCallback());
                message.put("failCallback", callbackInfo.getFailCallback());
                // The message's toString is inserted as a literal object argument, for example
                // javascript:SHBridge.handle({"code":1,...}).
                runJs(String.format("javascript:SHBridge.handle(%s)", message.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs the task inline when the caller is already on the main thread, which keeps its
         * order with the caller; otherwise the task is queued on the main handler.
         */
        private void runOnMainThread(Runnable runnable) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }

        /**
         * The object the page sees as _SHBridge. WebView calls its methods on a background thread,
         * not the main thread, which is why asynchronous calls and scripts are posted to
         * mainHandler.
         */
        class InnerJavascriptInterface {
            // outer bridge, reached by the async invocation callbacks
            final SHBridgeHelper helper = SHBridgeHelper.this;

            private InnerJavascriptInterface() {}

            /**
             * Parses msg as JSON with a "method" value such as "nav.open", which means namespace
             * "nav" and method "open". The two-argument form (JSONObject, CompletionHandler) is
             * tried first and wins when both forms exist; otherwise the one-argument form is
             * called synchronously. Every path returns the JSON reply. It is code 2 "method
             * undefined" when the receiver, method or annotation is missing or when parsing or
             * invocation throws, and code 1 otherwise.
             */
            @JavascriptInterface
            @Keep
            public String postMessage(String msg) {
                // Starts as the code 2 reply, so every early return and caught exception reports
                // the method as undefined.
                JSONObject ret = undefinedMethodResult();
                try {
                    JSONObject arg = new JSONObject(msg);
                    String method = arg.optString("method");
                    // A name without a dot maps to the empty namespace; for example "ping" looks
                    // up the object registered under "".
                    String[] nameStr = splitMethodName(method.trim());
                    String methodName = nameStr[1];
                    Object receiver = nativeObjects.get(nameStr[0]);
                    if (receiver == null) return ret.toString();
                    Method method2;
                    Object retData;
                    //method with 2 params
                    boolean asyn = true;
                    Method method1 = null;
                    Class cls = receiver.getClass();
                    try {
                        // getMethod finds only public methods. Finding the overload with a
                        // CompletionHandler marks the call as asynchronous.
                        method1 = cls.getMethod(methodName, JSONObject.class, CompletionHandler.class);
                    } catch (Exception e) {
                        try {
                            //method with 1 param
                            method1 = cls.getMethod(methodName, JSONObject.class);
                            asyn = false;
                        } catch (Exception ignore) {
                        }
                    }
                    if (method1 == null) return ret.toString();
                    method2 = method1;
                    // From API 17 only methods annotated with @JavascriptInterface may be called,
                    // the same rule WebView applies to objects it exposes directly.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        JavascriptInterface annotation = method2.getAnnotation(JavascriptInterface.class);
                        if (annotation == null) return ret.toString();
                    }
                    // Lets reflection call public methods declared in non-public classes, such as
                    // the anonymous internal SHBridge object.
                    method2.setAccessible(true);
                    if (asyn) {
                        // An asynchronous call needs a "callback" name. getString throws when it
                        // is absent, so the request ends with the code 2 reply and nothing is
                        // posted.
                        String cb = arg.getString("callback");
                        // The method runs later on the main thread. The page gets only an
                        // acknowledgement now and the actual data through its callback.
                        mainHandler.post(new AsyncMethodInvoker(this, method2, receiver, arg, cb));
                        ret.put("code", 1);
                        ret.put("message", "success");
                    } else {
                        // Runs on the bridge's calling thread. The return value becomes the
                        // reply's data field, and a null return leaves that field out.
                        retData = method2.invoke(receiver, arg);
                        ret.put("code", 1);
                        ret.put("message", "success");
                        ret.put("data", retData);
                        return ret.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return ret.toString();
            }
        }

        /**
         * Calls SHBridge.handle with code 1 and the data for the given callback name. An empty or
         * null name sends nothing.
         */
        final void sendSuccess(Object retData, String callback) {
            JSONObject ret = new JSONObject();
            try {
                if (!TextUtils.isEmpty(callback)) {
                    ret.put("callback", callback);
                    ret.put("code", 1);
                    ret.put("message", "success");
                    ret.put("data", retData);
                    runJs(String.format("javascript:SHBridge.handle(%s)", ret.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reports an error with code 3 to SHBridge.handleErr, and is skipped when no failCallback
         * name is given. ResponseHandler reads that name from the top level of the request JSON.
         */
        void sendError(String failCallBack, String msg) {
            JSONObject ret = new JSONObject();
            try {
                if (!TextUtils.isEmpty(failCallBack)) {
                    ret.put("code", 3);
                    ret.put("failCallback", failCallBack);
                    ret.put("message", msg);
                    runJs(String.format("javascript:SHBridge.handleErr(%s)", ret.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * From API 19 scripts run through evaluateJavascript, whose result goes to
         * EvalResultCallback; older versions load the script as a "javascript:" URL. The same
         * prefixed string works on both paths because in evaluated JavaScript the prefix parses as
         * a statement label. This must run on the main thread, which runJs arranges.
         */
        final void evaluateJs(String script) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, new EvalResultCallback(this));
            } else {
                webView.loadUrl(script);
            }
        }

        /**
         * Registers an object under the namespace "SHBridge". The page reaches its two annotated
         * methods through postMessage like any other native method.
         */
        @Keep
        private void addInternalJavascriptObject() {
            Object jsObj = new Object() {

                @JavascriptInterface
                @Keep
                public JSONObject hasNativeMethod(JSONObject args) {
                    // A missing target becomes "", which looks up the empty namespace with an
                    // empty method name.
                    String param = args.optString("target");
                    param = param.trim();
                    String[] nameStr = splitMethodName(param);
                    String objectName = nameStr[0];
                    boolean find;
                    Object jsb = nativeObjects.get(objectName);
                    if (jsb == null) {
                        find = false;
                    } else {
                        find = true;
                        Class cls = jsb.getClass();
                        Method method = null;
                        try {
                            //method with 2 params
                            method = cls.getMethod(nameStr[1], JSONObject.class, CompletionHandler.class);
                        } catch (Exception e) {
                            try {
                                //method with 1 param
                                method = cls.getMethod(nameStr[1], JSONObject.class);
                            } catch (Exception ex) {
                            }
                        }
                        if (method != null) {
                            int s = android.os.Build.VERSION.SDK_INT;
                            if (s >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
                                if (annotation == null) {
                                    find = false;
                                }
                            }
                        } else {
                            find = false;
                        }
                    }
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("have", find);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return ret;
                }

                @JavascriptInterface
                @Keep
                public void registerMethodAsync(JSONObject arg) {
                    JSONObject args = arg.optJSONObject("params");
                    String key = args.optString("msg").trim();
                    if (!TextUtils.isEmpty(key)) {
                        CallbackInfo info = new CallbackInfo();
                        info.setCallback(arg.optString("callback"));
                        info.setFailCallback(arg.optString("failCallback"));
                        asyncCallbacks.put(key, info);
                    }
                }
            };
            addNativeObject(jsObj, "SHBridge");
        }

        /**
         * Registers a receiver under a namespace. A null namespace becomes "", the namespace used
         * for method names without a dot. A null object is ignored.
         */
        public void addNativeObject(Object object, String namespace) {
            if (namespace == null) {
                namespace = "";
            }
            if (object != null) {
                nativeObjects.put(namespace, object);
            }
        }

        /**
         * Can be called from any thread; the script is evaluated on the main thread, inline when
         * the caller is already there.
         */
        public void runJs(String script) {
            runOnMainThread(new EvaluateScriptTask(this, script));
        }

        /**
         * The handler is bound to the main looper explicitly, so the helper can be constructed on
         * any thread.
         */
        public SHBridgeHelper() {
            nativeObjects = new HashMap<>();
            asyncCallbacks = new HashMap<>();
            mainHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Fires the callbacks the page registered under method, passing the given result; an event
         * the page never registered sends nothing.
         */
        public void callHandler(String method, JSONObject result) {
            CallbackInfo callbackInfo = asyncCallbacks.get(method);
            sendCallbackResult(callbackInfo, result);
        }

        /**
         * webView is set before anything can run a script, and the internal SHBridge object is
         * registered before the interface is exposed. The user-agent suffix lets page scripts
         * detect the bridge. The EventDispatcher subscription made here is undone by unregister.
         */
        public void attach(WebView webView) {
            this.webView = webView;
            addInternalJavascriptObject();
            this.webView.addJavascriptInterface(jsInterface, "_SHBridge");
            WebSettings settings = this.webView.getSettings();
            settings.setUserAgentString(settings.getUserAgentString() + " _SHBridge_android");
            EventDispatcher.getInstance().addObserver(this);
        }

        /**
         * Splits at the last dot, so a namespace may itself contain dots: "a.b.c" gives ["a.b",
         * "c"], and "c" gives ["", "c"].
         */
        private String[] splitMethodName(String method) {
            String[] nameStr = new String[2];
            int pos = method.lastIndexOf('.');
            if (pos != -1) {
                nameStr[0] = method.substring(0, pos);
                method = method.substring(pos + 1);
            } else {
                nameStr[0] = "";
            }
            nameStr[1] = method;
            return nameStr;
        }

        private JSONObject undefinedMethodResult() {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 2);
                ret.put("message", "method undefined");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        /**
         * Stops only EventDispatcher notifications. The WebView interface and the registered
         * callbacks stay in place.
         */
        public void unregister(){
            EventDispatcher.getInstance().deleteObserver(this);
        }

        /**
         * Fires the page's "viewDisAppear" registration with no data; the key must match exactly
         * what the page registered.
         */
        public void onViewDisappear(){
            CallbackInfo callbackInfo = asyncCallbacks.get("viewDisAppear");
            sendCallbackResult(callbackInfo,null);
        }

        public void onViewAppear(){
            CallbackInfo callbackInfo = asyncCallbacks.get("viewDidAppear");
            sendCallbackResult(callbackInfo,null);
        }

        /**
         * Handles EventDispatcher notifications that carry a TaggedValue. Code 1 sends the current
         * network status to "networkChange". Code 4 sends to "appDidAppear" or "appDisAppear"
         * depending on a Boolean tag. Code 69 sends an empty object to "updateSeedsInfo", and code
         * 177 parses the tag's string form as JSON for "activityDanmu". Other codes and other
         * argument types are ignored. Scripts go out through runJs, so notifications from any
         * thread are handled.
         */
        @Override
        public void update(Observable o, Object arg) {
            if (arg != null && arg instanceof TaggedValue) {

                TaggedValue taggedValue = (TaggedValue) arg;
                switch (taggedValue.getCode()) {
                    case 1: {
                        CallbackInfo callbackInfo = asyncCallbacks.get("networkChange");
                        JSONObject result = new JSONObject();
                        try {
                            result.put("status", XMParams.getNetwork());
                            sendCallbackResult(callbackInfo, result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                    case 4: {
                        // A tag that is not a Boolean sends nothing.
                        if ((taggedValue.getTag() instanceof Boolean)) {
                            CallbackInfo callbackInfo = (Boolean) taggedValue.getTag() ? asyncCallbacks.get("appDidAppear") : asyncCallbacks.get("appDisAppear");
                            sendCallbackResult(callbackInfo, null);
                        }
                        break;
                    }
                    case 69: {
                        CallbackInfo callbackInfo = asyncCallbacks.get("updateSeedsInfo");
                        JSONObject result = new JSONObject();
                        try {
                            sendCallbackResult(callbackInfo, result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                    case 177:{
                        // String.valueOf turns a null tag into the text "null", which is not a
                        // JSON object, so parsing throws and nothing is sent.
                        String json = String.valueOf(taggedValue.getTag());
                        CallbackInfo callbackInfo = asyncCallbacks.get("activityDanmu");
                        try {
                            sendCallbackResult(callbackInfo,new JSONObject(json));
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        break;
                    }

                }
            }

        }
    }
