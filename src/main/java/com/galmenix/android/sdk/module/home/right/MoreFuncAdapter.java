/*
 * Adapter for the more-functions grid. Every item is bound with one layout registered under view
 * type 10000, and each item is cast to RightFuncHandler. Its title fills the text view, and its
 * category string is loaded by Glide as the icon image.
 */
package com.galmenix.android.sdk.module.home.right;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;

import java.util.ArrayList;

import ui.adapter.ItemAdapter;
import ui.adapter.ItemViewHolder;
import ui.adapter.ViewTypeItem;

public final class MoreFuncAdapter extends ItemAdapter {

    public MoreFuncAdapter(ArrayList items) {
        super(items);
    }

    @Override
    public final void initLayouts() {
        // Registers the single layout under view type 10000.
        putLayoutId(10000, LayoutRes.hh_sdk_more_func_adapter_item_layout);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, ViewTypeItem item) {
        // A bound item of any other class throws ClassCastException here.
        RightFuncHandler funcHandler = (RightFuncHandler) item;
        holder.setText(IdRes.hh_sdk_title, funcHandler.title);

        ImageView imageView = (ImageView) holder.findView(IdRes.hh_sdk_icon);

        String value = funcHandler.category;
        // An empty category or a missing icon view leaves the icon as the layout set it, and the
        // title is already shown.
        if (TextUtils.isEmpty(value) || imageView == null) return;
        // dontAnimate shows the loaded image without Glide's transition.
        Glide.with(imageView.getContext()).load(value).apply(new RequestOptions().dontAnimate()).into(imageView);
    }

}
