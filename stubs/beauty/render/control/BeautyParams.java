/*
 * Each setter stores its value under a fixed name in the inherited settings map, replacing any
 * earlier value.
 */
package beauty.render.control;

/** Stand-in for the beauty render engine (BeautyParams, face and filter settings); the same settings object as beauty.sdk.params.BeautyParams. */
public class BeautyParams extends beauty.sdk.params.BeautyParams {

    public void setFilterName(String name) {
        settings.put("filterName", name);
    }

    public void setFilterLevel(float value) {
        settings.put("filterLevel", value);
    }

    public void setBlurLevel(float value) {
        settings.put("blurLevel", value);
    }

    public void setColorLevel(float value) {
        settings.put("colorLevel", value);
    }

    public void setCheekThinning(float value) {
        settings.put("cheekThinning", value);
    }

    public void setCheekNarrow(float value) {
        settings.put("cheekNarrow", value);
    }

    public void setIntensityCheekbones(float value) {
        settings.put("intensityCheekbones", value);
    }

    public void setIntensityLowerJaw(float value) {
        settings.put("intensityLowerJaw", value);
    }

    public void setEyeEnlarging(float value) {
        settings.put("eyeEnlarging", value);
    }

    public void setIntensityChin(float value) {
        settings.put("intensityChin", value);
    }

    public void setRemoveNasolabialFoldsStrength(float value) {
        settings.put("removeNasolabialFoldsStrength", value);
    }

    public void setToothWhiten(float value) {
        settings.put("toothWhiten", value);
    }
}
