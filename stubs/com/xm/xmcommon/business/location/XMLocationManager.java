// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.location;

import android.content.Context;

import com.xm.thirdsdk.alocation.XMLocationCallback;
import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestCallback;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmcommon.thirdsdkmodule.location.XMLocationHelper;

import org.json.JSONObject;

import java.util.Map;

/**
 * The last known position: latitude/longitude from the location flavor, then province, city and
 * district from the geo server.
 */
public class XMLocationManager {

    private static final XMLocationManager INSTANCE = new XMLocationManager();

    private String lat = "";
    private String lng = "";
    private String province = "";
    private String city = "";
    private String district = "";

    public static XMLocationManager getInstance() {
        return INSTANCE;
    }

    public void startLoadLocation(Context context) {
        XMLocationHelper.startLocation(context, new XMLocationCallback() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                lat = String.valueOf(latitude);
                lng = String.valueOf(longitude);
                loadCity();
            }

            @Override
            public void onFail(boolean noPermission) {
            }
        });
    }

    private void loadCity() {
        if (XMDefaultHostLinkConstant.getLocationUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.put("lat", lat);
        params.put("lng", lng);
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getLocationUrl())
                .setParamMap(params).setMethod("get").build(), new XMRequestCallback() {
            @Override
            public void onFailure(String payload) {
            }

            @Override
            public void onSuccess(String payload) {
                try {
                    JSONObject data = new JSONObject(payload).getJSONObject("data");
                    province = data.optString("province");
                    city = data.optString("city");
                    district = data.optString("district");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
