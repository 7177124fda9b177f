package com.galmenix.android.sdk.module.drug.rx;

import java.io.Serializable;

/**
 * A prescription to buy, handed to UpdateCountAct as its "data" extra: how many, the button's
 * text, the order and message it belongs to, and the shop URL once built (mEleData).
 */
public class RxData implements Serializable {
    public int mDrugCount;
    public String mBtnStr;
    public String mDrugOrderId;
    public String mMessageId;
    public String mEleData;
}
