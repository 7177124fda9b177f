/*
 * Serializable holder for a version update's tip text and download URL, both nullable.
 */
package com.galmenix.zhca.common.version.dc

import java.io.Serializable

class Info : Serializable {
    var updateTips: String? = null
    var downloadUrl: String? = null
}
