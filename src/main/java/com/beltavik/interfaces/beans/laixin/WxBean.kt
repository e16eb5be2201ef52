/*
 * Wraps a single appId string in an immutable data class.
 */
package com.beltavik.interfaces.beans.laixin

data class WxBean(val appId:String)
