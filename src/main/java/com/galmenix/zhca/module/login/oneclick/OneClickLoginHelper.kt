package com.galmenix.zhca.module.login.oneclick

object OneClickLoginHelper {
    /**
     * The one-click login's step: CHECK_ENV until an empty token is retried, then GET_TOKEN.
     */
    enum class LoginStep { CHECK_ENV, GET_TOKEN }
}
