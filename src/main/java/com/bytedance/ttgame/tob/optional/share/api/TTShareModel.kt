package com.bytedance.ttgame.tob.optional.share.api

// The share that the game hands in; shareContentType holds one of ShareObjectTypes' values.
class TTShareModel(val shareType: TTShareItemType, val shareContentType: Int)
