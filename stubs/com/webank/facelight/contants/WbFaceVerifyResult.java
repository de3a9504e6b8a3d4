// Part of the stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which no registry serves.
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * The outcome of a face verification for an order: success, or the error.
 */
public class WbFaceVerifyResult implements Serializable {

    private final boolean success;
    private final String orderNo;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String orderNo, WbFaceError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public WbFaceError getError() {
        return error;
    }
}
