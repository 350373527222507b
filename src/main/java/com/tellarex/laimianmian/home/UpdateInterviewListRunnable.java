/*
 * Carries a parsed list to HistoryListFragment and shows it when run, making the list visible and
 * filling the adapter when the list is non-empty.
 */
package com.tellarex.laimianmian.home;

import com.tellarex.laimianmian.adapter.WaitAdapter;

import java.util.List;

class UpdateInterviewListRunnable implements Runnable {
    final HistoryListFragment owner;
    final List list;

    UpdateInterviewListRunnable(final HistoryListFragment fragment, final List list) {
        super();
        owner = fragment;
        this.list = list;
    }

    public void run() {
        // A null or empty list calls showEmpty and returns, leaving the adapter and
        // RecyclerView unchanged.
        if (list == null || list.isEmpty()) {
            owner.showEmpty();
            return;
        }
        owner.showList();
        // The first list creates the WaitAdapter; later lists clear and refill that same adapter
        // instance.
        if (owner.adapter == null) owner.adapter = new WaitAdapter(owner.getActivity(), list);
        else { owner.adapter.clearItems(); owner.adapter.appendItems(list); }
        // The adapter is set on the RecyclerView every time, which also attaches it right after it
        // is first created.
        owner.recyclerView.setAdapter(owner.adapter);
        owner.adapter.notifyDataSetChanged();
    }
}
