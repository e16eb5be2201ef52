// Stand-in for RongCloud IMKit (not served by any registry): Event, the kit's view-model events;
// RefreshEvent tells the conversation list to end its refresh or load-more spinner.
package io.rong.imkit.event;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {
    public static class RefreshEvent {
        public RefreshState state;

        public RefreshEvent(RefreshState state) {
            this.state = state;
        }
    }
}
