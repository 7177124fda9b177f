/*
 * Handles clicks on the custom camera view's controls, choosing the action by the kind fixed at
 * construction. Kinds 0 to 2 reach the call through the view's camera listener, cast to
 * VideoViewModel: kind 0 switches cameras, kind 1 leaves snapshot mode and kind 2 requests a video
 * snapshot whose result goes to a SnapshotListener. Kind 3 hides the send and preview controls and
 * hands the captured bitmap to a TaskRunnable on a new thread. Any other kind restores the capture
 * controls.
 */
package app.camera;

import app.galmenix.callbacks.TaskRunnable;

import app.rtc.SnapshotListener;
import app.rtc.CallRoomListener;

import app.call.VideoViewModel;

import app.log.Logger;

import android.graphics.Bitmap;
import android.view.View;

import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;

public final class CameraClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is not validated, so every value other than 0 to 3,
     * negative ones included, reaches the default branch.
     */
    public final int kind;
    public final HHCustomCameraView cameraView;

    public CameraClickListener(HHCustomCameraView hHCustomCameraView, int i) {
        this.kind = i;
        this.cameraView = hHCustomCameraView;
    }

    public void onClick(View view) {
        int i = this.kind;
        HHCustomCameraView hHCustomCameraView = this.cameraView;
        switch (i) {
            case 0:
                // Kind 0 null-checks each step, so a missing listener or controller turns the
                // click into a no-op.
                CustomCameraListener cameraListener = hHCustomCameraView.cameraListener;
                if (cameraListener != null) {
                    VideoViewModel videoViewModel = (VideoViewModel) cameraListener;
                    if (videoViewModel.rtcController != null) {
                        ((CallRoomListener) videoViewModel.rtcController).switchCamera2();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                CustomCameraListener cameraListener2 = hHCustomCameraView.cameraListener;
                // Kind 1 turns snapshot mode off, and does nothing when no listener is attached.
                if (cameraListener2 != null) {
                    ((VideoViewModel) cameraListener2).setSnapshotMode(false);
                    return;
                }
                return;
            case 2:
                CustomCameraListener cameraListener3 = hHCustomCameraView.cameraListener;
                if (cameraListener3 != null) {
                    VideoViewModel videoViewModel2 = (VideoViewModel) cameraListener3;
                    if (videoViewModel2.rtcController != null) {
                        CallRoomListener callRoomListener = (CallRoomListener) videoViewModel2.rtcController;
                        if (callRoomListener.trtcCloud != null) {
                            // The snapshot result is not returned here; it goes to a
                            // SnapshotListener built around this CallRoomListener.
                            callRoomListener.trtcCloud.snapshotVideo((String) null, 0, new SnapshotListener(callRoomListener));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Kind 3 hides the send button and preview first, so they stay hidden even when no
                // VideoAct is present and nothing is sent.
                hHCustomCameraView.sendButton.setVisibility(View.GONE);
                hHCustomCameraView.previewImage.setVisibility(View.GONE);
                CustomCameraListener cameraListener4 = hHCustomCameraView.cameraListener;
                Bitmap bitmap = hHCustomCameraView.bitmap;
                VideoViewModel videoViewModel3 = (VideoViewModel) cameraListener4;
                // getClass() works as a null check: it throws NullPointerException when the camera
                // view has no listener.
                videoViewModel3.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("takePhoto result sendPhoto - ");
                sb.append(bitmap);
                Logger.info(sb.toString());
                VideoAct videoAct = videoViewModel3.videoAct;
                if (videoAct != null) {
                    Logger.info("takePhoto result - " + bitmap);
                    // The bitmap is handed to a TaskRunnable on a new thread, so onClick returns
                    // without waiting for it.
                    new Thread(new TaskRunnable(14, videoAct, bitmap)).start();
                    return;
                }
                return;
            default:
                // The photo, cancel and switch buttons are
                // shown, while the preview, retake and send controls are hidden.
                hHCustomCameraView.photoButton.setVisibility(View.VISIBLE);
                hHCustomCameraView.cancelButton.setVisibility(View.VISIBLE);
                hHCustomCameraView.switchButton.setVisibility(View.VISIBLE);
                hHCustomCameraView.previewImage.setVisibility(View.GONE);
                hHCustomCameraView.retakeButton.setVisibility(View.GONE);
                hHCustomCameraView.sendButton.setVisibility(View.GONE);
                return;
        }
    }
}
