/*
 * Turns an inflated layout's root view into its generated binding object for the data binding
 * framework. getDataBinder looks up the resource layout id in layoutIdMap to get a small local
 * number. It then checks the root view's tag against the expected "layout/<name>_0" string before
 * building the matching binding. getLayoutId and convertBrIdToString resolve tag strings and
 * binding ids through the LayoutMap and BindingKeys tables. layoutIdMap is filled once in the
 * static initializer and only read afterwards.
 */
package com.galmenix.zhca;

import app.res.BindingKeys;
import app.res.LayoutMap;
import app.res.LayoutRes;

import app.binding.DialogBindingImpl;
import app.binding.HintCloseBindingImpl;
import app.binding.HintDialogBindingImpl;
import app.binding.HintDialogContentImpl;
import app.binding.HomeBindingImpl;
import app.binding.LoginBindingImpl;
import app.binding.RelativeBindingImpl;
import app.binding.UpgradeDialogBindingImpl;
import app.binding.WebViewBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
  // maps the app's layout ids to the local ids used in the switch below
  public static final SparseIntArray layoutIdMap = new SparseIntArray(9);

  static {
    layoutIdMap.put(LayoutRes.activity_browser, 1);
    layoutIdMap.put(LayoutRes.activity_login_layout, 2);
    layoutIdMap.put(LayoutRes.activity_web, 3);
    layoutIdMap.put(LayoutRes.activity_welcome, 4);
    layoutIdMap.put(LayoutRes.dialog_install_hint_layout, 5);
    layoutIdMap.put(LayoutRes.hh_common_dialog_layout, 6);
    layoutIdMap.put(LayoutRes.hh_common_hint_dialog_layout, 7);
    layoutIdMap.put(LayoutRes.hh_common_html_dialog_layout, 8);
    layoutIdMap.put(LayoutRes.hh_version_update_layout, 9);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: LayoutRes.activity_web gives 3, so the tag must equal "layout/activity_web_0" and a
    // HomeBindingImpl is built. An id not in the map gives 0, and the method falls through to
    // return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged view is an error rather than a miss, so it throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its own _0 tag. Any other tag for a known layout throws an
        // IllegalArgumentException naming the layout and the tag received, while an unknown layout
        // yields null.
        case  1: {
          if ("layout/activity_browser_0".equals(tag)) {
            return new WebViewBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_login_layout_0".equals(tag)) {
            return new LoginBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_login_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_web_0".equals(tag)) {
            return new HomeBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new RelativeBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_install_hint_layout_0".equals(tag)) {
            return new DialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_install_hint_layout is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/hh_common_dialog_layout_0".equals(tag)) {
            return new HintDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for hh_common_dialog_layout is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/hh_common_hint_dialog_layout_0".equals(tag)) {
            return new HintDialogContentImpl(view);
          }
          throw new IllegalArgumentException("The tag for hh_common_hint_dialog_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/hh_common_html_dialog_layout_0".equals(tag)) {
            return new HintCloseBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for hh_common_html_dialog_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/hh_version_update_layout_0".equals(tag)) {
            return new UpgradeDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for hh_version_update_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This guard keeps views[0] below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and after that check this method returns null for
      // every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same value returned for a tag missing from LayoutMap.PATHS.
      return 0;
    }
    Integer tmpVal = (Integer) LayoutMap.PATHS.get(tag);
    // Checking for null before unboxing keeps an unknown tag from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The lookup result is cast to String and returned as is, with no default applied.
    String tmpVal = (String) BindingKeys.KEYS.get(localId);
    return tmpVal;
  }

  @Override
  public final List collectDependencies() {
    // The framework also consults each mapper in this list, so bindings from the base adapters
    // library resolve alongside this app's layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
