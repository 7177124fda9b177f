package app.version

import request.BaseRequest
import com.galmenix.zhca.common.version.dc.VersionUpdateParserJsonType
import com.galmenix.android.sdk.tim.HhSdkUtils
import java.lang.reflect.Type
import java.util.HashMap

class VersionUpdateRequest(
        headers: HashMap<Any?, Any?>?,
        params: HashMap<Any?, Any?>?) :
        BaseRequest(headers, params) {

    /**
     * The response is parsed as the HHVersionModel that VersionUpdateSelfPid keeps.
     */
    override fun getResponseType(): Type = VersionUpdateParserJsonType().type

    override fun getPath(): String = "/login/versionUpdate"

    /**
     * HhSdkUtils.isDev selects the test host; every other build uses the production host.
     */
    override fun getBaseUrl(): String {
        return if (HhSdkUtils.isDev) {
            "https://test.api.example/orderapp"
        } else {
            "https://sec.api.example/orderapp"
        }
    }

}
