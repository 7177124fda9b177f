/*
 * Serializable model whose nullable versionUpdate field holds the update Info.
 */
package com.galmenix.zhca.common.version.dc

import java.io.Serializable

class HHVersionModel : Serializable {
    var versionUpdate: Info? = null
}
