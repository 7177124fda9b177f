package com.galmenix.android.sdk.base.model;

import java.io.Serializable;

/**
 * The payload of answers that carry no data.
 */
public class HHEmptyModel implements Serializable {
}
