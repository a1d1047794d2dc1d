// Stand-ins for the host core's data service and its config.
package com.bytedance.ttgame.tob.common.host.base.api.core

import com.google.gson.JsonObject
import org.json.JSONObject

class CommonConfig(val clientKey: JsonObject?)

interface ICoreDataService {
    fun getUserId(): String
    fun getConfig(): CommonConfig?
    fun sendLog(eventName: String, params: JSONObject)
}

// Prints each event where the host would upload it to its analytics server.
open class PrintingCoreDataService(private val userId: String, private val config: CommonConfig?) : ICoreDataService {
    override fun getUserId() = userId
    override fun getConfig() = config
    override fun sendLog(eventName: String, params: JSONObject) = println("$eventName $params")
}
