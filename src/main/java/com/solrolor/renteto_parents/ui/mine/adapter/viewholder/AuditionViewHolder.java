/*
 * Shows one audition booking in a list row and decides what its single action button offers.
 * bindData fills the four text fields and parses the status string into a code. For each code it
 * sets the status label, the button text, the visibility of cancelArea and the public state field.
 * Code 5 also checks isExpired against the current clock. The public state field and cancel view
 * let code outside this class read which action the button currently stands for.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class AuditionViewHolder extends BaseViewHolder<ParentAuditionsResponse.Result.Audition> {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.campus)
    TextView campus;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.cancel)
    public TextView cancel;
    @Bind(R.id.cancelArea)
    FrameLayout cancelArea;

    /**
     * Reset to NONE on every bindData and set to CANCEL or REDO only in the branches that show
     * cancelArea, so a recycled holder never keeps the previous row's action.
     */
    public ButtonState state;


    public AuditionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ParentAuditionsResponse.Result.Audition audition, int pos) {
        name.setText(audition.goods_name);
        campus.setText("所属校区:" + audition.campus_name);
        address.setText("上课地点:" + audition.campus_address);
        date.setText("预约时间:" + audition.audition_date + " " + audition.audition_time);

        // A null or non-integer status makes Integer.valueOf throw NumberFormatException, which
        // leaves st at 0; that falls to the default branch, giving a blank status and a hidden
        // button.
        int st = 0;
        try {
            st = Integer.valueOf(audition.status);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        state = ButtonState.NONE;
        switch (st) {
            //未试听
            case 1:
                status.setText("未试听");
                cancel.setText("取消试听");
                state = ButtonState.CANCEL;
                cancelArea.setVisibility(View.VISIBLE);
                break;
            //已试听
            case 2:
                status.setText("已试听");
                cancelArea.setVisibility(View.GONE);
                break;
            //已报名
            case 3:
                status.setText("已报名");
                cancelArea.setVisibility(View.GONE);
                break;
            //取消试听
            case 4:
                status.setText("已取消");
                cancel.setText("重新预约");
                state = ButtonState.REDO;
                cancelArea.setVisibility(View.VISIBLE);
                break;
            //待试听
            case 5:
                // A pending audition whose slot end has already passed shows as expired with the
                // button hidden, and state stays NONE.
                if (isExpired(audition)) {
                    status.setText("已过期");
                    cancelArea.setVisibility(View.GONE);
                } else {
                    status.setText("待试听");
                    cancel.setText("取消试听");
                    state = ButtonState.CANCEL;
                    cancelArea.setVisibility(View.VISIBLE);
                }
                break;
            default:
                status.setText("");
                cancelArea.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 试听是否过期
     */
    private boolean isExpired(ParentAuditionsResponse.Result.Audition audition) {
        // Appends the part of audition_time after the first '-' to audition_date; for example,
        // "09:00-10:30" contributes "10:30", which is the end of the slot that is compared with
        // now.
        String str = audition.audition_date + " " + audition.audition_time.split("-")[1];
        Date today = Calendar.getInstance().getTime();

        Date date = DateUtils.parseDate(str, DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm);
        // An end time equal to the current moment still counts as not expired; only an end
        // strictly before now returns true.
        if (date.getTime() >= today.getTime()) {
            return false;
        }
        return true;
    }

    /**
     * Marks the action the cancel button stands for: REDO for the rebook label, CANCEL for the
     * cancel label, and NONE when the button area is hidden.
     */
    public static enum ButtonState {
        REDO, CANCEL, NONE
    }
}
