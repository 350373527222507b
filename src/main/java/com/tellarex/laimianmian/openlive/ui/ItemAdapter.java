/*
 * Subclasses choose cell size in layoutSurfaces, which the constructor calls after filling users
 * unlabelled; onCreateViewHolder applies itemWidth and itemHeight to each new cell. Binding moves
 * each user's SurfaceView out of its current parent into the bound cell.
 */
package com.tellarex.laimianmian.openlive.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.openlive.model.VideoItem;
import com.tellarex.laimianmian.openlive.model.VideoUserItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One cell per uid holding its video view; names and headers (index 0 the peer, 1 the local user)
 * label the cells when given. A double tap on a cell goes to the listener.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    protected final Context context;
    protected final ItemEventListener listener;
    protected int localUid;
    protected final ArrayList<VideoUserItem> users = new ArrayList<>();
    /**
     * Both stay 0 until layoutSurfaces sets them; while either is 0, new cells keep the layout
     * file's size.
     */
    protected int itemWidth;
    protected int itemHeight;

    public ItemAdapter(Context context, int localUid, HashMap<Integer, SurfaceView> uids, ItemEventListener listener) {
        this.context = context;
        this.localUid = localUid;
        this.listener = listener;
        fillUsers(uids, null, null);
        layoutSurfaces(uids, false);
    }

    /**
     * Order follows the HashMap's iteration order, not uid order. The local uid takes label index
     * 1 and any other uid index 0, so two remote peers show the same label; a given list needs
     * index 1 whenever the local uid is in the map, and a null list leaves that label null.
     */
    final void fillUsers(HashMap<Integer, SurfaceView> uids, List<String> names, List<String> headers) {
        users.clear();
        for (Map.Entry<Integer, SurfaceView> entry : uids.entrySet()) {
            int index = entry.getKey() == localUid ? 1 : 0;
            users.add(new VideoUserItem(entry.getKey(), entry.getValue(),
                    names == null ? null : names.get(index), headers == null ? null : headers.get(index)));
        }
    }

    protected abstract void layoutSurfaces(HashMap<Integer, SurfaceView> uids, boolean finished);

    OnDoubleTapListener doubleTapListener(VideoItem item) {
        return new ItemAdapterDoubleTapListener(this, context, item);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.video_cell_item, parent, false));
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.getLayoutParams().width = itemWidth;
            holder.itemView.getLayoutParams().height = itemHeight;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoUserItem user = users.get(position);
        // Reset on every bind so a recycled cell's listener refers to the user now at this
        // position.
        holder.itemView.setOnTouchListener(doubleTapListener(user));
        holder.container.removeAllViews();
        // A view has at most one parent and addView throws IllegalStateException otherwise, so the
        // SurfaceView is first taken out of whatever holds it.
        if (user.view.getParent() != null) {
            ((ViewGroup) user.view.getParent()).removeView(user.view);
        }
        holder.container.addView(user.view);
        holder.nameText.setText(user.name);
        Glide.with(context).load(user.header).placeholder(R.drawable.ic_default_header).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return users.get(position).uid;
    }
}
