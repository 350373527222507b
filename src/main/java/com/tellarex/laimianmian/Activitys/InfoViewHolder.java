/*
 * View holder for one info_item_layout row. It looks up its text views once, so binding never
 * searches the view tree again.
 */
package com.tellarex.laimianmian.Activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tellarex.laimianmian.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {

    final InfoListAdapter adapter;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView optionalText;
    TextView optionalLayout;

    public InfoViewHolder(InfoListAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;

        firstText = (TextView) root.findViewById(R.id.first_text);
        secondText = (TextView) root.findViewById(R.id.second_text);
        thirdText = (TextView) root.findViewById(R.id.third_text);
        fourthText = (TextView) root.findViewById(R.id.fourth_text);
        optionalText = (TextView) root.findViewById(R.id.optional_text);
        // The optional row is looked up and cast as a TextView. The view with this id in the
        // layout must therefore be a TextView, or building the holder fails with a cast error.
        optionalLayout = (TextView) root.findViewById(R.id.optional_layout);

    }
}
