package com.tencent.cos.xml.model;

/** Stand-in for the Tencent COS SDK (CosXmlResult): where the uploaded file can be read. */
public class CosXmlResult {
    public final String accessUrl;

    public CosXmlResult(String accessUrl) {
        this.accessUrl = accessUrl;
    }
}
