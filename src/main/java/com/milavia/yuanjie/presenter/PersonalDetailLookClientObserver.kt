/*
 * Declares an observer for server responses whose payload is typed as Any.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.rest.BaseObserver
import com.beltavik.interfaces.beans.base.ResponseBean

class PersonalDetailLookClientObserver : BaseObserver<ResponseBean<Any>>
