package com.galmenix.android.sdk.module.card;

import com.galmenix.android.sdk.module.card.entity.Medication;

import java.io.Serializable;
import java.util.List;

/**
 * A drug order as a drug card's content carries it (JSON text).
 */
public class DrugJson implements Serializable {
    public String drugOrderId;
    public List<Medication> medicationList;
}
