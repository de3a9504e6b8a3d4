/*
 * Delivers a head-image query result: two image URLs, or an error message.
 */
package com.pelraria.userdata.callback;

public interface HeadImgCallback {

    void onSuccess(String manUrl, String womanUrl);
    void onFail(String errorMsg);
}
