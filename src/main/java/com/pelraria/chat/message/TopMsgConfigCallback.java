/*
 * Copies the publicChatHallTop, commonChat and familyGroupChat values of a code "1" reply into the
 * preference keys im_top_msg_gold, im_single_msg_gold and im_family_top_msg_gold.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class TopMsgConfigCallback implements ResponseListener{
    TopMsgConfigCallback() {
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject response = new JSONObject(json);
            if (TextUtils.equals(response.optString("code"), "1")) {
                JSONObject object = response.optJSONObject("data");
                // Any other code, a missing data object or a parse failure writes nothing and
                // leaves earlier stored values, while a missing field inside data is stored as "".
                if (object != null) {
                    SharedPrefsHelper.putString3("im_top_msg_gold", object.optString("publicChatHallTop"));
                    SharedPrefsHelper.putString3("im_single_msg_gold", object.optString("commonChat"));
                    SharedPrefsHelper.putString3("im_family_top_msg_gold", object.optString("familyGroupChat"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
