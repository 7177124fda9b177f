/*
 * Builds the payload and URL for a partner drug page. createData copies a DrugJson's medications
 * into drugList entries, and getEleUrl serializes the result with Gson and URL-encodes it as the
 * drug query value. Field names become the JSON keys, so renaming them changes the payload.
 */
package com.galmenix.android.sdk.module.drug.ele;

import app.log.Logger;

import com.google.gson.Gson;
import com.galmenix.android.sdk.module.card.DrugJson;
import com.galmenix.android.sdk.module.card.entity.Medication;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.text.ErrorText;

public class EleData implements Serializable {
    List<List<Object>> drugList;
    String storeId;
    /**
     * Fixed partner number, also used as the prefix of outId.
     */
    long partnerId = 100001;
    String outId;

    public static String getEleUrl(DrugJson data) {
        try {
            EleData eleData = createData(data);
            Gson gson = new Gson();
            // Any failure while building, serializing or encoding is logged, and the URL is then
            // returned with an empty drug value.
            return "https://h5.ele.me/newretail/p/partner/?drug=" + URLEncoder.encode(gson.toJson(eleData), "UTF-8");
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("getEleUrl error:")));
        }
        return "https://h5.ele.me/newretail/p/partner/?drug=";
    }

    public static EleData createData(DrugJson data) {
        EleData pair = new EleData();
        if (data == null) return pair;

        // A drug order id of 42 gives outId "100001_42".
        pair.outId = pair.partnerId + "_" + data.drugOrderId;

        // With no medications, drugList stays null and storeId unset; by default Gson omits null
        // fields.
        if (data.medicationList == null || data.medicationList.isEmpty()) {
            return pair;
        }

        pair.drugList = new ArrayList<>();
        for (Medication medication : data.medicationList) {
            // Each pass overwrites storeId, so the last medication's store is the one kept.
            pair.storeId = medication.storeId;
            // Each entry is a two-item list [drugThirdId, count], for example ["d1", 2].
            List<Object> cList = new ArrayList<>();
            cList.add(medication.drugThirdId);
            cList.add(medication.count);
            pair.drugList.add(cList);
        }

        return pair;
    }
}
