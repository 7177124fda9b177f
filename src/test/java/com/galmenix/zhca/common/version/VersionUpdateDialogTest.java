/*
 * Builds VersionUpdateDialog directly on a HomeWebActivity with a fixed Info, so no server is
 * needed. The download test clicks confirm, finds the enqueued request through
 * ShadowDownloadManager by the dialog's download id, marks it successful and sends the completion
 * broadcast, then expects an install request started for result; the cancel test only checks that
 * the dialog closes.
 */
package com.galmenix.zhca.common.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galmenix.zhca.common.version.dc.Info;
import com.galmenix.zhca.module.home.HomeWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/** The update dialog on the home page: download through DownloadManager, progress, then the install request. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateDialogTest {
    static VersionUpdateDialog show(HomeWebActivity home) {
        Info info = new Info();
        info.setUpdateTips("Clearer video");
        info.setDownloadUrl("https://sec.api.example/orderapp/download/hhtv.apk");
        VersionUpdateDialog dialog = new VersionUpdateDialog(home, info);
        dialog.show();
        return dialog;
    }

    static HomeWebActivity home() {
        return Robolectric.buildActivity(HomeWebActivity.class,
                new Intent().putExtra("com.zhca.url", "https://portal.example/h5/#/home")).setup().get();
    }

    @Test
    public void downloadThenInstall() {
        HomeWebActivity home = home();
        VersionUpdateDialog dialog = show(home);
        // The confirm click enqueues the download with DownloadManager.
        dialog.getBinding().betaConfirmButton.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        // The id the confirm click got is also the one the completion broadcast below carries.
        DownloadManager.Request request = downloads.getRequest(dialog.getDownloadId());
        assertEquals("https://sec.api.example/orderapp/download/hhtv.apk", shadowOf(request).getUri().toString());
        // progress is shown (Robolectric's download cursor has no getDouble, so its value stays 0 here)
        assertEquals(View.VISIBLE, dialog.getBinding().hhTvVersionProgress.getVisibility());
        // The binding's view must carry the same numeric id that app.res.IdRes holds.
        assertEquals(app.res.IdRes.dialog_hint_msg, dialog.getBinding().dialogHintMsg.getId());
        // The status is set before the broadcast so a query made on completion finds the download
        // successful.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, dialog.getDownloadId()));
        // The broadcast receiver runs on the main looper, so it is idled before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void cancelDismisses() {
        VersionUpdateDialog dialog = show(home());
        dialog.getBinding().betaCancelButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
