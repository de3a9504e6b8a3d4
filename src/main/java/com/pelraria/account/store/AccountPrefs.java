package com.pelraria.account.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelraria.business.app.account.bean.AccountInfo;

/**
 * Persists {@link AccountInfo} as JSON in a dedicated SharedPreferences file.
 */
public class AccountPrefs {

    private static SharedPreferences prefs;

    /** Reads the persisted account, or null if none / on parse failure. */
    public static AccountInfo loadAccount(Context context) {
        // The handle is opened once, from the first context passed in. Both methods share this
        // handle, the file name and the "account" key.
        if (prefs == null) {
            prefs = context.getSharedPreferences("zouduoduo_account", Context.MODE_PRIVATE);
        }
        String stored = prefs.getString("account", "");
        if (!TextUtils.isEmpty(stored)) {
            try {
                Gson gson = new Gson();
                // JSON that cannot be parsed is logged and read as no account, the same as a
                // missing entry.
                return gson.fromJson(stored, AccountInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** Persists the account as a JSON blob. */
    public static void saveAccount(Context context, AccountInfo account) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("zouduoduo_account", Context.MODE_PRIVATE);
        }
        try {
            Gson gson = new Gson();
            // A null account is stored as the text "null", which loads back as null.
            String json = gson.toJson(account);
            prefs.edit().putString("account", json).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
