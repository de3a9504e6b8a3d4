/*
 * Caches the user's bonus and gold balances in one lazily created, process-wide instance and
 * refreshes them from the server. fetchBalance posts a request whose response goes to
 * BalanceResponseListener, which stores both values through setBalances and then notifies the
 * caller's BalanceCallback. The getters return whatever was stored last, which is zero after reset
 * or before the first successful fetch.
 */
package com.pelraria.cache;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.Map;

public class BalanceManager {
    private static BalanceManager instance;

    private double bonusBalance;
    private int goldBalance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so the first
     * caller creates the instance and later calls return it without synchronizing.
     */
    public static BalanceManager getInstance() {
        if (instance == null) {
            synchronized (BalanceManager.class) {
                if (instance == null) {
                    instance = new BalanceManager();
                }
            }
        }

        return instance;
    }

    public void reset() {
        bonusBalance = 0;
        goldBalance = 0;
    }

    public void setBonusBalance(double bonusBalance) {
        this.bonusBalance = bonusBalance;
    }

    /**
     * The response listener uses this so that both balances change in one call.
     */
    public void setBalances(double bonusBalance, int goldBalance) {
        this.bonusBalance = bonusBalance;
        this.goldBalance = goldBalance;
    }

    public void setGoldBalance(int goldBalance) {
        this.goldBalance = goldBalance;
    }

    /**
     * The request is skipped when XMParams.isLoggedIn() is false, and in that case cb
     * is never called. On success the cache is updated before cb runs.
     */
    public void fetchBalance(final BalanceCallback cb) {
        if (!XMParams.isLoggedIn()) {
            return;
        }

        // Both type fields are fixed to "balance" and added to the shared common parameter map.
        Map<String, String> params = XMParams.getSecondAppCommonParamMap();
        params.put("bonustypestr", "balance");//固定值
        params.put("goldtypestr", "balance");//固定值

        // The request is sent once, with no retry, and the listener holds both this manager and
        // cb, so the cache update and the callback happen together.
        HttpClient.postParamsNoRetry(UrlConfig.bonusSelectApi, params, new BalanceResponseListener(this, cb));
    }

    public int getGoldBalance() {
        return goldBalance;
    }

    public double getBonusBalance() {
        return bonusBalance;
    }



    public interface BalanceCallback {
        void onBalance(double bonusBalance, int goldBalance);
    }
}
