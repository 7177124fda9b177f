/*
 * Binds three unrelated kinds of list rows: setting entries, PDF file entries and call member
 * entries. The itemKind fixed at construction controls both which view-type-to-layout pairs
 * initLayouts registers and which branch bindItem takes. Every item given to one adapter must
 * therefore be of the class that branch casts to, or binding throws ClassCastException. Setting
 * rows turn their SettingType into a Chinese label and an icon. PDF rows format the file size in
 * binary units. Member rows color the name by view type.
 */
package app.settings;

import android.widget.ImageView;

import com.galmenix.android.sdk.ColorIds;
import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.setting.SettingType;
import com.galmenix.android.sdk.pdf.module.PDFFileInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import member.CallMemberItem;
import ui.adapter.ItemAdapter;
import ui.adapter.ItemViewHolder;
import ui.adapter.ViewTypeItem;

/**
 * Shared adapter for setting rows (0), PDF file rows (1) and call member rows (any other kind).
 */
public final class SettingItemAdapter extends ItemAdapter {

    /**
     * Read by both initLayouts and bindItem: 0 selects setting rows, 1 selects PDF rows, and any
     * other value selects member rows.
     */
    public final int itemKind;

    public SettingItemAdapter(ArrayList items, int itemKind) {
        super(items);

        this.itemKind = itemKind;
        initLayouts(); // the base constructor ran it before itemKind was set
    }

    @Override
    public final void initLayouts() {
        // Kind 0 registers view types 100 and 101 as two row layouts and 102 as a section header.
        // Kind 1 registers only type 0. Other kinds map 1000 to 1002 to the same member layout;
        // bindItem tells those three apart only by text color.
        switch (itemKind) {
            case 0:
                putLayoutId(100, LayoutRes.hh_setting_item_read_layout);
                putLayoutId(101, LayoutRes.hh_setting_item_arrow_view);
                putLayoutId(102, LayoutRes.hh_list_section_layout);
                break;
            case 1:
                putLayoutId(0, LayoutRes.hh_select_pdf_item);
                break;
            default:
                putLayoutId(1000, LayoutRes.hh_call_member_item_layout);
                putLayoutId(1001, LayoutRes.hh_call_member_item_layout);
                putLayoutId(1002, LayoutRes.hh_call_member_item_layout);
                break;
        }
    }

    @Override
    public final void bindItem(ItemViewHolder holder, ViewTypeItem item) {
        String text;
        switch (this.itemKind) {
            case 0:
                SettingItem settingItem = (SettingItem) item;
                // 102 is a section header and shows no title, icon or subtitle
                if (settingItem.viewType != 102) {
                    // The label comes from the SettingType; a null type or any type not listed
                    // below gets an empty label.
                    int item_name = IdRes.item_name;
                    SettingType type = settingItem.settingType;
                    if (type != null)
                        switch (type) {
                            case VIP:
                                text = "会员有效期";
                                break;
                            case MEDIC:
                                text = "档案库";
                                break;
                            case CODE:
                                text = "激活码激活";
                                break;
                            case ORDER:
                                text = "我的订单";
                                break;
                            case ADDRESS:
                                text = "地址管理";
                                break;
                            case BUY_VIP:
                                text = "购买视频医生会员";
                                break;
                            default:
                                text = "";
                                break;
                        }
                    else
                        text = "";

                    holder.setText(item_name, text);

                    int item_icon = IdRes.item_icon;
                    int icon;
                    // A null type falls back to the medic icon, the same as the default case, so
                    // every non-header row sets some icon.
                    if (type == null)
                        icon = DrawableIds.hh_setting_icon_medic;
                    else {
                        switch (type) {
                            case VIP:
                                icon = DrawableIds.hh_setting_icon_vip;
                                break;
                            case MEDIC:
                                icon = DrawableIds.hh_setting_icon_medic;
                                break;
                            case CODE:
                                icon = DrawableIds.hh_setting_icon_code;
                                break;
                            case ORDER:
                                icon = DrawableIds.hh_setting_icon_order;
                                break;
                            case ADDRESS:
                                icon = DrawableIds.hh_setting_icon_address;
                                break;
                            case BUY_VIP:
                                icon = DrawableIds.hh_setting_icon_buy_vip;
                                break;
                            default:
                                icon = DrawableIds.hh_setting_icon_medic;
                                break;
                        }
                    }
                    // The lookup is checked for null, so a row layout without an item_icon view
                    // skips the icon instead of failing.
                    ImageView iconView = (ImageView) holder.findView(item_icon);
                    if (iconView != null)
                        iconView.setImageResource(icon);

                    // Read at bind time, so a subtitle changed on the item appears the next time
                    // the row is rebound.
                    holder.setText(IdRes.sub_title, settingItem.subtitle);
                }
                break;
            case 1:
                PDFFileInfo pdfFileInfo = (PDFFileInfo) item;
                int tv_name = IdRes.tv_name;
                String name = pdfFileInfo.fileName;
                // Null file names are shown as empty text rather than passed on.
                if (name == null)
                    name = "";
                holder.setText(tv_name, name);

                int tv_size = IdRes.tv_size;
                long size = pdfFileInfo.fileSize;
                // The "#.00" pattern always prints two decimals and no leading zero, so zero bytes
                // is special-cased below, since it would otherwise print ".00". For example, 1536
                // bytes is at least 1024 and below 1048576, so it becomes 1536 / 1024 = 1.5 and
                // prints as "1.50KB". 512 bytes prints as "512.00B".
                NumberFormat decimalFormat = new DecimalFormat("#.00");
                if (size == 0)
                    text = "0B";
                else if (size < 1024)
                    text = decimalFormat.format((double) size) + "B";
                else if (size < 1048576)
                    text = decimalFormat.format(((double) size) / 1024) + "KB";
                else if (size < 1073741824)
                    text = decimalFormat.format(((double) size) / 1048576) + "MB";
                else
                    text = decimalFormat.format((double) size / 1073741824) + "GB";
                holder.setText(tv_size, text);

                int tv_time = IdRes.tv_time;
                String time = pdfFileInfo.time;
                // A null time is shown as empty text.
                if (time == null)
                    time = "";
                holder.setText(tv_time, time);
                break;
            default:
                CallMemberItem memberItem = (CallMemberItem) item;
                holder.setText(IdRes.name, memberItem.name);
                // View type 1001 names are blue, and 1000 and 1002 share the black_33 color. Any
                // other view type leaves the text color as it is.
                if (memberItem.viewType == 1001)
                    holder.setTextColor(IdRes.name, ColorIds.hp_sdk_blue);
                else if (memberItem.viewType == 1000)
                    holder.setTextColor(IdRes.name, ColorIds.hp_black_33);
                else if (memberItem.viewType == 1002)
                    holder.setTextColor(IdRes.name, ColorIds.hp_black_33);
                break;
        }
    }
}
