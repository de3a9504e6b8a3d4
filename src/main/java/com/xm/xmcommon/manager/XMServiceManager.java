/*
 * Process-wide registry that holds callbacks and providers so that separately built modules can
 * reach each other. Events that can have several listeners (OAID, device id, Google id,
 * attribution info) use lists: the add methods append to them and the getters return them. Roles
 * with a single holder (log data provider, moke callback, OAID init listener, attribution
 * listener) sit in one field each, and each setter replaces the previous value. This class only
 * stores references; it calls none of them.
 */
package com.xm.xmcommon.manager;

import com.xm.thirdsdk.ashum.ISmDeviceIdCallback;
import com.xm.xmcommon.business.moke.IXMMokeCallBack;
import com.xm.xmcommon.interfaces.IAttributionInfoCallback;
import com.xm.xmcommon.interfaces.IAttributionInfoListener;
import com.xm.xmcommon.interfaces.IGoogleIdCallback;
import com.xm.xmcommon.interfaces.IOaidCallback;
import com.xm.xmcommon.interfaces.IOaidInitListener;
import com.xm.xmcommon.interfaces.IXMLogDataProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XMServiceManager {

    /**
     * Created lazily. getInstance checks twice, so the lock is taken only while the first instance
     * is being made.
     */
    private static XMServiceManager mInstance;

    private IXMLogDataProvider xmLogDataProvider;

    private IXMMokeCallBack xmMokeCallBack;

    private IOaidInitListener oaidInitListener;

    /**
     * A CopyOnWriteArrayList lets callers iterate a returned list while another thread adds to it
     * without a ConcurrentModificationException. Each add copies the backing array, which suits a
     * few rare registrations.
     */
    private CopyOnWriteArrayList<IOaidCallback> oaidCallbackList = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<ISmDeviceIdCallback> smDeviceIdCallbackList = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<IGoogleIdCallback> googleIdCallbackList = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<IAttributionInfoCallback> attributionInfoCallbackList = new CopyOnWriteArrayList<>();

    private IAttributionInfoListener attributionInfoListener;

    private XMServiceManager() {

    }

    public static XMServiceManager getInstance() {
        if (mInstance == null) {
            synchronized (XMServiceManager.class) {
                if (mInstance == null) {
                    mInstance = new XMServiceManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null is ignored. There is no duplicate check here or in the other add methods, so adding the
     * same instance twice stores it twice.
     */
    public void addAttributionInfoCallback(IAttributionInfoCallback attributionInfoCallback) {
        if (attributionInfoCallback == null) {
            return;
        }
        attributionInfoCallbackList.add(attributionInfoCallback);
    }

    public void addGoogleIdCallback(IGoogleIdCallback googleIdCallback) {
        if (googleIdCallback == null) {
            return;
        }
        googleIdCallbackList.add(googleIdCallback);
    }


    public void addOaidCallback(IOaidCallback oaidCallback) {
        if (oaidCallback == null) {
            return;
        }
        oaidCallbackList.add(oaidCallback);
    }

    public void addSmDeviceIdCallback(ISmDeviceIdCallback smDeviceIdCallback) {
        if (smDeviceIdCallback == null) {
            return;
        }
        smDeviceIdCallbackList.add(smDeviceIdCallback);
    }

    /**
     * Returns the live list rather than a copy, as the other list getters do, so a caller that
     * removes or adds through it changes the registry itself.
     */
    public List<IAttributionInfoCallback> getAttributionInfoCallbackList() {
        return attributionInfoCallbackList;
    }

    public IAttributionInfoListener getAttributionInfoListener() {
        return attributionInfoListener;
    }

    public List<IGoogleIdCallback> getGoogleIdCallbackList() {
        return googleIdCallbackList;
    }

    public List<IOaidCallback> getOaidCallbackList() {
        return oaidCallbackList;
    }

    public IOaidInitListener getOaidInitListener() {
        return oaidInitListener;
    }

    public List<ISmDeviceIdCallback> getSmDeviceIdCallbackList() {
        return smDeviceIdCallbackList;
    }

    public IXMLogDataProvider getXmLogDataProvider() {
        return xmLogDataProvider;
    }

    public IXMMokeCallBack getXmMokeCallBack() { return xmMokeCallBack; }

    /**
     * This setter and the other setters accept null, which empties the field; its getter then
     * returns null.
     */
    public void setAttributionInfoListener(IAttributionInfoListener attributionInfoListener) {
        this.attributionInfoListener = attributionInfoListener;
    }

    public void setOaidInitListener(IOaidInitListener oaidInitListener) {
        this.oaidInitListener = oaidInitListener;
    }

    public void setXmLogDataProvider(IXMLogDataProvider xmLogDataProvider) {
        this.xmLogDataProvider = xmLogDataProvider;
    }

    public void setXmMokeCallBack(IXMMokeCallBack xmMokeCallBack) {
        this.xmMokeCallBack = xmMokeCallBack;
    }
}
