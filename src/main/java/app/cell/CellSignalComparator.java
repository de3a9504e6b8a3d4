/*
 * Orders cell JSON objects by the integer under key "ss", largest first. A missing or non-numeric
 * value counts as 0, so values 5, 0 and 12 sort as 12, 5, 0.
 */
package app.cell;

import java.util.Comparator;

import org.json.JSONObject;

class CellSignalComparator implements Comparator<JSONObject> {
    final CellInfoCollector owner;

    CellSignalComparator(CellInfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public int compare(JSONObject o1, JSONObject o2) {
        int ss1 = 0;
        int ss2 = 0;
        try {
            ss1 = o1.optInt("ss");
            ss2 = o2.optInt("ss");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ss1 < ss2 ? 1 : (ss1 == ss2 ? 0 : -1);
    }
}
