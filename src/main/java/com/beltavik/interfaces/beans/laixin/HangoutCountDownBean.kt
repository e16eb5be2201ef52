/*
 * Pairs a countdown's text with its duration, both mutable.
 */
package com.beltavik.interfaces.beans.laixin

data class HangoutCountDownBean(var text: String, var duration: Int)
