/*
 * Extends ILoginService with isMale, true exactly when getSex() returns 1.
 */
@file:JvmName("ILoginServiceKt")

package com.beltavik.interfaces.service

fun ILoginService.isMale() = getSex() == 1
