/*
 * Robolectric tests of two SDK screens, each building its own objects with no state shared between
 * them. The first runs the in-back activity through its lifecycle, checks its title and QR text
 * against string resources, and checks that the back button finishes it. The second feeds
 * MemberItemBuilder a Members object and checks the rows it returns.
 */
package com.galmenix.android.sdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;

import com.galmenix.android.sdk.R;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.black.ZYInBackAct;
import com.galmenix.android.sdk.module.member.data.Members;

import java.util.ArrayList;
import java.util.Arrays;

import app.member.MemberItemBuilder;
import member.CallMemberItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // MApplication is not in the build yet
public class SdkScreensTest {

    @Test
    public void inBlackPageShowsItsTextsAndBackCloses() {
        // setup() drives create, start and resume, so the layout is inflated before any view is
        // looked up.
        ZYInBackAct act = Robolectric.buildActivity(ZYInBackAct.class).setup().get();
        assertEquals(act.getString(R.string.zy_in_back_title), ((TextView) act.findViewById(R.id.title_text)).getText().toString());
        assertEquals(act.getString(R.string.zy_in_back_qr_code_text), act.qrCodeText.getText().toString());
        act.backButton.performClick();
        // isFinishing() turns true as soon as finish() is called, so no looper idling is needed
        // after the click.
        assertTrue(act.isFinishing());
    }

    /** Rows line up with the selection: 0 the user, n memberList[n - 1], then "add" unless choosing directly. */
    @Test
    public void memberRowsFollowTheSelectionOrder() {
        Members ms = new Members();
        ms.user = new HHUserPro();
        ms.user.name = "Ann";
        HHUserPro kid = new HHUserPro();
        kid.name = "Bo";
        kid.relation = "son";
        ms.memberList = new ArrayList<>(Arrays.asList(kid));
        // With false, the builder appends the add row: one user row, plus one row per member (here
        // one), plus add, gives 3.
        ArrayList<CallMemberItem> rows = MemberItemBuilder.build(RuntimeEnvironment.getApplication(), ms, false);
        assertEquals(3, rows.size());
        assertEquals(CallMemberItem.USER, rows.get(0).viewType);
        // A member row joins name and relation, so "Bo" with "son" gives "Bo (son)".
        assertEquals("Bo (son)", rows.get(1).name);
        assertEquals(CallMemberItem.ADD, rows.get(2).viewType);
        // With true (choosing directly), the add row is left out, so the count drops from 3 to 2.
        assertEquals(2, MemberItemBuilder.build(RuntimeEnvironment.getApplication(), ms, true).size());
    }
}
