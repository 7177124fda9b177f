package com.galmenix.android.sdk.module.video;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.galmenix.android.sdk.module.video.widget.calling.DoctorCallView;
import com.galmenix.android.sdk.module.video.widget.calling.WaitingRoomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The waiting views of a call: who may answer, and the queue line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallingViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The user calling only cancels; a doctor calling the user back is answered or refused. */
    @Test
    public void callerCancelsCalleeAnswersOrRefuses() {
        DoctorCallView view = new DoctorCallView(context);
        view.setCaller(true);
        assertEquals(View.VISIBLE, view.cancelButton.getVisibility());
        assertEquals(View.GONE, view.bottomView.getVisibility());
        view.setCaller(false);
        assertEquals(View.GONE, view.cancelButton.getVisibility());
        assertEquals(View.VISIBLE, view.bottomView.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(com.galmenix.android.sdk.R.id.accept).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(com.galmenix.android.sdk.R.id.refuse).getVisibility());
    }

    /** setNum enlarges the two numbers at fixed offsets, so the texts must put them there. */
    @Test
    public void queueNumbersAreTheEnlargedParts() {
        WaitingRoomView view = new WaitingRoomView(context);
        view.setNum(12, 7);
        Spanned text = (Spanned) view.roomNumView.getText();
        AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(2, spans.length);
        String s = text.toString();
        assertEquals("12", s.substring(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])));
        assertEquals("7", s.substring(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])));
    }
}
