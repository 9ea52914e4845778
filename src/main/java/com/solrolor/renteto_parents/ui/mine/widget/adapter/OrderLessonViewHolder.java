/*
 * Fills one lesson row from an Attendance record. The constructor binds the annotated views
 * through ButterKnife. bindLesson then writes the date, the lesson number with its class time, and
 * the teacher. It picks the status text, row background and whether the date view is enabled from
 * two fields: whether the lesson is finished, and the attendance status code.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.Attendance;
import com.solrolor.renteto_parents.utils.ChineseMonthUtils;
import com.solrolor.renteto_parents.utils.DateUtils;

import java.util.Calendar;

public class OrderLessonViewHolder extends BaseViewHolder<Attendance> {
    @Bind(R.id.lessonOpenDate)
    TextView lessonOpenDate;
    @Bind(R.id.lessonPeriod)
    TextView lessonPeriod;
    @Bind(R.id.lessonTeacher)
    TextView lessonTeacher;
    @Bind(R.id.finishStatus)
    TextView finishStatus;
    @Bind(R.id.ll_lesson_item_layout)
    LinearLayout ll_lesson_item_layout;
    private String sourceTag;

    public OrderLessonViewHolder(View itemView, String sourceTag) {
        super(itemView);
        // This fills the five @Bind fields; bindLesson would meet null views without it.
        ButterKnife.bind(this, itemView);
        this.sourceTag = sourceTag;
    }

    public void bindLesson(Attendance lessonDate, int position) {
        Calendar calendar = Calendar.getInstance();
        // open_date must parse with the yyyy-MM-dd pattern, and the Calendar then supplies the
        // month and the day.
        calendar.setTime(DateUtils.parseDate(lessonDate.getOpen_date(), DateUtils.DateFormatPattern.yyyy_MM_dd));
        StringBuilder dateStr = new StringBuilder();
        // Calendar.MONTH is zero-based, so the first month of the year passes 0 to
        // chineseMonthName. The day goes on a second line, so the ninth shows the month name above
        // "9".
        dateStr.append(ChineseMonthUtils.chineseMonthName(calendar.get(Calendar.MONTH))).append("\n")
                .append(calendar.get(Calendar.DAY_OF_MONTH));
        lessonOpenDate.setText(dateStr.toString());
        // The date view starts disabled on every bind; only the unfinished branch can turn it back
        // on.
        lessonOpenDate.setEnabled(false);
        // For lesson_num 3 this reads 第3课时, then a space and the class time.
        lessonPeriod.setText("第" + lessonDate.getLesson_num() + "课时 " + lessonDate.getClass_time());
        lessonTeacher.setText("主讲: " + lessonDate.getTeacher_name());
        lessonOpenDate.setEnabled(false);
        // Comparing from the "1" side means a null is_finished falls through to the unfinished
        // branch.
        if ("1".equals(lessonDate.getIs_finished())) {
            // Finished lessons always get the invalid-style background, whatever their status.
            ll_lesson_item_layout.setBackgroundResource(R.mipmap.coupon_invalid_item);
            // Statuses 1 and 3 both show 未上课. A code outside 0 to 5 sets no text here, so a reused
            // row keeps the status text from its previous binding.
            switch (lessonDate.getStatus()) {
                case 0:
                    finishStatus.setText("未报名");
                    break;
                case 1:
                    finishStatus.setText("未上课");
                    lessonOpenDate.setEnabled(false);
                    break;
                case 2:
                    finishStatus.setText("已上课");
                    lessonOpenDate.setEnabled(false);
                    break;
                case 3:
                    finishStatus.setText("未上课");
                    break;
                case 4:
                    finishStatus.setText("已退班");
                    break;
                case 5:
                    finishStatus.setText("已转班");
                    break;
            }
        } else {
            // Only statuses 1 and 2 enable the date view here. Codes 4 and 5 use the invalid
            // background, and any other code, including 0 and 3, clears the text and uses the
            // valid background.
            switch (lessonDate.getStatus()) {
                case 1:
                    finishStatus.setText("待上课");
                    ll_lesson_item_layout.setBackgroundResource(R.mipmap.coupon_valid_item);
                    lessonOpenDate.setEnabled(true);
                    break;
                case 2:
                    finishStatus.setText("已上课");
                    ll_lesson_item_layout.setBackgroundResource(R.mipmap.coupon_valid_item);
                    lessonOpenDate.setEnabled(true);
                    break;
                case 4:
                    finishStatus.setText("已退班");
                    ll_lesson_item_layout.setBackgroundResource(R.mipmap.coupon_invalid_item);
                    break;
                case 5:
                    finishStatus.setText("已转班");
                    ll_lesson_item_layout.setBackgroundResource(R.mipmap.coupon_invalid_item);
                    break;
                default:
                    finishStatus.setText("");
                    ll_lesson_item_layout.setBackgroundResource(R.mipmap.coupon_valid_item);
                    break;
            }
        }
    }
}
