package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.beltavik.interfaces.presenter.ICallLogNewPresenter
import com.beltavik.interfaces.view.ICallLogNewFragment
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The call log with its two tabs: every call and the missed ones. A "cut_msg_tab" event brings
 * the full log back to the front.
 */
@EFragment
open class CallLogNewFragment : PagerTabsFragment(), ICallLogNewFragment {

    @Inject
    lateinit var callLogNewPresenter: ICallLogNewPresenter

    /**
     * Index 0 is the full log and index 1 the missed calls, matching page().
     */
    override val titles: Array<String> get() = arrayOf("全部", "未接")

    override fun page(position: Int): Fragment =
        if (position == 0) CallLogFragment_() else CallLogMissedFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        callLogNewPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        callLogNewPresenter.onDestroy(this)
    }

    /**
     * Index 0, the full log, is the first page.
     */
    override fun onCutMsgTab() = showFirstPage()
}
