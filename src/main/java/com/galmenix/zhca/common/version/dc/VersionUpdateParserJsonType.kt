/*
 * Captures the generic type HHModel<HHVersionModel?> at runtime so Gson can parse responses into
 * it.
 */
package com.galmenix.zhca.common.version.dc

import com.google.gson.reflect.TypeToken
import com.galmenix.android.sdk.base.model.HHModel

class VersionUpdateParserJsonType : TypeToken<HHModel<HHVersionModel?>?>()
