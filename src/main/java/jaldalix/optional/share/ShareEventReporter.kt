/*
 * Builds share analytics events from one share model and sends them as logs. The constructor fills
 * a shared base object with share_type and share_object_type, and addAnchorType can add to it
 * later. Each report method copies that base, adds its own fields and passes the copy to
 * sendEvent. sendEvent copies it again, adds user_id and client_key, and logs it. If no core data
 * service is registered, nothing is sent.
 */
package jaldalix.optional.share

import com.bytedance.ttgame.tob.common.host.base.api.core.CommonConfig
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.share.api.TTShareItemType
import com.bytedance.ttgame.tob.optional.share.api.TTShareModel
import org.json.JSONException
import org.json.JSONObject

class ShareEventReporter(private val shareModel: TTShareModel) {
    /**
     * Base fields shared by every event; reports only read copies of it, so call addAnchorType
     * before reporting to include anchor_type.
     */
    private val params: JSONObject

    init {
        this.params = JSONObject()
        putSafely(params, "share_type", TTShareItemType.getChannel(shareModel.shareType))
        putSafely(
            params,
            "share_object_type",
            ShareObjectTypes.getObjectType(shareModel.shareContentType)
        )
    }

    fun getShareModel(): TTShareModel {
        return shareModel

    }

    fun addAnchorType(anchorType: Int) {
        putSafely(params, "anchor_type", anchorType)
    }

    @JvmOverloads
    fun reportShareRequest(failStatus: Int? = null) {
        try {
            val event: JSONObject = cloneJson(this.params)
            putSafely(event, "fail_status", failStatus ?: 0)
            // The result depends only on whether failStatus is null: no argument gives fail_status
            // 0 and "success", while passing 0 gives fail_status 0 and "fail".
            val result = if (failStatus != null) "fail" else "success"
            putSafely(event, "result", result)
            sendEvent("share_request", event)
        } catch (ignored: JSONException) {
        }
    }

    fun reportDownloadWebOpen() {
        // Passing the base object directly is fine because sendEvent adds user fields to its own
        // copy.
        sendEvent("douyin_download_web_open", this.params)
    }

    @JvmOverloads
    fun reportShareResult(resultType: String, failStatus: Int, reason: String? = null) {
        try {
            val event: JSONObject = cloneJson(this.params)
            putSafely(event, "result", resultType)
            putSafely(event, "fail_status", failStatus)
            // A missing reason is sent as an empty string rather than left out.
            putSafely(event, "reason", reason ?: "")
            sendEvent("share_result", event)
        } catch (ignored: JSONException) {
        }
    }

    private fun sendEvent(eventName: String, event: JSONObject) {
        val coreDataService: ICoreDataService? = ServiceManager.getService(ICoreDataService::class.java) as ICoreDataService?
        if (coreDataService != null) {
            try {
                val payload: JSONObject = cloneJson(event)
                putSafely(payload, "user_id", coreDataService.getUserId())
                val config: CommonConfig? = coreDataService.getConfig()
                // With no config or no douyin_key, the value is null, and org.json's put then
                // removes client_key instead of storing null.
                val jsonElement = config?.clientKey?.get("douyin_key")
                putSafely(
                    payload,
                    "client_key",
                    jsonElement?.asString
                )
                coreDataService.sendLog(eventName, payload)
            } catch (ignored: JSONException) {
            }
        }
    }

    // Deep copy through serialization; falls back to an empty object.
    private fun cloneJson(source: JSONObject): JSONObject {
        return try {
            JSONObject(source.toString())
        } catch (ignored: JSONException) {
            JSONObject()
        }
    }

    /**
     * Swallows JSON errors, so a field that cannot be stored is quietly left out of the event.
     */
    private fun putSafely(target: JSONObject, key: String, value: Any?) {
        try {
            target.put(key, value)
        } catch (ignored: JSONException) {
        }
    }
}
