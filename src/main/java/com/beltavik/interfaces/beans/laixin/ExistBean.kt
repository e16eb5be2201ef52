package com.beltavik.interfaces.beans.laixin

/**
 * PopupServiceImpl subscribes to WebApi.evaluationStatus, which returns
 * ResponseBean<EvaluationStatusBean>, with a BaseObserver<ResponseBean<ExistBean>>. Both names
 * are the same type so that subscription type-checks.
 */
typealias ExistBean = EvaluationStatusBean
