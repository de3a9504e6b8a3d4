package com.tencent.cos.xml.exception;

/** Stand-in for the Tencent COS SDK (CosXmlClientException): an upload failed on this side (10001: credentials expired). */
public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
