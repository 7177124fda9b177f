package com.galmenix.zhca;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ids that the code holds as numbers name the resources that aapt built. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void heldIdsResolveToBuiltResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.app_name, app.res.StringRes.app_name);
        assertEquals("app_name", context.getResources().getResourceEntryName(app.res.StringRes.app_name));
    }
}
