/*
 * Receives a TRTC snapshot bitmap and, when the room's chat has a camera view, switches that view
 * from its capture controls to a preview of the frame. It stores the bitmap on the view for a
 * later send.
 */
package app.rtc;

import android.graphics.Bitmap;
import android.view.View;

import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;
import com.tencent.trtc.TRTCCloudListener;

import app.call.VideoViewModel;

/**
 * Bridges TRTC snapshot callbacks back into the camera view
 * so the user can preview and send captured frames.
 */
public final class SnapshotListener implements TRTCCloudListener.TRTCSnapshotListener {

    public final CallRoomListener room;

    public SnapshotListener(CallRoomListener room) {
        this.room = room;
    }

    @Override
    public final void onSnapshotComplete(Bitmap bitmap) {
        VideoViewModel vm = room.chat;
        // Returns quietly if the room has no chat, chat view or camera view when the callback
        // arrives.
        if (vm == null || vm.chatView == null || vm.chatView.createCameraView() == null) {
            return;
        }
        HHCustomCameraView cameraView = vm.chatView.createCameraView();
        // A null bitmap leaves the camera view in its capture state.
        if (bitmap != null) {
            cameraView.photoButton.setVisibility(View.GONE);
            cameraView.cancelButton.setVisibility(View.GONE);
            cameraView.tipsText.setVisibility(View.GONE);
            cameraView.switchButton.setVisibility(View.GONE);
            cameraView.retakeButton.setVisibility(View.VISIBLE);
            cameraView.sendButton.setVisibility(View.VISIBLE);
            cameraView.previewImage.setVisibility(View.VISIBLE);
            cameraView.previewImage.setImageBitmap(bitmap);
            cameraView.bitmap = bitmap;
        }
    }
}
