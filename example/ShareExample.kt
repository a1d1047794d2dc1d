/*
 * Registers a printing data service with user "user-1" and a config holding douyin_key. It then
 * drives one reporter, for the DOUYIN target and VIDEO content, through every event so each one is
 * printed.
 */
package jaldalix.optional.share

import com.bytedance.ttgame.tob.common.host.base.api.core.*
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.share.api.*
import com.google.gson.JsonObject

// Does the host's part, then reports each kind of share event.
fun main() {
    val clientKey = JsonObject()
    clientKey.addProperty("douyin_key", "key-1")
    ServiceManager.registerService(ICoreDataService::class.java, PrintingCoreDataService("user-1", CommonConfig(clientKey)))
    val reporter = ShareEventReporter(TTShareModel(TTShareItemType.DOUYIN, ShareObjectTypes.VIDEO))
    reporter.addAnchorType(1)
    reporter.reportShareRequest()
    // With a code, the tests expect result "fail" and fail_status 2; without one, "success" and 0.
    reporter.reportShareRequest(2)
    reporter.reportDownloadWebOpen()
    reporter.reportShareResult("cancel", 3, "closed")
}
