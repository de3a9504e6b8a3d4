package app.kit.device.cell.model;

import org.json.JSONObject;

/**
 * One cell tower seen by the phone: radio type (gsm, lte, cdma), country and network codes, area
 * and cell id, and the signal level (ASU).
 */
public class CellRecord {

    public String type;
    public String mcc;
    public String mnc;
    public String lac;
    public String cid;
    public String signal;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("mcc", mcc);
            json.put("mnc", mnc);
            json.put("lac", lac);
            json.put("cid", cid);
            json.put("signal", signal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
