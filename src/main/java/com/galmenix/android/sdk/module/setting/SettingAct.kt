/*
 * Shows a settings list whose rows depend on AppConfig flags, the user's product and remoteConfig.
 * initViews sets up the toolbar and a vertical RecyclerView, then builds the list. onResume issues
 * the account request, plus the remote-config request while remoteConfig is null, with
 * SettingItemClickListener instances tagged 1 and 2 as callbacks.
 */
package com.galmenix.android.sdk.module.setting

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.AppConfig
import app.settings.SettingItem
import app.settings.SettingItemAdapter
import app.settings.SettingItemClickListener
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.module.account.AccountConfig
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.remoteConfig.ConfigRequest
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig
import com.galmenix.android.sdk.uikit.HHActivity
import app.internal.k_2

class SettingAct : HHActivity() {
    var recyclerView: RecyclerView? = null
    var user: HHUserPro? = null
    var remoteConfig: RemoteConfig? = null

    /**
     * Kept parallel to the adapter's items: every row added in buildItems adds its type here too,
     * so index i gives the type of row i.
     */
    val settingTypes = ArrayList<SettingType>()

    override fun initViews() {
        recyclerView = findViewById(IdRes.recycler)
        initActionBar(findViewById<Toolbar>(IdRes.toolbar))
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
        }
        buildItems()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_hh_setting_layout
    }

    fun buildItems() {
        recyclerView?.let {
            val items = ArrayList<SettingItem>()
            // Cleared first because the list is rebuilt from scratch on each call, so repeated
            // builds do not pile up types.
            settingTypes.clear()
            // Add VIP item
            if (AppConfig.enableVipInfo) {
                // The subtitle is the product's status text when a product exists, otherwise a
                // fixed text.
                val itemVIP = SettingItem(100, SettingType.VIP)
                user?.product?.takeIf { user != null }?.run {
                    itemVIP.subtitle = this.productStatusDescn
                } ?: run {
                    itemVIP.subtitle = "没有开通会员"
                }
                items.add(itemVIP)
                settingTypes.add(SettingType.VIP)
            }
            // Add Medic item
            if (AppConfig.isEnableMedical) {
                // The first SettingItem argument follows the row kind: 100 only for VIP, 102 for
                // every SECTION, and 101 for the other rows.
                items.add(SettingItem(102, SettingType.SECTION))
                settingTypes.add(SettingType.SECTION)
                items.add(SettingItem(101, SettingType.MEDIC))
                settingTypes.add(SettingType.MEDIC)
            }
            // Add Section
            items.add(SettingItem(102, SettingType.SECTION))
            settingTypes.add(SettingType.SECTION)
            // Add Code item
            if (AppConfig.isEnableActivate) {
                items.add(SettingItem(101, SettingType.CODE))
                settingTypes.add(SettingType.CODE)
            }
            // Add order and address items
            if (remoteConfig?.isBuyDrug == true) {
                items.add(SettingItem(101, SettingType.ORDER))
                settingTypes.add(SettingType.ORDER)
                items.add(SettingItem(101, SettingType.ADDRESS))
                settingTypes.add(SettingType.ADDRESS)
            }

            val adapter = SettingItemAdapter(items, 0)
            adapter.listener = SettingItemClickListener(this@SettingAct, 0)
            it.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        k_2.E(this, AccountConfig(null, null, 3), SettingItemClickListener(this, 1), null)
        if (remoteConfig == null) {
            k_2.E(this, ConfigRequest(null, null, 1), SettingItemClickListener(this, 2), null)
        }
    }
}
