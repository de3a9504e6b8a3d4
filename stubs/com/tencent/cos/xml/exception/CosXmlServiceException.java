package com.tencent.cos.xml.exception;

/** Stand-in for the Tencent COS SDK (CosXmlServiceException): the storage service refused a request. */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
