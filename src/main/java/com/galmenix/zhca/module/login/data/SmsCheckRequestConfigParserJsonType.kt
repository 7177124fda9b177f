/*
 * Gson type token capturing HHModel<CheckSmsResultMode> for parsing check responses.
 */
package com.galmenix.zhca.module.login.data

import com.google.gson.reflect.TypeToken
import com.galmenix.android.sdk.base.model.HHModel

class SmsCheckRequestConfigParserJsonType : TypeToken<HHModel<CheckSmsResultMode>>() {}
