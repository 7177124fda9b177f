/*
 * Serializable holder for SMS-check results: token type, access token, user flags.
 */
package com.galmenix.zhca.module.login.data

import java.io.Serializable

class CheckSmsResultMode: Serializable {
    var token_type: String? = null
    var access_token: String? = null
    var anonymous = false
    var newUser = 0
}
