package com.milavia.yuanjie.bean

/**
 * Reply of WebApi.getNewModelLog, parsed with fastjson. code 0 means success; data "1" marks a
 * first use of the feature and "2" a returning one.
 */
class NewModelLogBean {
    var code = 0
    /**
     * This is null when the key is absent, which is neither a first use nor a returning one.
     */
    var data: String? = null
}
