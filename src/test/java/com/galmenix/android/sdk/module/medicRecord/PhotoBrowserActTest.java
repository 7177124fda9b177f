/*
 * Robolectric test that starts PhotoBrowserAct with a JSON list of pictures and a starting index
 * in its intent. It then checks that the pager holds each picture and that the counter shows the
 * chosen position.
 */
package com.galmenix.android.sdk.module.medicRecord;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A picture tapped in the upload list opens full-size, at its place among the pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoBrowserActTest {
    @Test
    public void opensAtTheTappedPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowserAct.class);
        // Two items, each with a url; index 1 selects the second picture.
        intent.putExtra("doctor.photos", "{\"items\":[{\"url\":\"/sdcard/a.jpg\"},{\"url\":\"/sdcard/b.jpg\"}]}");
        intent.putExtra("doctor.photos.index", 1);
        PhotoBrowserAct act = Robolectric.buildActivity(PhotoBrowserAct.class, intent).setup().get();
        assertEquals(2, act.pager.getAdapter().getItemCount());
        // The counter is 1-based: index 1 of 2 items reads "2/2".
        assertEquals("2/2", act.indexView.getText().toString());
    }
}
