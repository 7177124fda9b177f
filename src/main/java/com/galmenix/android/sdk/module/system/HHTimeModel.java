/*
 * Server time payload; TimeSyncCallback subtracts System.currentTimeMillis from time.
 */
package com.galmenix.android.sdk.module.system;

import java.io.Serializable;

class HHTimeModel implements Serializable {
    public long time;

    private HHTimeModel() {
    }
}
