/*
 * Keeps per-page state for the home screen and builds a list bottom sheet from added rows. The
 * HomeActWeb constructor fits the home page: items is a UiHelper, and sheet, listView and
 * checkRoomDc are reused for the members data, the user profile and the room check. The Context
 * constructor fits the bottom sheet, where addItem fills items and optional header views sit above
 * the rows. createBottomSheet sizes the list from the rows and headers, gives the controller to
 * the row adapter and leaves the built sheet in sheet.
 */
package app.galmenix.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.bridge.BridgeCallback;
import app.call2.BottomSheetItem;
import app.call2.DialogHolder;
import app.progress.UiHelper;

import callback.CallActionImpl;

import com.galmenix.android.sdk.DimenRes;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StyleRes;
import com.galmenix.android.sdk.bridge.HHJsBridge;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.account.VipRight;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.home.data.CheckRoomInDc;
import com.galmenix.android.sdk.module.home.right.RightFuncHandler;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;

import java.util.ArrayList;

import util.DensityUtil;

/**
 * Holds the home page state and builds the list bottom sheet. Its untyped fields hold different
 * objects depending on which constructor was used.
 */
public final class HomeMenuController implements BridgeCallback {

    /**
     * A UiHelper for the home page, or the ArrayList of DialogHolder rows for a bottom sheet;
     * createBottomSheet and addItem need the list form.
     */
    public final Object items;

    public final Context context;

    public Object sheet;

    public Object listView;

    /**
     * headerViews stays null here; DialogClickListener and RoomCheckCallback read it as a
     * RemoteConfigHandler and skip the tip refresh while it is null.
     */
    public HomeMenuController(HomeActWeb context) {
        this.context = context;
        items = new UiHelper();
    }

    public HomeMenuController(android.content.Context context) {
        this.context = context;
        items = new ArrayList<>();
        headerViews = new ArrayList<>();
    }

    public Object headerViews;

    /**
     * Returns an empty list when listView holds no user or the user has no product or rights list;
     * each right that passes canShowInMoreFunction becomes one RightFuncHandler carrying its
     * title, icon, rule, service type and forward url.
     */
    public ArrayList getMoreFuncItems() {
        ArrayList<RightFuncHandler> ret = new ArrayList<>();
        HHUserPro user = ((HHUserPro) listView);
        if (user != null && user.product != null && user.product.productRightsList != null) {
            for (VipRight dr : user.product.productRightsList) {
                if (dr.canShowInMoreFunction()) {
                    RightFuncHandler right = new RightFuncHandler(dr.title, dr.icon2);
                    right.callbackJson = dr.rule;
                    right.type = dr.serviceType;
                    right.url = dr.forwardUrl;
                    ret.add(right);
                }
            }
        }
        return ret;
    }

    public Object checkRoomDc;

    /** The home page's JS bridge, set by HomeActWeb once the page scripts can reach it. */
    public HHJsBridge jsBridge;

    /** The BottomSheetListener told which row of the sheet was picked. */
    public Object listener;

    /**
     * Created lazily and then kept, so RoomCheckCallback reads mData from the same instance that
     * sent the request; context must be a HomeActWeb.
     */
    public CheckRoomInDc getCheckRoomDc() {
        if (((CheckRoomInDc) checkRoomDc) == null) {
            checkRoomDc = new CheckRoomInDc((HomeActWeb) context);
        }
        return (CheckRoomInDc) checkRoomDc;
    }

    public HHUIBottomSheet createBottomSheet() {
        sheet = new HHUIBottomSheet(context, StyleRes.HHUI_BottomSheet);
        ((HHUIBottomSheet) sheet).animateOnShow = false;
        ((HHUIBottomSheet) sheet).cancelOnOutside = true;
        View contentView = View.inflate(context, LayoutRes.hh_bottom_sheet_list, null);
        titleView = ((TextView) contentView.findViewById(IdRes.title));
        listView = (ListView) contentView.findViewById(IdRes.listview);
        ((TextView) titleView).setVisibility(View.GONE);
        if (((ArrayList<View>) headerViews).size() > 0) {
            for (View header : ((ArrayList<View>) headerViews)) {
                ((ListView) listView).addHeaderView(header);
            }
        }
        // Estimated height is one fixed row height per item plus each header's height; for
        // example, 10 rows of 48 px give 480 px before headers.
        int dialogHeight = context.getResources().getDimensionPixelSize(DimenRes.hh_bottom_sheet_list_item_height) * ((ArrayList<DialogHolder>) items).size();

        if (((ArrayList<View>) headerViews).size() > 0) {
            for (View header : ((ArrayList<View>) headerViews)) {
                // A header that has not been laid out reports 0, so it is measured with
                // unspecified size specs to get its natural height.
                if (header.getMeasuredHeight() == 0) {
                    header.measure(0,0);
                }
                dialogHeight += header.getMeasuredHeight();
            }
        }
        // cap the list at half of the screen height
        if (dialogHeight > (int) (DensityUtil.getDisplayMetrics(context).heightPixels * 0.5)) {
            ((ListView) listView).getLayoutParams().height = (int) (DensityUtil.getDisplayMetrics(context).heightPixels * 0.5);
            ((HHUIBottomSheet) sheet).onShowListener = new CallActionImpl(this);
        }
        BottomSheetItem adapter = new BottomSheetItem(this);
        ((ListView) listView).setAdapter(adapter);
        ((HHUIBottomSheet) sheet).setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return ((HHUIBottomSheet) sheet);
    }

    public Object titleView;


    public void addItem(String title) {
        DialogHolder item = new DialogHolder();
        item.text = title;
        ((ArrayList<DialogHolder>) items).add(item);
    }

}
