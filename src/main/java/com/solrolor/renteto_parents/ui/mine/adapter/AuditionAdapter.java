/*
 * Shows a list of auditions through AuditionViewHolder and turns taps on each row's action button
 * into redo or cancel callbacks. The holder sets its button state while binding, and the adapter
 * reads that state to decide whether and how to react. updateStatus and removeAudition apply a
 * changed audition to the held items by id and redraw the list.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.AuditionViewHolder;

import java.util.List;

/**
 * 试听
 */

public class AuditionAdapter extends BaseListAdapter<ParentAuditionsResponse.Result.Audition, AuditionViewHolder> {
    /**
     * Each callback receives the audition at the tapped row's position.
     */
    public interface AuditionListener {
        void onRedo(ParentAuditionsResponse.Result.Audition audition);
        void onCancel(ParentAuditionsResponse.Result.Audition audition);
    }
    private AuditionListener listener;
    public AuditionAdapter(List<ParentAuditionsResponse.Result.Audition> items, AuditionListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    protected AuditionViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new AuditionViewHolder(inflater.inflate(R.layout.widget_audition, null));
    }

    @Override
    protected void bindViewHolder(final AuditionViewHolder holder, final int position) {
        // Binding must come first, because holder.state is set from this item and is read just
        // below.
        holder.bindData(getItem(position), position);
        if (holder.state != AuditionViewHolder.ButtonState.NONE) {
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The state is checked at tap time, so REDO calls onRedo and any other
                        // state that is not NONE calls onCancel.
                        if (holder.state == AuditionViewHolder.ButtonState.REDO) {
                            listener.onRedo(getItem(position));
                        } else {
                            listener.onCancel(getItem(position));
                        }
                    }
                }
            });
        }
    }

    public void updateStatus(ParentAuditionsResponse.Result.Audition audition) {
        if (audition == null || items == null) return;
        for (ParentAuditionsResponse.Result.Audition item : items) {
            // Only the first item with a matching id is touched; its status is copied over and its
            // other fields stay as they were.
            if (audition.id.equals(item.id)) {
                item.status = audition.status;
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void removeAudition(ParentAuditionsResponse.Result.Audition audition) {
        if (audition == null || items == null) return;
        for (ParentAuditionsResponse.Result.Audition item : items) {
            if (audition.id.equals(item.id)) {
                // Returning right after the removal stops the for-each loop before it steps over
                // the changed list, which would throw ConcurrentModificationException.
                items.remove(item);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
