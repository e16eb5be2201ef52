package com.milavia.yuanjie.bean

/**
 * How many fate matchings are left today (data), parsed with fastjson. code 0 means success,
 * otherwise message is shown.
 */
class MatchingCountBean {
    var code = 0
    var message: String? = null
    /**
     * This stays 0 when the reply lacks the key, which reads as none left.
     */
    var data = 0
}
