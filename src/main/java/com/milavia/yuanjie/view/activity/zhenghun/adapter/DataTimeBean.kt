package com.milavia.yuanjie.view.activity.zhenghun.adapter

/**
 * Publish tiers of a marriage-seeking post, parsed with fastjson from a fixed JSON string in
 * PublishSearchActivity. data is a MutableList because it goes straight into the adapter's
 * setNewData.
 */
class DataTimeBean {
    /**
     * Null when the JSON has no data key.
     */
    var data: MutableList<DataBean>? = null

    /**
     * One tier: price (title, in coins) and how many days the post stays up (time). ids is 1 on
     * the selected tier and 0 on the others.
     */
    class DataBean {
        var id = 0
        /**
         * 0 when omitted, so such a tier reads as unselected.
         */
        var ids = 0
        var time = 0
        var title: String? = null
    }
}
