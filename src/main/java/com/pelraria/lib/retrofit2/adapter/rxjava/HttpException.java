/*
 * Exception for an HTTP response that is not successful, keeping its status code, message and the
 * Response itself. getMessage runs inside the super call and throws on a null response before any
 * field is assigned. The response is transient, so a serialized copy keeps only the code and
 * message.
 */
package com.pelraria.lib.retrofit2.adapter.rxjava;

import retrofit2.Response;

public final class HttpException extends Exception {
    private final int code;
    private final String message;
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        super(getMessage(response));
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    private static String getMessage(Response<?> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        } else {
            return "HTTP " + response.code() + " " + response.message();
        }
    }

    public int code() {
        return this.code;
    }

    public String message() {
        return this.message;
    }

    public Response<?> response() {
        return this.response;
    }
}
