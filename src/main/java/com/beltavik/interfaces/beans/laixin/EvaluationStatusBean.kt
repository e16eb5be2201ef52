package com.beltavik.interfaces.beans.laixin

/**
 * Reply of GET /api/v1/user/contact/message/call/evaluation/status: whether an evaluation of the
 * call already exists.
 */
data class EvaluationStatusBean(
    val exist: Boolean = false
)
