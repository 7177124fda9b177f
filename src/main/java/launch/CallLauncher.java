/*
 * Starts VideoAct with the given bundle's extras from any kind of Context.
 */
package launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galmenix.android.sdk.module.video.VideoAct;

/**
 * Opens the call screen with the extras of CallBundleBuilder.
 */
public final class CallLauncher {
    private CallLauncher() {
    }

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VideoAct.class);
        intent.putExtras(bundle);
        // An activity started from a Context that is not an Activity must run in a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
