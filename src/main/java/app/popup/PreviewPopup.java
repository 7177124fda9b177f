/*
 * Popup window that shows a remote image in a gesture-enabled image view, with a loading spinner
 * and status text. loadImage stores the URL, shows the loading state and starts a Glide request
 * whose outcome goes to a GlideListener built around this popup. dismiss also tells a linked chat
 * controller view to return to state 0 when that view has a callback.
 */
package app.popup;

import app.upload.GlideListener;

import app.callback.CallbackDispatcher;

import android.view.View;
import android.content.Context;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.video.widget.chat.ChatControllerView;
import com.galmenix.android.sdk.uikit.widget.HHLoadingView;
import com.alexvasilkov.gestures.views.GestureImageView;

public final class PreviewPopup extends PopupWindow {
    /**
     * These public fields are assigned outside the constructor, and loadImage uses context,
     * loadingView, container, textView and imageView without null checks, so they must be set
     * before it is called.
     */
    public Context context;
    public GestureImageView imageView;
    public HHLoadingView loadingView;
    /**
     * The last non-empty URL given to loadImage; PopupClickListener kind 0 reads it to reload.
     */
    public String imageUrl;
    public RelativeLayout container;
    public TextView textView;
    public TextView subTextView;
    public CallbackDispatcher chatHolder;

    public PreviewPopup(Context context) {
        super(context);
    }

    public final void loadImage(String str) {
        // A null or empty URL leaves the popup unchanged, including the previously stored
        // imageUrl.
        if (!TextUtils.isEmpty(str)) {
            this.imageUrl = str;
            this.loadingView.startLoading();
            this.loadingView.setVisibility(View.VISIBLE);
            this.container.setVisibility(View.VISIBLE);
            this.textView.setText(StringResIds.hh_rts_loading_text);
            // The request loads into the gesture view, and its result is reported to a
            // GlideListener constructed around this popup.
            Glide.with(this.context).load(str).listener((RequestListener) new GlideListener(this, 4)).into(this.imageView);
        }
    }

    public final void dismiss() {
        // The window is dismissed before the chat view is notified, so updateState runs after the
        // popup is gone.
        super.dismiss();
        CallbackDispatcher dispatcher = this.chatHolder;
        if (dispatcher != null) {
            // The dispatcher's target is cast to ChatControllerView; any other target type throws
            // ClassCastException.
            ChatControllerView chatControllerView = (ChatControllerView) dispatcher.target;
            if (chatControllerView.callback != null) {
                chatControllerView.updateState(0);
            }
        }
    }
}
