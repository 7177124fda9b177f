/*
 * Lists seven fixed setting kinds as enum constants, with no fields or behaviour.
 */
package com.galmenix.android.sdk.module.setting;

public enum SettingType {
    VIP, MEDIC, CODE, ORDER, ADDRESS, SECTION,
    BUY_VIP
}
