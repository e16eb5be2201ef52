/*
 * Holds a sign-in response: a status code, a message that only setMessage can write because its
 * setter is private, and a DataBean whose list holds ListBean entries.
 */
package com.milavia.yuanjie.view.freegold

class SignInBean {

    var code = 0
    var message: String? = null
        private set
    var data: DataBean? = null

    fun setMessage(message: String) {
        this.message = message
    }

    class DataBean {
        var list: List<ListBean>? = null

        class ListBean {
            var week_number = 0
            var sign_in_date: String? = null
            var isMark = false
            var markEnable = false

            /**
             * These getis and setis accessors read and write the same isMark and markEnable fields
             * that FreeGoldTestAdapter checks.
             */
            fun getisIsMark(): Boolean {
                return isMark
            }

            fun getisMarkEnable(): Boolean {
                return markEnable
            }

            fun setisIsMark(isMark: Boolean) {
                this.isMark = isMark
            }

            fun setisMarkEnable(markEnable: Boolean) {
                this.markEnable = markEnable
            }
        }
    }
}
