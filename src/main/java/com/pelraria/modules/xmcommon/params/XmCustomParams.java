/*
 * Answers user-data queries from the XMCommon library, reading AccountManager afresh in each
 * getter so the answers follow the current account rather than a snapshot.
 */
package com.pelraria.modules.xmcommon.params;

import vendor.debug.flags.DebugFlags;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.StringUtils2;
import com.xm.xmcommon.interfaces.IXMCustomParams;

import java.util.HashMap;
import java.util.Map;

public class XmCustomParams implements IXMCustomParams
{
    @Override
    public String getAccid() {
        return AccountManager.getInstance(AppGlobals.getContext()).getAccid();
    }
    
    @Override
    public String getBirthday() {
        return AccountManager.getInstance(AppGlobals.getContext()).getBirthday();
    }
    
    @Override
    public Map<String, String> getExtraUserInfoMap() {
        // A new map on each call: dyqid is added only when DebugFlags returns a non-blank qid, and
        // rtcSdk is always the fixed string 1,2.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final String qid = DebugFlags.readQid(AppGlobals.getApplication());
        if (!StringUtils2.isBlank(qid)) {
            hashMap.put("dyqid", qid);
        }
        hashMap.put("rtcSdk", "1,2");
        return hashMap;
    }
    
    @Override
    public String getLoginToken() {
        return AccountManager.getInstance(AppGlobals.getContext()).getLoginToken();
    }
    
    @Override
    public String getMobile() {
        return AccountManager.getInstance(AppGlobals.getContext()).getMobile();
    }
    
    @Override
    public String getMuid() {
        return AccountManager.getInstance(AppGlobals.getContext()).getMid();
    }
    
    @Override
    public String getPlatformId() {
        // No platform id is ever reported.
        return null;
    }
    
    @Override
    public String getRegisterTime() {
        return AccountManager.getInstance(AppGlobals.getContext()).getRegisterTime();
    }
    
    @Override
    public String getSex() {
        // Remaps the stored code: 1 stays 1, 0 becomes 2, and any other value, null included,
        // becomes 0.
        final String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
        if ("1".equals(sex)) {
            return "1";
        }
        if ("0".equals(sex)) {
            return "2";
        }
        return "0";
    }
    
    @Override
    public String getUserType() {
        final int curPlatform = AccountManager.getInstance(AppGlobals.getContext()).getCurPlatform();
        // A platform of 0 or more is sent as its number, so 2 gives 2; a negative one gives an
        // empty string.
        return (curPlatform >= 0) ? String.valueOf(curPlatform) : "";
    }
    
    @Override
    public boolean isVisitor() {
        return AccountManager.getInstance(AppGlobals.getContext()).isDefaultPlatform();
    }
}
