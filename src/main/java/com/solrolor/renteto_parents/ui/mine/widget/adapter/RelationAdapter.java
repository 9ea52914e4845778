/*
 * Lists guardian relation choices and keeps one of them selected. The constructor picks the
 * initial selection, and getView asks the base adapter for the row and then sets the holder's
 * checked state. selectItem moves the selection and redraws. Matching is by relation code, so an
 * item built separately, such as one from RelationHelper.relationOf, still marks the row with the
 * same code.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.common.base.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

import java.util.List;

public class RelationAdapter extends BaseListAdapter<RelationItem> {

    private RelationItem selectedRelation;

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createRelationViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindRelationViewHolder((RelationViewHolder) holder, position);
    }

    public RelationAdapter(List<RelationItem> data, RelationItem relationItem) {
        super(data);
        // With a null relationItem the first entry is preselected, so data must then hold at least
        // one item; with RelationHelper.getAllRelations that entry has code 1.
        selectedRelation = relationItem == null ? data.get(0) : relationItem;
    }

    protected RelationViewHolder createRelationViewHolder(LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.widget_relation, null);
        return new RelationViewHolder(view);
    }

    protected void bindRelationViewHolder(RelationViewHolder holder, int position) {
        holder.bindRelation(getItem(position), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        RelationViewHolder holder = (RelationViewHolder) itemView.getTag();
        holder.setChecked(isItemSelected(position));

        return itemView;
    }

    private boolean isItemSelected(int position) {
        // Reads the base adapter's items list directly, and the codes decide the match, not object
        // identity.
        return selectedRelation.getCode() == items.get(position).getCode();
    }

    public void selectItem(int position) {
        // position must be a valid index into the data; the stored selection is the list's own
        // instance.
        selectedRelation = getItem(position);
        notifyDataSetChanged();
    }
}
