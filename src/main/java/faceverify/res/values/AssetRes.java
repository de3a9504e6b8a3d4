/*
 * Re-exports the raw resource ids of R under the same names, so code in this package can reach
 * them without importing R; each value works wherever an R.raw id does, as in
 * Resources.openRawResource.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Raw resources of the face-verify screens, as R (raw) holds them.
 */
public final class AssetRes {
    public static final int beauty = R.raw.beauty;
    public static final int idap_rsa_public_key = R.raw.idap_rsa_public_key;
    public static final int wbcf_blinking = R.raw.wbcf_blinking;
    public static final int wbcf_good = R.raw.wbcf_good;
    public static final int wbcf_keep_face_in = R.raw.wbcf_keep_face_in;
    public static final int wbcf_open_mouth = R.raw.wbcf_open_mouth;
    public static final int wbcf_shake_head = R.raw.wbcf_shake_head;
}
