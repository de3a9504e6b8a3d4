package beauty.camera.param;

/** Stand-in for the beauty render engine (BeautyParams, camera skin settings); the same settings object as beauty.sdk.params.BeautyParams. */
public class BeautyParams extends beauty.render.control.BeautyParams {

    public void setBeautySwitch(int on) {
        settings.put("beautySwitch", on);
    }

    public void setSmoothingLevel(float value) {
        settings.put("smoothingLevel", value);
    }

    public void setWhiteningLevel(float value) {
        settings.put("whiteningLevel", value);
    }

    public void setRednessLevel(float value) {
        settings.put("rednessLevel", value);
    }

    public void setSharpenLevel(float value) {
        settings.put("sharpenLevel", value);
    }
}
