/*
 * Full-screen popup that hosts a WebView and a render container inflated from a layout, tied to
 * the video activity and its call controller. The constructor builds the content once; webView and
 * renderContainer stay null if inflation returns null.
 */
package popup;

import app.rtc.CallWindowController;
import app.galmenix.callbacks.DialogClickListener;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.tim.HhSdkUtils;

public final class VideoPopupWindow extends PopupWindow {

    public final VideoAct activity;
    /**
     * Unlike activity this field is not final, so it can be replaced after construction.
     */
    public CallWindowController request;

    public WebView webView;
    public FrameLayout renderContainer;

    public VideoPopupWindow(VideoAct activity, CallWindowController videoController) {
        super(activity);
        this.activity = activity;
        this.request = videoController;
        final View window = View.inflate(activity,
                LayoutRes.hh_rts_web_window_layout, null);
        // On a null inflate result the lookups are skipped, and setContentView receives null.
        if (window != null) {
            webView = window.findViewById(IdRes.webView);
            HhSdkUtils.configureWebView(webView);

            renderContainer = window.findViewById(IdRes.hh_doctor_render);
            final View hangUp = window.findViewById(IdRes.hh_hang_up);
            // The hang-up button is handled by DialogClickListener, kind 1, with this popup as
            // owner.
            hangUp.setOnClickListener(new DialogClickListener(this, 1));
        }
        setContentView(window);
        // MATCH_PARENT size, a transparent background and disabled clipping let the content fill
        // the window and extend past the screen edges.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Neither focusable nor outside-touchable, so touches outside the content go to the window
        // underneath.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
    }
}
