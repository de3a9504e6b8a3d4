package io.agora.capture.video.camera;

/** Stand-in for the Agora capture kit (preprocessor): works on captured frames before they are sent; the app supplies it. */
public interface IPreprocessor {
    void initPreprocessor();

    void enablePreProcess(boolean enabled);
}
