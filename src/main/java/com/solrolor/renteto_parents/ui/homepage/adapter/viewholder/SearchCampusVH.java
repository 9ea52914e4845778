/*
 * Fills one campus search result row from a Campus: a logo picked by list position, the name, star
 * score, browse, teacher and course counts, comment count, address and distance. The views are
 * bound once in the constructor and overwritten on every bindData.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.widget.StarLevelBar;

public class SearchCampusVH extends BaseViewHolder<SearchCampusResponse.Result.Campus> {
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.browserCounter)
    TextView browserCounter;
    @Bind(R.id.teacherCounter)
    TextView teacherCounter;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.campusStamp)
    TextView campusStamp;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;


    public SearchCampusVH(View item) {
        super(item);
        ButterKnife.bind(this, item);
    }

    @Override
    public void bindData(SearchCampusResponse.Result.Campus campus, int position) {
        // Logos cycle through Constants.campusLogos by position: with four logos, position 6 uses
        // index 6 % 4 = 2. The array must not be empty, or the modulo throws ArithmeticException.
        logo.setImageResource(Constants.campusLogos[position % Constants.campusLogos.length]);
        name.setText(campus.name);
        // Catching any Exception here, not only parse errors, sets zero stars whenever the score
        // cannot be applied.
        try {
            starLevelBar.setScore(Double.valueOf(campus.comment_score));
        }catch (Exception e){
            starLevelBar.setStarLevel(0);
        }

        // The campus name is shown twice, in the name view and in the stamp view.
        campusStamp.setText(campus.name);

        browserCounter.setText(String.format("%s次浏览", campus.browse_number));
        teacherCounter.setText(String.format("%s位老师", campus.teacher_count));
        courseCounter.setText(String.format("%s门课程", campus.goods_count));
        commentCounter.setText(campus.comment_sum);

        address.setText(campus.address);
        distanceCounter.setText(campus.nearest+"km");
    }
}
