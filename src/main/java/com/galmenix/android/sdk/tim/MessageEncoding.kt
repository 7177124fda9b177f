package com.galmenix.android.sdk.tim

import java.nio.charset.Charset

/** The text encoding of IM custom message payloads. */
object MessageEncoding {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
