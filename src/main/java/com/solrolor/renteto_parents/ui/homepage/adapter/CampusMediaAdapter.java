/*
 * Feeds a RecyclerView with campus media items. It picks an image or a video row layout from each
 * item's type, and passes one shared orientation to every holder. The list reference is held
 * directly: setMedia replaces it and addMedia appends to it, and each then refreshes every row.
 * Taps are forwarded to an optional listener along with the item and its position.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.CampusMediaVH;

import java.util.List;

public class CampusMediaAdapter extends RecyclerView.Adapter {

    /**
     * Passed to each CampusMediaVH when it is created; the single-argument constructor defaults to
     * HORIZONTAL.
     */
    public enum Orientation {HORIZONTAL, GRID}

    private List<CampusDetailResponse.Result.Media> media;
    private Orientation orientation;
    private OnMediaClickListener listener;

    public CampusMediaAdapter(List<CampusDetailResponse.Result.Media> media) {
        this(media, Orientation.HORIZONTAL);
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    public CampusMediaAdapter(List<CampusDetailResponse.Result.Media> media, Orientation orientation) {
        this.media = media;
        this.orientation = orientation;
    }

    public CampusMediaVH createMediaHolder(ViewGroup parent, int viewType) {
        // Type 1 selects the image layout. Any other value from getItemViewType, which returns the
        // item's type field, selects the video layout.
        boolean isImage = viewType == 1;
        return new CampusMediaVH(LayoutInflater.from(parent.getContext())
                .inflate(isImage ? R.layout.widget_campus_media_img : R.layout.widget_campus_media_video, null), orientation);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMediaHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMediaHolder((CampusMediaVH) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be built before any data arrives.
        return media == null ? 0 : media.size();
    }


    public void bindMediaHolder(CampusMediaVH holder, final int position) {
        holder.bindData(media.get(position), position);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMediaClick(media.get(position), position);
                }
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return media.get(position).type;
    }

    /**
     * Returns null instead of throwing for an out-of-range index or a null list, because the
     * exception is swallowed.
     */
    public CampusDetailResponse.Result.Media getMedia(int i) {
        CampusDetailResponse.Result.Media mediaBean = null;
        try {
            mediaBean = media.get(i);
        } catch (Exception e) {
        }
        return mediaBean;
    }

    public void setMedia(List<CampusDetailResponse.Result.Media> media) {
        this.media = media;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list itself is adopted, so later appends go into the
     * caller's list object; otherwise the items are appended to the held list.
     */
    public void addMedia(List<CampusDetailResponse.Result.Media> media) {
        if (this.media == null) {
            this.media = media;
        } else {
            this.media.addAll(media);
        }
        notifyDataSetChanged();
    }

    public interface OnMediaClickListener {
        void onMediaClick(CampusDetailResponse.Result.Media media, int position);
    }
}
