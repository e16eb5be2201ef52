// Stand-in for RongCloud IMKit (not served by any registry): RongConversationListActivity, the
// kit's default screen for the conversation list (used when the app registers none).
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class RongConversationListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        String title = getIntent().getStringExtra("title");
        if (title != null) setTitle(title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new ConversationListFragment())
                    .commit();
        }
    }
}
