/*
 * Mutable holder for a call message record, filled in field by field; each scalar starts as an
 * empty string, zero or false, and each nested part starts as null.
 */
package com.beltavik.interfaces.beans.laixin

class RCCallMessageBean {
    var UId: String = ""
    var canIncludeExpansion: Boolean = false
    var conversationType: String = ""
    var extra: String = ""
    var messageConfig: MessageConfig? = null
    var messageDirection: String = ""
    var messageId: Int = 0
    var messagePushConfig: MessagePushConfig? = null
    var objectName: String = ""
    var readReceiptInfo: ReadReceiptInfo? = null
    /**
     * Time fields are Long values that stay 0L until set.
     */
    var readTime: Long = 0L
    var receivedStatus: ReceivedStatus? = null
    var receivedTime: Long = 0L
    var senderUserId: String = ""
    var sentStatus: String = ""
    var sentTime: Long = 0L
    var targetId: String = ""
    var content: Content? = null

    /**
     * Its text fields may be null, but destructTime and isDestruct must always be given.
     */
    class Content(
        var content: String?,
        var direction: String?,
        var extra: String?,
        var mediaType: String?,
        var reason: String?,
        var destructTime: Long,
        var isDestruct:Boolean
    )

    class MessageConfig

    class MessagePushConfig

    class ReadReceiptInfo

    class ReceivedStatus
}
