/*
 * Full-screen host that places the messaging library's ConversationListFragment into this
 * activity's layout.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.rong.callkit.R
import io.rong.imkit.conversationlist.ConversationListFragment
import org.apache.log4j.Logger

class ConversationListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 会话列表布局
        setContentView(2131558470)
        val fragment = ConversationListFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // The inflated layout must contain a view with the library's R.id.container, or the
        // transaction has nowhere to attach the fragment.
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    companion object {
        private val logger = Logger.getLogger(ConversationListActivity::class.java)
    }

}
