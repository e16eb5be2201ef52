/*
 * Pairs one tag object, whose fields may all be null, with a reassignable list of progress
 * entries.
 */
package com.beltavik.interfaces.beans.laixin

data class ActivityProgressResponse(
    val tag: TagActivityBean,
    var list: List<ActivityProgressBean>,
) {
    class TagActivityBean(
        val id: String?,
        val frame: String?,
        val tag: String?,
    )
}
