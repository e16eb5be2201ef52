// Stand-in for RongCloud IMKit (not served by any registry): ConversationListFragment, the
// conversation list the app hosts (ConversationListActivity) and subclasses
// (FixConversationListFragment). Built in code: a notice banner (connection state), then a
// pull-to-refresh layout holding the RecyclerView of conversations (title, last message, time,
// unread count). The subclass hooks and fields are those the app's subclass uses: subscribeUi()
// (observes the view model; a subclass may swap in its own view model first),
// onConversationListRefresh / onConversationListLoadMore, updateNoticeContent, mAdapter,
// mConversationListViewModel, mRefreshLayout, mList, mNoticeContainerView, mHandler, mNewState,
// delayRefresh (a list update that came while scrolling, applied when the scroll stops).
package io.rong.imkit.conversationlist;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;

public class ConversationListFragment extends Fragment {
    /** How long the notice banner waits before it first shows (so brief reconnects do not flash it). */
    protected static final long NOTICE_SHOW_DELAY_MILLIS = 4000L;

    protected ConversationListAdapter mAdapter;
    protected ConversationListViewModel mConversationListViewModel;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mList;
    protected View mNoticeContainerView;
    protected TextView mNoticeContentTv;
    protected TextView mEmptyView;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected int mNewState = RecyclerView.SCROLL_STATE_IDLE;
    protected boolean delayRefresh = false;

    public ConversationListFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        android.content.Context c = inflater.getContext();
        float d = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout notice = new LinearLayout(c);
        notice.setBackgroundColor(Color.parseColor("#FFF4E5"));
        notice.setGravity(Gravity.CENTER_VERTICAL);
        notice.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));
        notice.setVisibility(View.GONE);
        mNoticeContentTv = new TextView(c);
        mNoticeContentTv.setTextColor(Color.parseColor("#F5475B"));
        mNoticeContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        notice.addView(mNoticeContentTv);
        mNoticeContainerView = notice;
        root.addView(notice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRefreshLayout = new SmartRefreshLayout(c);
        mList = new RecyclerView(c);
        mRefreshLayout.addView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(c);
        mEmptyView.setText("暂无会话");
        mEmptyView.setTextColor(Color.parseColor("#999999"));
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.addView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = onResolveAdapter();
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        mList.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                mNewState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && delayRefresh && mConversationListViewModel != null) {
                    delayRefresh = false;
                    mAdapter.setDataCollection(mConversationListViewModel.getConversationListLiveData().getValue());
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(this::onConversationListRefresh);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onConversationListLoadMore());
        subscribeUi();
    }

    /** The adapter the list uses; override to supply another. */
    protected ConversationListAdapter onResolveAdapter() {
        return new ConversationListAdapter();
    }

    /** Creates the view model and observes its rows, notice and refresh events. */
    protected void subscribeUi() {
        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        mConversationListViewModel.getConversationList(false, false, 0);
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), (List<BaseUiConversation> list) -> {
            if (mNewState == RecyclerView.SCROLL_STATE_IDLE) {
                mAdapter.setDataCollection(list);
            } else {
                delayRefresh = true;
            }
        });
        mConversationListViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(), notice -> {
            if (mNoticeContainerView.getVisibility() == View.GONE) {
                mHandler.postDelayed(() -> updateNoticeContent(mConversationListViewModel.getNoticeContentLiveData().getValue()),
                        NOTICE_SHOW_DELAY_MILLIS);
            } else {
                updateNoticeContent(notice);
            }
        });
        mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), event -> {
            if (event.state == RefreshState.LoadFinish) {
                mRefreshLayout.finishLoadMore();
            } else if (event.state == RefreshState.RefreshFinish) {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(false, false, 0);
    }

    /** Shows or hides the notice banner. */
    protected void updateNoticeContent(NoticeContent content) {
        if (mNoticeContainerView == null || !isAdded()) return;
        if (content != null && content.isShowNotice()) {
            mNoticeContainerView.setVisibility(View.VISIBLE);
            mNoticeContentTv.setText(content.getContent());
        } else {
            mNoticeContainerView.setVisibility(View.GONE);
        }
    }

    /** A pull-down refresh of the list. */
    protected void onConversationListRefresh(RefreshLayout refreshLayout) {
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(false, true, 0);
    }

    /** A pull-up load of more conversations. */
    protected void onConversationListLoadMore() {
        if (mConversationListViewModel != null) mConversationListViewModel.getConversationList(true, true, 0);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
