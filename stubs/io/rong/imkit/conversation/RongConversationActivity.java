// Stand-in for RongCloud IMKit (not served by any registry): RongConversationActivity, the kit's
// default chat screen (used when the app registers none): a ConversationFragment for the intent's
// "targetId" / "ConversationType".
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class RongConversationActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            ConversationFragment f = new ConversationFragment();
            f.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), f).commit();
        }
    }
}
