/*
 * Turns a JSON ranking payload into a Serializable bean holding a rank value, a rank type, a
 * countdown and a list of Rank entries. parseJson fills it by reading top-level rankValue and
 * rankType, then a nested data object with countdownTime and list, and builds one inner Rank per
 * array element.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveHoursRankBean implements Serializable {

    /**
     * Candidate values for rankType; parseJson stores whatever integer the JSON holds without
     * comparing it to these.
     */
    public static final int RANK_TYPE_HOURS = 1;
    public static final int RANK_TYPE_DAY = 2;
    public static final int RANK_TYPE_LAST_HOURS_TOP = 3;

    private String rankValue;
    private int countdownTime;
    private int rankType;
    private List<Rank> list;

    /**
     * Returns null only when jsonStr cannot be parsed into a JSONObject; later failures are caught
     * after the bean exists, so a partial bean comes back. If data is missing, data.optLong throws
     * NullPointerException, leaving rankValue and rankType set but countdownTime 0 and list null.
     * If list is missing or an element is not an object, countdownTime is set but list stays null
     * and every Rank built so far is dropped, because setList runs only after the loop.
     */
    public static LiveHoursRankBean parseJson(String jsonStr) {
        LiveHoursRankBean bean = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            bean = new LiveHoursRankBean();
            // optString yields an empty string and optInt yields 0 for a missing key, so absent
            // scalar fields never throw here.
            bean.setRankValue(jsonObject.optString("rankValue"));
            bean.setRankType(jsonObject.optInt("rankType"));
            JSONObject data = jsonObject.optJSONObject("data");
            // Divides the long by 1000 with truncation, then narrows it to int; 90500 becomes 90,
            // and a missing key gives 0.
            bean.setCountdownTime((int) (data.optLong("countdownTime") / 1000));
            JSONArray array = data.optJSONArray("list");
            Rank rank;
            List<Rank> mList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                rank = bean.new Rank();
                rank.setName(array.getJSONObject(i).optString("name"));
                rank.setUrl(array.getJSONObject(i).optString("url"));
                rank.setStatus(array.getJSONObject(i).optString("status"));
                rank.setLiveId(array.getJSONObject(i).optString("liveId"));
                rank.setLiveType(array.getJSONObject(i).optString("liveType"));
                rank.setSortNo(array.getJSONObject(i).optInt("sortNo"));
                // Entries keep the JSON array order; sortNo is stored but the list is not sorted
                // by it.
                mList.add(rank);
            }
            bean.setList(mList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public List<Rank> getList() {
        return list;
    }

    public int getRankType() {
        return rankType;
    }

    public String getRankValue() {
        return rankValue;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setList(List<Rank> list) {
        this.list = list;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }


    /**
     * Inner, not static, so it needs an enclosing instance (bean.new Rank()), and serializing a
     * Rank also serializes that enclosing LiveHoursRankBean.
     */
    public class Rank implements Serializable {

        private String name;
        private String url;
        private String status;
        private String liveId;
        private String liveType;
        private int sortNo;

        public String getLiveId() {
            return liveId;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getName() {
            return name;
        }

        public int getSortNo() {
            return sortNo;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
