package beauty.sdk.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the beauty render engine (BeautyParams): the beauty settings the app gives the
 * engine, kept by name. The engine draws no effect with them (frames pass through unchanged).
 */
public class BeautyParams {
    protected final Map<String, Object> settings = new HashMap<>();

    public void setBeautyIntensity(float value) {
        settings.put("beautyIntensity", value);
    }

    public void setSkinToneIntensity(float value) {
        settings.put("skinToneIntensity", value);
    }

    public void setContrastIntensity(float value) {
        settings.put("contrastIntensity", value);
    }

    public void setBrightnessIntensity(float value) {
        settings.put("brightnessIntensity", value);
    }
}
