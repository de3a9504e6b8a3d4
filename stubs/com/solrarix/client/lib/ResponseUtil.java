// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib;

/**
 * The JSON in a reply: a reply wrapped as callback(...) is unwrapped, any other is trimmed.
 */
public class ResponseUtil {

    public static String parseResponse(String response) {
        if (response == null) {
            return "";
        }
        String text = response.trim();
        int open = text.indexOf('(');
        if (open > 0 && text.endsWith(")") && !text.startsWith("{") && !text.startsWith("[")) {
            return text.substring(open + 1, text.length() - 1).trim();
        }
        return text;
    }
}
