/*
 * Supplies a new, empty mutable ClientBean list each time it is invoked.
 */
package com.milavia.yuanjie.view.fragment

import com.beltavik.interfaces.beans.laixin.ClientBean

private object SuggestListInitializer : () -> MutableList<ClientBean> {
    override fun invoke(): MutableList<ClientBean> = mutableListOf<ClientBean>()
}
