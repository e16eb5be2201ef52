/*
 * Wraps a single likes count in an immutable data class.
 */
package com.beltavik.interfaces.beans.laixin

data class Attention(val likes:Int)
