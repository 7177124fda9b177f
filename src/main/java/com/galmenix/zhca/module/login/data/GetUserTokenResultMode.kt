/*
 * Serializable holder for a single nullable user token string.
 */
package com.galmenix.zhca.module.login.data

import java.io.Serializable

class GetUserTokenResultMode: Serializable {
    var userToken: String? = null
}
