/*
 * Keeps a broadcast's context, intent and pending result alive while a media browser connection is
 * open; disconnectAndFinish closes the connection, then finishes the broadcast.
 */
package app.mediabrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;

public final class MediaBrowserFinisher extends MediaBrowserCompat.ConnectionCallback {

    public final Context context;
    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;
    public MediaBrowserCompat browser;

    public MediaBrowserFinisher(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    /**
     * browser must be set before this call, or disconnect throws before the broadcast is finished.
     */
    public final void disconnectAndFinish() {
        browser.disconnect();
        pendingResult.finish();
    }
}
