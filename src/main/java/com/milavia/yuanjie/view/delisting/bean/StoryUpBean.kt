package com.milavia.yuanjie.view.delisting.bean

/**
 * Reply to liking a story, parsed with fastjson. code 0 means success, otherwise message is shown.
 */
class StoryUpBean {
    /**
     * Defaults to 0, so a reply with no code reads as success.
     */
    var code = 0
    var message: String? = null
    var data: Any? = null
}
