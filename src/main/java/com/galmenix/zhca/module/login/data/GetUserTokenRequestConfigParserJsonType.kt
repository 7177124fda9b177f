/*
 * Gson type token capturing HHModel<GetUserTokenResultMode> for generic-aware response parsing.
 */
package com.galmenix.zhca.module.login.data

import com.google.gson.reflect.TypeToken
import com.galmenix.android.sdk.base.model.HHModel

class GetUserTokenRequestConfigParserJsonType : TypeToken<HHModel<GetUserTokenResultMode>>() {}
