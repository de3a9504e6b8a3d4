/*
 * Re-exports the SDK's raw asset ids as plain static ints. Each one is copied from the matching
 * SDK field once, when this class is first initialized.
 */
package wbcf.res.ids;

/**
 * Raw resource ids mirrored from the SDK's own resource class.
 */
public final class AssetIds {
    /**
     * These fields are not final, so they are not constant expressions and cannot be used as
     * switch case labels.
     */
    public static int beauty = faceverify.res.values.AssetRes.beauty;
    public static int idap_rsa_public_key = faceverify.res.values.AssetRes.idap_rsa_public_key;
    public static int wbcf_blinking = faceverify.res.values.AssetRes.wbcf_blinking;
    public static int wbcf_good = faceverify.res.values.AssetRes.wbcf_good;
    public static int wbcf_keep_face_in = faceverify.res.values.AssetRes.wbcf_keep_face_in;
    public static int wbcf_open_mouth = faceverify.res.values.AssetRes.wbcf_open_mouth;
    public static int wbcf_shake_head = faceverify.res.values.AssetRes.wbcf_shake_head;
}
