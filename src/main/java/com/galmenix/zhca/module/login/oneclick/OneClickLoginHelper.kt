package com.galmenix.zhca.module.login.oneclick

object OneClickLoginHelper {
    /**
     * Where a one-click sign-in stands: checking the environment first, then asking for the token.
     */
    enum class LoginStep { CHECK_ENV, GET_TOKEN }
}
