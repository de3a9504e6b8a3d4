package com.pelraria.share.util;

import android.text.TextUtils;

/**
 * 支付来源参数工具，根据 url 是否已带参数返回 payFrom 的拼接前缀。
 */
public class PayFromUtil {

    /**
     * 判断 url 是否已带 query 参数，返回对应的 payFrom 拼接后缀。
     *
     * @param url 基础 URL
     * @return url 为空时返回空串，否则为 "?payFrom=" 或 "&payFrom="
     */
    public static String buildPayFromSuffix(String url) {
        // A null or empty url yields "" so the caller adds no parameter at all.
        if (TextUtils.isEmpty(url)) return "";
        return url.contains("?") ? "&payFrom=" : "?payFrom=";
    }
}
