/*
 * Mutable holder for one conversation message, with zero or empty defaults.
 */
package com.beltavik.interfaces.beans.laixin

class ConversationBean {
    var messageId = 0
    var status = 0
    var targetId = ""
    var content = ""
    var objectName = ""
}
