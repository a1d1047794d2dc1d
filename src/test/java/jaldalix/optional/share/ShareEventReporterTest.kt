/*
 * Checks the events a ShareEventReporter sends through the ICoreDataService registered with
 * ServiceManager. Each test registers a recording service, fires events, then compares the
 * recorded name and parameter pairs in order. Re-registering between reports changes what later
 * events carry, so the tests expect the service to be looked up on each report.
 */
package jaldalix.optional.share

import com.bytedance.ttgame.tob.common.host.base.api.core.*
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.share.api.*
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class ShareEventReporterTest {
    /**
     * Filled by the recording service in call order. JUnit creates a new test instance per test
     * method, so this list starts empty in every test.
     */
    private val events = ArrayList<Pair<String, Map<String, Any?>>>()
    private val reporter = ShareEventReporter(TTShareModel(TTShareItemType.DOUYIN, ShareObjectTypes.VIDEO))

    // Registers a data service that records each event.
    private fun register(config: CommonConfig? = CommonConfig(JsonObject().apply { addProperty("douyin_key", "k") })) =
        ServiceManager.registerService(ICoreDataService::class.java, object : PrintingCoreDataService("u", config) {
            override fun sendLog(eventName: String, params: JSONObject) {
                events.add(eventName to params.toMap())
            }
        })

    /**
     * For example, base("result" to "ok") gives the four common keys plus result. A repeated key,
     * as share_type in downloadWebOpen, replaces the default value.
     */
    private fun base(vararg extra: Pair<String, Any>) =
        mapOf("share_type" to "douyin", "share_object_type" to "video", "user_id" to "u", "client_key" to "k") + extra

    /**
     * Compares the whole list, so event order, count and exact maps must all match, not just
     * containment.
     */
    private fun assertEvents(name: String, vararg expected: Map<String, Any?>) =
        assertEquals(expected.map { name to it }, events)

    @Test
    fun shareRequest() {
        register()
        reporter.reportShareRequest()
        reporter.reportShareRequest(5)
        assertEvents(
            "share_request", base("result" to "success", "fail_status" to 0), base("result" to "fail", "fail_status" to 5))
    }

    @Test
    fun shareResult() {
        register()
        reporter.reportShareResult("cancel", 2, "closed")
        reporter.reportShareResult("ok", 0)
        assertEvents("share_result", base("result" to "cancel", "fail_status" to 2, "reason" to "closed"),
            base("result" to "ok", "fail_status" to 0, "reason" to ""))
    }

    // Another target and content type than the shared reporter's.
    @Test
    fun downloadWebOpen() {
        register()
        ShareEventReporter(TTShareModel(TTShareItemType.SYSTEM, ShareObjectTypes.IMAGE)).reportDownloadWebOpen()
        assertEvents("douyin_download_web_open", base("share_type" to "system", "share_object_type" to "image"))
    }

    // Each event works on a copy: fail_status, result and reason of earlier events don't reach later ones.
    @Test
    fun anchorTypeMarksLaterEvents() {
        register()
        reporter.reportShareRequest(4)
        reporter.reportShareResult("fail", 4, "net")
        reporter.addAnchorType(3)
        reporter.reportDownloadWebOpen()
        assertEquals(base("anchor_type" to 3), events.last().second)
    }

    @Test
    fun clientKeyLeftOutWithoutConfigOrKey() {
        register(null)
        reporter.reportDownloadWebOpen()
        // A config whose JsonObject lacks douyin_key is expected to drop client_key, just as a
        // null config does.
        register(CommonConfig(JsonObject()))
        reporter.reportDownloadWebOpen()
        // Subtracting "client_key" removes only that key, leaving share_type, share_object_type
        // and user_id.
        assertEvents("douyin_download_web_open", base() - "client_key", base() - "client_key")
    }
}
