/*
 * Gives Gson the full generic type List<SignerContent>, which a plain class literal cannot express
 * because it loses the element type.
 */
package com.pelraria.busniess.mine.voicesignature;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.mine.bean.SignerContent;

import java.util.List;

class SignerListType extends TypeToken<List<SignerContent>> {
    // 用来获取数组类泛型
    final SignersResponseListener listener;

    SignerListType(SignersResponseListener listener) {
        this.listener = listener;
    }
}
