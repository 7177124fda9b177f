/*
 * Serializable prescription line holding a drug's count, ids and name parts; getCountStr and
 * namePro turn these into display text, treating null or empty parts as "".
 */
package com.galmenix.android.sdk.module.card.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Medication implements Serializable {
    public int count;
    public boolean rx;
    public String drugThirdId;
    public String storeId;

    String remark;
    String spec;
    String name;
    String productName;

    /**
     * A count of 3 gives "x  3" with two spaces; zero or a negative count gives "".
     */
    public String getCountStr() {
        return count > 0 ? ("x  " + count) : "";
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Product name "Brand", name "Aspirin" and spec "100mg" give "Brand  Aspirin100mg"; the
     * two-space gap is added only when a product name exists, and name and spec are joined with no
     * separator.
     */
    public String namePro() {
        String prefix = productName;
        if (TextUtils.isEmpty(prefix)) prefix = "";
        String nameStr = name;
        if (TextUtils.isEmpty(nameStr)) nameStr = "";
        String specStr = spec;
        if (TextUtils.isEmpty(specStr)) specStr = "";
        prefix = !TextUtils.isEmpty(prefix) ? (prefix + "  ") : prefix;
        return new StringBuilder(prefix).append(nameStr).append(specStr).toString();
    }
}
