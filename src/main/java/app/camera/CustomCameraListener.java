package app.camera;

/**
 * Who the snapshot camera view (HHCustomCameraView) reports to: the call session (VideoViewModel),
 * which its buttons (CameraClickListener) drive.
 */
public interface CustomCameraListener {
}
