// Stand-in for the host core's service registry.
package com.bytedance.ttgame.tob.framework.service.common

object ServiceManager {
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    fun getService(type: Class<*>): Any? = services[type]
}
