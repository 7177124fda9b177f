/*
 * Holds one row of a settings list: the fixed view type used to choose its layout, its setting
 * kind, and a subtitle that can be changed.
 */
package app.settings;

import com.galmenix.android.sdk.module.setting.SettingType;

import ui.adapter.ViewTypeItem;

public final class SettingItem implements ViewTypeItem {
   public final int viewType;
   public final SettingType settingType;
   /**
    * Not final, so callers can update it after creation; the adapter reads it each time the row is
    * bound.
    */
   public String subtitle;

   public SettingItem(int viewType, SettingType settingType) {
      this.viewType = viewType;
      this.settingType = settingType;
   }

   @Override
   public final int getViewType() {
      return viewType;
   }
}
