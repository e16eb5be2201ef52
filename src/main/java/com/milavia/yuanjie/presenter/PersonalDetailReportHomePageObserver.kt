/*
 * Declares an observer for server responses whose payload is a Boolean.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.rest.BaseObserver
import com.beltavik.interfaces.beans.base.ResponseBean

class PersonalDetailReportHomePageObserver : BaseObserver<ResponseBean<Boolean>>
