/*
 * Lists jobs on the management screen, one row per JobItem showing its title and its status text,
 * with the status tinted by its value. getView inflates a new row on every call, and a click on a
 * row opens that job's detail screen through JobClickListener.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.JobItem;

import java.util.ArrayList;

public class JobAdapter extends BaseAdapter {

    ArrayList jobs;
    private LayoutInflater inflater;
    Context context;

    /**
     * Unlike CardAdapter, this constructor has no null check, so context must be non-null.
     */
    public JobAdapter(Context context, ArrayList jobs){
        this.context=context;
        this.jobs=jobs;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (jobs != null) {
            return jobs.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        if (jobs != null) {
            return jobs.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so no state carries over
        // from one item to another.
        convertView = inflater.inflate(R.layout.item_manage_job, null);
        TextView titleView = (TextView) convertView.findViewById(R.id.text_job_title);
        TextView status = (TextView) convertView.findViewById(R.id.text_job_status);

        titleView.setText(((JobItem) jobs.get(position)).getTitle());
        status.setText(((JobItem) jobs.get(position)).getStatusText());

        // getStatusText() must be non-null, since switching on a null String throws. Text that
        // matches none of the four cases keeps the layout's default color; because each row is
        // new, no color from another row can remain.
        switch (((JobItem) jobs.get(position)).getStatusText()){
            case "已关闭":
                status.setTextColor(Color.rgb(122, 123, 135));
                break;
            case "正在招聘":
                status.setTextColor(Color.rgb(101, 196, 170));
                break;
            case "审核失败":
                status.setTextColor(Color.rgb(255, 81, 81));
                break;
            case "未完善":
                status.setTextColor(Color.rgb(97, 127, 87));
                break;

        }

        convertView.setOnClickListener(new JobClickListener(this, position));

        TextView salary = (TextView) convertView.findViewById(R.id.text_manage_job_salary);
        return convertView;
    }
}
