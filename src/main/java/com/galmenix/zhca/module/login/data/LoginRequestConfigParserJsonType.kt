/*
 * Gson type token for HHModel<String?>, nullable at both levels.
 */
package com.galmenix.zhca.module.login.data

import com.google.gson.reflect.TypeToken
import com.galmenix.android.sdk.base.model.HHModel

class LoginRequestConfigParserJsonType : TypeToken<HHModel<String?>?>() {}
