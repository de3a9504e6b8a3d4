// Part of the stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which no registry serves.
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * Why a face verification did not succeed: where it failed (domain), a code, a text for the user
 * (desc) and one for the log (reason).
 */
public class WbFaceError implements Serializable {

    private String domain;
    private String code;
    private String desc;
    private String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
