/*
 * Gson TypeToken subclass that captures the generic type HHModel<CardMessageInfo> for parsing.
 */
package com.galmenix.android.sdk.module.drug;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.module.card.entity.CardMessageInfo;

class UpdateCountResultType extends TypeToken<HHModel<CardMessageInfo>> {
   }
