/*
 * Serializable doctor profile whose public fields are filled directly; two checks each compare one
 * field with a fixed string, and getShowDept builds a department label for display.
 */
package com.galmenix.android.sdk.module.call.data.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class HHDoctorInfo implements Serializable {

    public String doctorid;
    public String id;
    public String name;
    public HHLoginModel login;
    public String title;
    public String speciality;//擅长
    public String workyear;
    public String rate;
    public String hospital;
    public boolean hasAid;
    public String photourl;
    public String logo;
    public String department;
    public String license;//医生执照
    public String serviceTypeStatus;

    /**
     * True only when serviceTypeStatus equals "zhuanke"; TextUtils.equals returns false when the
     * field is null.
     */
    public boolean isExportDoctor() {//true 专科医生
        return TextUtils.equals(serviceTypeStatus,"zhuanke");
    }

    public boolean isMobileDoctor() {//true 专科医生
        return TextUtils.equals(department,"专科");
    }

    /**
     * Department "Dermatology" with speciality "acne" gives "Dermatology(acne)"; an empty
     * speciality leaves the department alone.
     */
    public String getShowDept() {
        String temp = !TextUtils.isEmpty(speciality)?("("+speciality+")"):"";
        return department + temp;
    }
}
