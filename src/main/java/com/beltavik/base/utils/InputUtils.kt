package com.beltavik.base.utils

/** Checks of what the user typed. */
object InputUtils {

    /** An 11-digit mainland China mobile number: 1, then 3 to 9, then nine digits. */
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /** Whether [phone] is a mobile number; spaces must already be taken out. */
    @JvmStatic
    fun isPhoneNum(phone: String?): Boolean = phone != null && PHONE.matches(phone)
}
