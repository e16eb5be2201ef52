package com.milavia.yuanjie.view.delisting.bean

/**
 * One page of dating success stories, parsed with fastjson by DelistingDatePresenter.
 */
class StoryBean {
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var list: List<ListBean>? = null

        /**
         * One story of a couple: both names and avatars (head_sculpture, head_sculpture1), the
         * text, the pictures (comma-separated, signed in place) and video, and whether I liked it
         * (thumbs_up_number, used as a flag).
         */
        class ListBean {
            /**
             * Property names must match the JSON keys, because fastjson maps by name; renaming one
             * leaves that value null.
             */
            var id: String? = null
            var user_id: String? = null
            var createdAt: String? = null
            var user_name: String? = null
            var user_name1: String? = null
            var head_sculpture: String? = null
            var head_sculpture1: String? = null
            var story_info: String? = null
            var story_picture: String? = null
            var story_video: String? = null
            /**
             * Nullable Boolean, so a reply without this key stays null rather than false.
             */
            var thumbs_up_number: Boolean? = null
        }
    }
}
