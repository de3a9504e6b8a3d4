/*
 * Empty package-private class with only a no-argument constructor and no other members.
 */
package com.pelraria.net;

class HttpHelper {

    HttpHelper() {
    }

}
