/*
 * Wraps the camera2 SessionConfiguration constructor in a static call, passing the session type,
 * output configurations, executor and state callback through unchanged.
 */
package app.camera;

// Creates a SessionConfiguration (available from API 28).
public final class CameraSessionConfigFactory {

    public static android.hardware.camera2.params.SessionConfiguration createSessionConfiguration(
        int sessionType,
        java.util.List outputConfigurations,
        java.util.concurrent.Executor executor,
        android.hardware.camera2.CameraCaptureSession.StateCallback callback
    ) {
        // The untyped list is passed through unchecked, so its elements must be
        // OutputConfiguration objects.
        return new android.hardware.camera2.params.SessionConfiguration(
            sessionType, outputConfigurations, executor, callback
        );
    }
}
