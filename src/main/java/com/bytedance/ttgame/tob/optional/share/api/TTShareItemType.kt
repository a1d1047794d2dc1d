/*
 * Maps each share target to its channel string; getChannel only reads that property, so it never
 * returns null.
 */
package com.bytedance.ttgame.tob.optional.share.api

// The share targets, each with the channel name reported as share_type.
enum class TTShareItemType(val channel: String) {
    DOUYIN("douyin"),
    SYSTEM("system");

    companion object {
        fun getChannel(shareType: TTShareItemType): String = shareType.channel
    }
}
