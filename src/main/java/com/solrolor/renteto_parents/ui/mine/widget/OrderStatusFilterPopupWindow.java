/*
 * Lets the user pick one order status and optionally one child, then hands both to a
 * StatusFilterListener on confirm. Each status button unhighlights the others, highlights itself
 * and stores its code in status. The child grid toggles selectedChild through
 * OrderFilterChildAdapter. On every opening, showAtLocation rebuilds the highlights from
 * MineCounters.currentStatus. The child adapter is created only on the first opening, so
 * updateChildren and child taps rely on that having happened. Opening dims the activity and
 * dismissal restores it.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.trades.MineCounters;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.OrderFilterChildAdapter;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

import java.util.List;

/** 订单状态过滤弹窗
 */
public class OrderStatusFilterPopupWindow extends BasePopupWindow {
    @Bind(R.id.all) TextView all;
    @Bind(R.id.paid) TextView paid;
    @Bind(R.id.evaluation) TextView evaluation;
    @Bind(R.id.turned) TextView turned;
    @Bind(R.id.exited) TextView exited;
    @Bind(R.id.canceled) TextView canceled;
    @Bind(R.id.childrenTag) TextView childrenTag;
    @Bind(R.id.childrenGrid) GridView childrenGrid;
    @Bind(R.id.paying) TextView paying;
    /**
     * Filter code passed to the listener. The buttons below set 0 to 6, and showAtLocation reloads
     * it from MineCounters.currentStatus, so both places must use the same numbering.
     */
    private int status = 0;
    /**
     * Chosen child, or null for none; kept across openings and re-applied to the grid in
     * showAtLocation.
     */
    private StudentsResponse.Student selectedChild;
    //是否重置所有选项
    private boolean clearOnConfirm = false;
    /**
     * Initial list from the constructor; null or empty hides the child section on first opening.
     */
    private List<StudentsResponse.Student> children;
    /**
     * Created in the first showAtLocation; null before that.
     */
    private OrderFilterChildAdapter childrenAdapter;
    private StatusFilterListener listener;

    public OrderStatusFilterPopupWindow(Activity activity,List<StudentsResponse.Student> children,StatusFilterListener listener) {
        super(activity);
        this.children = children;
        this.listener = listener;
    }

    @Override protected int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override protected int getPopupHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override protected int getLayoutId() {
        return R.layout.popupwindow_order_status_filter;
    }

    /**
     * Null or empty input is ignored, leaving the previous list and visibility as they were.
     * Otherwise the child section is shown and the adapter's items are swapped, which needs
     * childrenAdapter to exist already.
     */
    public void updateChildren(List<StudentsResponse.Student> children) {
        if (children == null || children.size() == 0) {
            return;
        }
        this.children = children;
        childrenTag.setVisibility(View.VISIBLE);
        childrenGrid.setVisibility(View.VISIBLE);
        childrenAdapter.updateItems(children);
    }

    @Override protected void initViews(View view) {
        ButterKnife.bind(this, view);
        childrenGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Compares by reference: tapping the selected child again clears it, while tapping
                // another replaces it. Example: tap A gives A, tap A again gives null.
                if (selectedChild == childrenAdapter.getItem(position)) {
                    selectedChild = null;
                } else {
                    selectedChild = childrenAdapter.getItem(position);
                }

                childrenAdapter.setSelectedStudent(selectedChild);
            }
        });
    }

    /**
     * Status codes set below: all 0, paying 1, paid 2, exited 3, turned 4, canceled 5, evaluation
     * 6, matching the cases in showAtLocation.
     */
    @OnClick({R.id.all, R.id.ok,R.id.reset,R.id.paying,R.id.paid,R.id.evaluation,R.id.turned,R.id.exited,R.id.canceled}) public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears the highlights and sets status and selectedChild to 0 and null at once,
            // so choices made after it are kept.
            case R.id.reset:
                childrenAdapter.clearSelection();
                clearSelections();
                status = 0;
                selectedChild = null;
                clearOnConfirm = false;
                break;
            case R.id.ok:
                // Sends the current status and child, then clears clearOnConfirm for the next
                // opening.
                confirmSelection();
                clearOnConfirm = false;
                break;
            case R.id.all:
                // Every status case unhighlights all seven first, so exactly one status stays
                // highlighted.
                clearSelections();
                all.setSelected(true);
                status = 0;
                break;
            case R.id.paying:
                clearSelections();
                paying.setSelected(true);
                status = 1;
                break;
            case R.id.paid:
                clearSelections();
                paid.setSelected(true);
                status = 2;
                break;
            case R.id.evaluation:
                clearSelections();
                evaluation.setSelected(true);
                status = 6;
                break;
            case R.id.turned:
                clearSelections();
                turned.setSelected(true);
                status = 4;
                break;
            case R.id.exited:
                clearSelections();
                exited.setSelected(true);
                status = 3;
                break;
            case R.id.canceled:
                clearSelections();
                canceled.setSelected(true);
                status = 5;
                break;

        }
    }

    /**
     * When clearOnConfirm is set, the filter goes out as status 0 with no child. Without a
     * listener the window stays open, since dismiss only runs inside the check.
     */
    private void confirmSelection() {
        if (clearOnConfirm) {
            status = 0;
            selectedChild = null;
        }

        if (listener != null) {
            this.dismiss();
            listener.onFilterSelected(selectedChild, status);
        }
    }

    /** 反选所有的选中项
     */
    private void clearSelections() {
        // Touches only the seven status views; the grid's selection is cleared through
        // childrenAdapter.clearSelection.
        all.setSelected(false);
        paid.setSelected(false);
        paying.setSelected(false);
        evaluation.setSelected(false);
        turned.setSelected(false);
        exited.setSelected(false);
        canceled.setSelected(false);
    }

    @Override protected void setupWindow() {
        super.setupWindow();
        // Sets the show and hide transitions for this window.
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss() {
                AppInfoUtils.resetBackgroundAlpha(activity);
            }
        });
    }

    @Override public void showAtLocation(View parent, int gravity, int x, int y) {
        // The adapter is attached only once; later openings reuse it and take new data through
        // updateChildren. With no children the tag and grid are hidden, but an adapter is still
        // attached, so childrenAdapter is non-null after this block.
        if (childrenGrid.getAdapter() == null) {
            if (children == null || children.size() == 0) {
                childrenTag.setVisibility(View.GONE);
                childrenGrid.setVisibility(View.GONE);
            } else {
                childrenTag.setVisibility(View.VISIBLE);
                childrenGrid.setVisibility(View.VISIBLE);
            }
            childrenAdapter = new OrderFilterChildAdapter(children);
            childrenGrid.setAdapter(childrenAdapter);
        }
        // Unhighlights everything before the switch picks the one status to highlight.
        clearSelections();

        // The highlight follows MineCounters.currentStatus, not the last confirmed status. A value
        // outside 0 to 6 leaves every status unhighlighted.
        switch (MineCounters.currentStatus) {
            //全部
            case 0:
                all.setSelected(true);
                break;
            //等待付款
            case 1:
                paying.setSelected(true);
                break;
            //已支付
            case 2:
                paid.setSelected(true);
                break;
            //已退课
            case 3:
                exited.setSelected(true);
                break;
            //已转课
            case 4:
                turned.setSelected(true);
                break;
            //已取消
            case 5:
                canceled.setSelected(true);
                break;
            //待评价
            case 6:
                evaluation.setSelected(true);
                break;
        }

        // Overwrites a status picked but not confirmed. Example: pick paid (2), dismiss without ok
        // while currentStatus is 0, then reopen: all is highlighted and status is 0.
        status = MineCounters.currentStatus;
        // selectedChild is not reset, so the last child picked, confirmed or not, shows again.
        childrenAdapter.setSelectedStudent(selectedChild);
        AppInfoUtils.setBackgroundAlpha(activity, 0.5F);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Receives the chosen child, null for none, and the status code.
     */
    public interface StatusFilterListener {
        void onFilterSelected(StudentsResponse.Student student,int status);
    }
}
