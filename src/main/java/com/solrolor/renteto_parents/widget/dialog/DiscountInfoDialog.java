package com.solrolor.renteto_parents.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.solrolor.renteto_parents.utils.ViewUtils;

import java.util.List;

/**
 * 课程的优惠活动：从anchorParent底部弹出，逐行显示标签和优惠信息，确认后由监听决定去向
 */
public class DiscountInfoDialog {
    private PopupWindow popupWindow;
    private View anchorParent;
    private OnConfirmListener confirmListener;

    public DiscountInfoDialog(Context context, View anchorParent, List<GoodsDetailResponse.Result.DiscountActive> discounts) {
        this.anchorParent = anchorParent;
        int padding = dip2px(context, 15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("优惠活动");
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        if (discounts != null) {
            for (GoodsDetailResponse.Result.DiscountActive discount : discounts) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, padding, 0, 0);
                TextView tag = new TextView(context);
                tag.setTextColor(Color.WHITE);
                tag.setPadding(padding / 3, 0, padding / 3, 0);
                ViewUtils.setRoundedBackground(tag, discount.tag, discount.colour, 4);
                row.addView(tag);
                TextView msg = new TextView(context);
                msg.setTextColor(Color.parseColor("#666666"));
                msg.setPadding(padding / 2, 0, 0, 0);
                msg.setText(discount.msg);
                row.addView(msg);
                content.addView(row);
            }
        }

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.WHITE);
        confirm.setGravity(Gravity.CENTER);
        confirm.setBackgroundColor(Color.parseColor("#ff514c"));
        confirm.setPadding(0, padding / 2, 0, padding / 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        content.addView(confirm, params);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void show() {
        popupWindow.showAtLocation(anchorParent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private static int dip2px(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
