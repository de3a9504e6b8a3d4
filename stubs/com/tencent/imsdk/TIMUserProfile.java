package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Tencent IM SDK (TIMUserProfile): a user's profile as set by that user (or handed in by the backend stand-in). */
public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";
    private int gender;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public TIMUserProfile(String identifier, String nickName, String faceUrl, int gender) {
        this.identifier = identifier;
        this.nickName = nickName != null ? nickName : "";
        this.faceUrl = faceUrl != null ? faceUrl : "";
        this.gender = gender;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** 1 male, 2 female, 0 unknown. */
    public int getGender() {
        return gender;
    }

    /** Custom fields by name without the "Tag_Profile_Custom_" prefix. */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    /** Applies one "Tag_Profile_..." field as modifySelfProfile gets it. */
    void apply(String tag, Object value) {
        String text = value == null ? "" : String.valueOf(value);
        if ("Tag_Profile_IM_Nick".equals(tag)) {
            nickName = text;
        } else if ("Tag_Profile_IM_Image".equals(tag)) {
            faceUrl = text;
        } else if ("Tag_Profile_IM_Gender".equals(tag)) {
            gender = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
        } else if (tag.startsWith(CUSTOM)) {
            customInfo.put(tag.substring(CUSTOM.length()), text.getBytes());
        }
    }

    private static final String CUSTOM = "Tag_Profile_Custom_";
}
