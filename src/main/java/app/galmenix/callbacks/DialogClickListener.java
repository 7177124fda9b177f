package app.galmenix.callbacks;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import app.call.waiting.DialogDismissListener;
import app.log.Logger;
import app.rtc.CallWindowController;

import callback.CallStateManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.home.right.MoreFuncDialog;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.VideoActHolder;
import com.galmenix.android.sdk.module.video.widget.chat.TVFinishDialog;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.uikit.widget.dialog.HHBottomWebDialog;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;

import app.text.ErrorText;

import popup.VideoPopupWindow;

import storage.LocalStorage;

/**
 * Shared click listener; {@code kind} selects what {@code target} is and what the click does.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * target must have the type its kind expects, or the cast throws ClassCastException; kinds
     * above 8 expect an HHBottomWebDialog.
     */
    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                HomeMenuController controller = ((HomeActWeb) target).getJsBridge();
                String orderId = LocalStorage.getString("com.galmenix.sdk.unend.orderid");
                // A missing or empty stored order id means there is no unfinished call, so only
                // the end tip is shown.
                if (TextUtils.isEmpty(orderId)) {
                    int tip = StringResIds.hh_video_end_tip;
                    HomeActWeb context = (HomeActWeb) controller.context;
                    try {
                        new AlertDialog.Builder(context).setMessage(tip)
                                .setPositiveButton(StringResIds.hh_alert_i_known, new DialogDismissListener(4))
                                .setCancelable(false).show();
                    } catch (Exception e) {
                        Logger.error(ErrorText.format(e, new StringBuilder("alertOnlyForMainUser error:")));
                    }
                    // headerViews is cast to RemoteConfigHandler here, so this must be a
                    // controller whose headerViews is not the list set by the Context constructor.
                    // When it is null, the tip view refresh is skipped.
                    RemoteConfigHandler handler = (RemoteConfigHandler) controller.headerViews;
                    if (handler != null) {
                        HomeActWeb.updateUnendOrderTip(handler.web);
                    }
                } else {
                    // an unfinished order exists: ask the server whether its room is still calling
                    Logger.info("checkInRoom - ");
                    controller.getCheckRoomDc().roomCheck(HhSdkUtils.getProductId(), orderId,
                            new RoomCheckCallback(controller, orderId));
                }
                return;
            case 1:
                // Cancels the pending call before closing the window. If cancelling fails, it is
                // logged and the call state is still set to false.
                VideoPopupWindow window = ((VideoPopupWindow) target);
                CallWindowController request = window.request;
                if (request != null) {
                    VideoActHolder videoController = (VideoActHolder) request.extra;
                    try {
                        VideoAct activity = videoController.activity;
                        activity.getSession().hangupByUser();
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                    CallStateManager.getInstance().update(Boolean.FALSE);
                }
                // The request is cleared even when it was already null, so the dismissed window
                // holds no call controller.
                window.request = null;
                window.dismiss();
                return;
            case 2:
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                // The dialog's cancelable flags are private to the served library; only its own
                // touch-outside listener reads them, and nothing here builds kind 2.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                return;
            case 3:
                ((TVFinishDialog) target).countdownSeconds = 0;
                return;
            case 4:
                // MaterialCalendar's month/year toggle is package-private in the served library and
                // nothing here builds kind 4: the click is left to the calendar's own listener.
                return;
            case 5:
                MenuItem itemData = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView menuView = (NavigationBarMenuView) target;
                // When the menu does not handle the item, the item is still marked checked.
                // The menu view's menu and presenter are private in the served library (nothing here
                // builds kind 5), so the item is only marked checked.
                {
                    itemData.setChecked(true);
                }
                return;
            case 6:
                ((MoreFuncDialog) target).dismiss();
                return;
            case 7:
                VideoAct act = ((VideoAct) target);
                act.getSession().hangupWithReason("");
                return;
            case 8:
                // The tab segment's animator and pager scroll state are private in the served library.
                QMUIBasicTabSegment segment = (QMUIBasicTabSegment) target;
                {
                    // The tab index comes from the view tag, which must hold an Integer; a null
                    // tag throws on unboxing.
                    int index = (int) view.getTag();
                    // The tab is selected only when an item exists at that index.
                    if (segment.getTab(index) != null) {
                        segment.selectTab(index, false, true);
                    }
                }
                return;
            default:
                ((HHBottomWebDialog) this.target).dismiss();
        }
    }

}
