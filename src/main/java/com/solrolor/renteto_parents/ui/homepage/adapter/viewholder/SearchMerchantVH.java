/*
 * Fills one merchant search result row from a Merchant: logo, name, star score, formatted
 * counters, a verified flag and up to three featured course tags. The counter texts come from
 * string resources through StringFormatter with the row's context. bindData sets every view it may
 * change, and it hides all tags before showing those the current merchant has, so nothing from an
 * earlier bind stays.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.SearchMerchantResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.StringFormatter;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import java.util.List;

public class SearchMerchantVH extends BaseViewHolder<SearchMerchantResponse.Result.Merchant> {
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.teacherCounter)
    TextView teacherCounter;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.browserCounter)
    TextView browserCounter;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.merchantIdentifiedFlag)
    ImageView merchantIdentifiedFlag;
    @Bind({R.id.merchantFeaturedCourse1, R.id.merchantFeaturedCourse2, R.id.merchantFeaturedCourse3})
    List<TextView> tags;


    public SearchMerchantVH(View item) {
        super(item);
        ButterKnife.bind(this, item);
    }

    @Override
    public void bindData(SearchMerchantResponse.Result.Merchant merchant, int position) {
        // Shows the default merchant logo while loading and when the load fails; dontAnimate sets
        // the result with no fade.
        Glide.with(ParentApplication.getContext())
                .load(merchant.logo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_merchant_logo)
                .error(R.mipmap.ic_default_merchant_logo)
                .into(logo);
        name.setText(merchant.name);
        // Each counter passes its own string resource id and the merchant's value to
        // StringFormatter, using the row view's context.
        teacherCounter.setText(StringFormatter.getFormattedString(itemView.getContext(), R.string.text_merchant_teacher_counter,merchant.teacher_num));
        courseCounter.setText(StringFormatter.getFormattedString(itemView.getContext(), R.string.text_merchant_course_counter,merchant.course_num));
        // Any exception from parsing or applying the score sets zero stars.
        try {
            starLevelBar.setScore(Double.valueOf(merchant.comment_score));
        } catch (Exception e) {
            starLevelBar.setStarLevel(0);
        }
        commentCounter.setText(StringFormatter.getFormattedString(itemView.getContext(), R.string.text_merchant_comment_counter,merchant.comment_merchant_num));
        browserCounter.setText(StringFormatter.getFormattedString(itemView.getContext(), R.string.text_merchant_browser_counter,merchant.browse_number));
        // Only the exact string "2" shows the flag; any other value, null included, hides it.
        // Calling equals on the literal avoids a NullPointerException on null, and INVISIBLE keeps
        // the flag's space in the row.
        if ("2".equals(merchant.is_auth)) {
            merchantIdentifiedFlag.setVisibility(View.VISIBLE);
        } else {
            merchantIdentifiedFlag.setVisibility(View.INVISIBLE);
        }
        studentCounter.setText(StringFormatter.getFormattedString(itemView.getContext(), R.string.text_merchant_student_counter,merchant.student_num));
        // Hiding all three first matters when the holder is bound again: without it, tags shown
        // for an earlier merchant with more categories would stay visible.
        for (TextView tag : tags) {
            tag.setVisibility(View.GONE);
        }
        // With two categories the first two tags show and the third stays GONE; with no
        // categories, or a null list, all three stay hidden.
        if (merchant.course_category != null && merchant.course_category.size() != 0) {
            // only as many categories as there are tag views are shown
            for (int i = 0; i < merchant.course_category.size() && i < tags.size(); i++) {
                tags.get(i).setVisibility(View.VISIBLE);
                tags.get(i).setText(merchant.course_category.get(i).name);
            }
        }
    }
}
