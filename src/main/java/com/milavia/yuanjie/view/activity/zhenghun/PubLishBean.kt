package com.milavia.yuanjie.view.activity.zhenghun

/**
 * Reply of publishing a marriage-seeking post: code 0 is published, otherwise message says why.
 */
class PubLishBean {
    /**
     * Defaults to 0, so a reply lacking code reads as published.
     */
    var code: Int = 0
    var message: String? = null
}
