/*
 * Shared yyyy-MM-dd pattern, held as one static SimpleDateFormat instance.
 */
package com.galmenix.android.sdk.module.drug.rx;

import java.text.SimpleDateFormat;

public abstract class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
}
