/*
 * Handles the two home page buttons, chosen by kind. Kind 0 shows a progress indicator and asks
 * the controller's members data object for the member list, creating it on first use and reusing
 * it after that. Every other kind builds and shows the more-function dialog from the controller's
 * current list of rights.
 */
package app.galmenix.callbacks;

import android.view.View;

import app.log.Logger;
import app.progress.UiHelper;

import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.home.right.MoreFuncAdapter;
import com.galmenix.android.sdk.module.home.right.MoreFuncDialog;
import com.galmenix.android.sdk.module.member.data.HHMembersDC;

import app.upload.ResultCallback;

import java.util.ArrayList;

import app.text.ErrorText;

import ui.adapter.ItemAdapter;

/**
 * Click listener of the home page: kind 0 loads the members, any other kind opens the more-function dialog.
 */
public final class HomeClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final HomeActWeb web;

    public HomeClickListener(HomeActWeb home, int kind) {
        this.kind = kind;
        this.web = home;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                HomeMenuController controller = web.getJsBridge();
                HomeActWeb context = (HomeActWeb) controller.context;
                ((UiHelper) controller.items).showProgress(context);
                // Created once and kept in sheet, so later clicks reuse the same members data
                // object.
                if (controller.sheet == null) {
                    controller.sheet = new HHMembersDC(context);
                }
                ((HHMembersDC) controller.sheet).getMembers(new MembersCallback(controller, 4));
                return;
            default:
                try {
                    MoreFuncDialog dialog = new MoreFuncDialog(web);
                    dialog.setContentView(LayoutRes.hh_sdk_more_function_dialog_layout);
                    ArrayList list = web.getJsBridge().getMoreFuncItems();
                    DispatchListener callback = new DispatchListener(web, 0);
                    ItemAdapter adapter = new MoreFuncAdapter(list);
                    // Row clicks go to a ResultCallback that is given this dialog and a
                    // DispatchListener bound to this page.
                    adapter.listener = new ResultCallback(8, dialog, callback);
                    dialog.moreList.setAdapter(adapter);
                    dialog.show();
                } catch (Exception e) {
                    // Any failure while building or showing the dialog is logged and the click is
                    // dropped.
                    Logger.error(ErrorText.format(e, new StringBuilder("doMoreFuncClick error:")));
                }
                return;
        }
    }
}
