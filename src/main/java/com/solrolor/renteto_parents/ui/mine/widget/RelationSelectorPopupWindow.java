/*
 * Shows the relations from RelationHelper in a popup and returns the highlighted one to a
 * RelationSelectListener when ok is tapped. The selection starts from the caller's last choice or,
 * when that is null, a new item labelled "妈妈" with value 1. Item taps update selectedRelation and
 * the adapter's highlight together. The adapter is built and attached on the first showAtLocation
 * and reused after that. Opening dims the activity until dismissal.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.RelationAdapter;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.RelationHelper;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.RelationItem;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

/** 关系选择器
 */
public class RelationSelectorPopupWindow extends BasePopupWindow {
    @Bind(R.id.relations) ListView relations;
    @Bind(R.id.ok) TextView ok;
    private RelationAdapter relationAdapter;
    private RelationItem selectedRelation;
    private RelationSelectListener listener;

    public RelationSelectorPopupWindow(Activity activity,RelationSelectListener listener,RelationItem lastSelected) {
        super(activity);
        this.listener = listener;
        this.selectedRelation = lastSelected == null ? new RelationItem("妈妈", 1) : lastSelected;
    }

    @Override protected int getPopupWidth() {
        // Half the screen width, and the height is three halves of that: a 1080-pixel screen gives
        // 540 by 540*3/2 = 810.
        return AppInfoUtils.getScreenWidth(activity)/2;
    }

    @Override protected int getPopupHeight() {
        return getPopupWidth() * 3/2;
    }

    @Override protected int getLayoutId() {
        return R.layout.popupwindow_relation_selector;
    }

    @Override protected void initViews(View view) {
        ButterKnife.bind(this, view);
        relations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the object the adapter holds, which may differ from the default made in
                // the constructor.
                selectedRelation = (RelationItem) parent.getAdapter().getItem(position);
                relationAdapter.selectItem(position);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // ok always dismisses; a listener, if present, gets the current selection first.
                if (listener != null) {
                    listener.onRelationSelected(selectedRelation);
                }
                dismiss();
            }
        });
    }

    @Override protected void setupWindow() {
        super.setupWindow();
        setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss() {
                AppInfoUtils.resetBackgroundAlpha(activity);
            }
        });
    }

    @Override public void showAtLocation(View parent, int gravity, int x, int y) {
        if (relationAdapter == null) {
            // The adapter starts with selectedRelation highlighted. It is built once, so later
            // openings keep the last highlight.
            relationAdapter = new RelationAdapter(RelationHelper.getAllRelations(),selectedRelation);
        }

        if (relations.getAdapter() == null) {
            relations.setAdapter(relationAdapter);
        }
        AppInfoUtils.setBackgroundAlpha(activity, 0.5F);
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface RelationSelectListener {
        void onRelationSelected(RelationItem selected);
    }
}
