/*
 * List adapter for the profile menu: each row shows an icon and a label from a Result item, and a
 * per-row MenuClickListener handles taps. In boss mode the row at position 4 also sends a status
 * request, and AuthStatusCallback writes the reply into that row. The class also sends the
 * follow-up requests used by the listener and response callbacks, which read its package-private
 * context, flags and showToast directly.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.bean.Result;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileMenuAdapter extends BaseAdapter{
    /**
     * Package-private so the listener and callbacks in this package can start activities and build
     * toasts with it.
     */
    Context context;
    /**
     * Raw list whose elements are cast to Result in getView; any other element type fails there
     * with ClassCastException.
     */
    private ArrayList items;
    /**
     * Created lazily by showToast and reused afterwards.
     */
    private Toast toast = null;
    private FragmentManager fragmentManager;
    /**
     * enabled gates all click handling in MenuClickListener; bossMode selects the position table
     * used there and in getView.
     */
    boolean enabled,bossMode;
    public ProfileMenuAdapter(ArrayList items, Context context, FragmentManager fragmentManager, boolean enabled, boolean bossMode){
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.enabled =enabled;
        this.bossMode = bossMode;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, so every redraw of boss row 4 sends another
        // status request.
        View v = LayoutInflater.from(context).inflate(R.layout.item_layout_my_item,null);
        ImageView imageView = (ImageView) v.findViewById(R.id.menu_icon_iv);
        TextView textView = (TextView) v.findViewById(R.id.menu_txt1);
        TextView dividerView = (TextView) v.findViewById(R.id.divider);
        TextView authStatusText = (TextView) v.findViewById(R.id.auth_status_tx);
        // Result.getCode supplies the icon resource id and getMessage the label, so the items list
        // must be built with those meanings.
        imageView.setImageResource(((Result)items.get(position)).getCode());
        textView.setText(((Result)items.get(position)).getMessage());
        // Hides the divider under the last row of each table: position 3 in normal mode, 5 in boss
        // mode.
        if (!bossMode){
            if (position == 3){
                dividerView.setVisibility(View.GONE);
            }
        }else {
            if (position == 5){
                dividerView.setVisibility(View.GONE);
            }
        }

        // In boss mode the row at position 4 shows the current Boss authentication status
        if(bossMode&&position==4){
            // In this Object map, comId goes into the JSON as a number, while version becomes a
            // string through the concatenation.
            Map<String, Object> map = new HashMap<>();
            map.put("token", AppPrefs.getToken(context));
            map.put("comId", AppPrefs.getComId(context));
            map.put("version", AppPrefs.getVersionCode(context)+"");
            String json = new com.google.gson.Gson().toJson(map);
            OkHttpUtils.post()
                    .url(ApiUrls.bossAuth)
                    .addParams("data", json)
                    .build()
                    .execute(new AuthStatusCallback(this,authStatusText,v));
        }
        v.setBackgroundColor(Color.WHITE);
        // The captured position lets MenuClickListener pick the matching case.
        v.setOnClickListener(new MenuClickListener(this,position));
        return v;
    }

    /**
     * Posts the company id, current role and version as one JSON string in the form field data,
     * with every value as a string; CompanyInfoCallback handles the reply.
     */
    final void submitCompanyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", AppPrefs.getComId(context)+"");
        map.put("videoType", AppPrefs.getCurrRole(context)+"");
        map.put("version", AppPrefs.getVersionCode(context)+"");
        OkHttpUtils.post().addParams("data", new com.google.gson.Gson().toJson(map)).url(ApiUrls.videoInfo).build().execute(new CompanyInfoCallback(this));
    }

    /**
     * mode is handed to BossAuthCallback. It is 1 when called from boss row 0 and 2 after the
     * company info check.
     */
    void checkAuthStatus(int mode) {
        // Same payload as getView's status request; only the callback differs, and mode decides
        // its branches.
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppPrefs.getToken(context));
        map.put("comId",AppPrefs.getComId(context));
        map.put("version",AppPrefs.getVersionCode(context)+"");
        String json = new com.google.gson.Gson().toJson(map);
        OkHttpUtils.post()
                .url(ApiUrls.bossAuth)
                .addParams("data", json)
                .build()
                .execute(new BossAuthCallback(this,mode));
    }

    /**
     * Reusing one Toast makes rapid messages replace each other's text instead of queueing several
     * toasts.
     */
    void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
