package com.webank.mbank.wecamera.error;

/** Stand-in for the WeBank camera library (CameraException): why the camera failed, by code. */
public class CameraException extends RuntimeException {
    private final int code;

    public CameraException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }

    public String message() {
        return getMessage();
    }
}
