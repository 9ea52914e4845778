/*
 * Binds a parent's submitted course evaluations to rows of the give_appraise layout for a list
 * view. setData swaps in a new list and asks the view to redraw. getView then reuses or inflates a
 * row and caches its child views in a ViewHolder tag. It fills in course, child, teacher, text and
 * time, turns the numeric score into a label plus three to five visible stars, and shows an edit
 * button only for untouched evaluations. Pressing that button opens EvaluateActivity in update
 * mode for that entry.
 */
package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.ui.activity.EvaluateActivity;

import java.util.ArrayList;

/**评价列表**/
public class GiveAppraiseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setData supplies a list; setData stores the
     * caller's list itself, not a copy.
     */
    private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseList;
    /**
     * Shared across calls: each getView call overwrites it with the holder of the row being bound,
     * so it only has meaning during that call.
     */
    ViewHolder viewHolder;

    public GiveAppraiseAdapter(Context context) {
        this.context = context;
        appraiseList = new ArrayList<CommentClassBean.CommentClassResult.CommentData>();
    }

    /**
     * Replaces the whole backing list and triggers a redraw; passing null makes the next getCount
     * call throw.
     */
    public void setData(ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseList) {
        this.appraiseList = appraiseList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appraiseList.size();
    }

    @Override
    public Object getItem(int position) {
        return appraiseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is available, so the child views of the new row
        // are looked up once and stored as its tag; a reused row only reads the tag back.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.give_appraise, parent, false);

            //课程名
            viewHolder.course_name = (TextView)convertView.findViewById(R.id.give_course_name);
            //孩子姓名
            viewHolder.child_name = (TextView)convertView.findViewById(R.id.give_child_name);
            //老师姓名
            viewHolder.teacher_name = (TextView)convertView.findViewById(R.id.give_teacher_name);
            //评价
            viewHolder.appraise = (TextView)convertView.findViewById(R.id.give_appraise);
            //评价内容
            viewHolder.appraise_content = (TextView)convertView.findViewById(R.id.give_appraise_content);
            //评价时间
            viewHolder.appraise_time = (TextView)convertView.findViewById(R.id.give_appraise_time);
            //修改评价
            viewHolder.button = (Button)convertView.findViewById(R.id.update_appraise);

            viewHolder.star1 = (ImageView)convertView.findViewById(R.id.give_course_star1);
            viewHolder.star2 = (ImageView)convertView.findViewById(R.id.give_course_star2);
            viewHolder.star3 = (ImageView)convertView.findViewById(R.id.give_course_star3);
            viewHolder.star4 = (ImageView)convertView.findViewById(R.id.give_course_star4);
            viewHolder.star5 = (ImageView)convertView.findViewById(R.id.give_course_star5);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Course names longer than 10 characters are cut to their first 10 plus an ellipsis, so a
        // 12-character name shows 10 characters followed by "..."; shorter names are shown whole.
        if (appraiseList.get(position).getGoods_name().length() > 10){
            viewHolder.course_name.setText("课程名称： " + appraiseList.get(position).getGoods_name().substring(0, 10) + "...");
        }else{
            viewHolder.course_name.setText("课程名称： " + appraiseList.get(position).getGoods_name());
        }
        viewHolder.child_name.setText("上课孩子： " + appraiseList.get(position).getStudent_name());
        viewHolder.teacher_name.setText("主讲老师： " + appraiseList.get(position).getTeacher_name());
        // The score arrives as text, and a value that is not a number makes parseFloat throw
        // NumberFormatException before the row is finished.
        float coure_score = Float.parseFloat(appraiseList.get(position).getCoure_score());
        // Score bands: 4.5 and up shows 5 stars with the good label, 3.5 up to 4.5 shows 4 stars
        // with the middle label, and 0 up to 3.5 shows 3 stars with the bad label. For example,
        // "4.0" fails the first test, passes the second and hides only star5. Each band sets all
        // five stars because a recycled row may still show another row's stars.
        if (coure_score >= 4.5){
            viewHolder.appraise.setText("好评");
            viewHolder.star1.setVisibility(View.VISIBLE);
            viewHolder.star2.setVisibility(View.VISIBLE);
            viewHolder.star3.setVisibility(View.VISIBLE);
            viewHolder.star4.setVisibility(View.VISIBLE);
            viewHolder.star5.setVisibility(View.VISIBLE);
        }else if (coure_score >= 3.5){
            viewHolder.appraise.setText("中评");
            viewHolder.star1.setVisibility(View.VISIBLE);
            viewHolder.star2.setVisibility(View.VISIBLE);
            viewHolder.star3.setVisibility(View.VISIBLE);
            viewHolder.star4.setVisibility(View.VISIBLE);
            viewHolder.star5.setVisibility(View.GONE);
        }else if (coure_score >= 0){
            viewHolder.appraise.setText("差评");
            viewHolder.star1.setVisibility(View.VISIBLE);
            viewHolder.star2.setVisibility(View.VISIBLE);
            viewHolder.star3.setVisibility(View.VISIBLE);
            viewHolder.star4.setVisibility(View.GONE);
            viewHolder.star5.setVisibility(View.GONE);
        }
        viewHolder.appraise_content.setText("评价内容： " + appraiseList.get(position).getCurriculum_evaluation());
        viewHolder.appraise_time.setText("评价时间： "  +appraiseList.get(position).getCreated());
        // an appraisal can only be edited while it has not been modified yet
        if (!appraiseList.get(position).getCreated().equals(appraiseList.get(position).getModified())){
            viewHolder.button.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.button.setVisibility(View.VISIBLE);
            // The listener is set again on each bind because the row may be recycled; it captures
            // the final position, so a click reads the entry at that position in the current list.
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    // EvaluateActivity receives the entry's id under order_id, and type set to
                    // update.
                    intent.putExtra("order_id",appraiseList.get(position).getId());
                    intent.putExtra("type","update");
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row; star1 to star5 are shown or hidden together to
     * draw the rating.
     */
    static class ViewHolder{
        TextView course_name;//课程名
        TextView child_name;//孩子姓名
        TextView teacher_name;//老师姓名
        TextView appraise;//评价
        TextView appraise_content;//评价内容
        TextView appraise_time;//评价时间
        Button button;//修改
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }
}
