/*
 * Shows one merchant's home page: nearest campus, a photo and video strip, category and label
 * lines, a description and the latest comments. onViewCreated reads the merchant id from the
 * arguments, wires throttled click streams to the comments, media and all-campuses screens, and
 * asks the MerchantDetailPresenter for the detail and the comments. showMerchantDetail and
 * showMerchantComments are the MerchantDetailView methods that fill the bound views. The detail is
 * kept in merchantDetail for the click handlers and passed to the host through
 * MerchantDetailListener, and it is requested again when the fragment becomes visible after its
 * view exists.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.MerchantDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.BranchCampusImageActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusesActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MediasActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusMediaAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.GoodsCommentAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.MerchantDetailPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.MerchantDetailView;
import com.solrolor.renteto_parents.ui.timetable.activity.CommentsActivity;
import com.solrolor.renteto_parents.utils.HtmlUtils;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.ExpandableTextView;
import com.solrolor.renteto_parents.widget.FixedListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MerchantHomePageFragment extends BaseMvpFragment implements MerchantDetailView {
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;//距离最近的校区
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.mediaCounter)
    TextView mediaCounter;
    @Bind(R.id.medias)
    RecyclerView medias;

    @Bind(R.id.mediaVisitor)
    TextView mediaVisitor;
    @Bind(R.id.mediaContainer)
    LinearLayout mediaContainer;
    @Bind(R.id.mediaEmptyTip)
    TextView mediaEmptyTip;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.comments)
    FixedListView comments;
    @Bind(R.id.commentsVisitor)
    TextView commentsVisitor;
    @Bind(R.id.commentsContainer)
    LinearLayout commentsContainer;
    @Bind(R.id.distanceArea)
    View distanceArea;//距离最近的校区
    @Bind(R.id.locationVisitor)
    View locationVisitor;
    @Bind(R.id.browserAllCampuses)
    View browserAllCampuses;
    @Bind(R.id.featuredCampusName)
    TextView featuredCampusName; //距离最近的校区
    @Bind(R.id.teachingCourse)
    TextView teachingCourse;
    @Bind(R.id.label)
    TextView label;
    @Bind(R.id.merchantType)
    TextView merchantType;
    @Bind(R.id.merchantIntroduce)
    ExpandableTextView merchantIntroduce;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.featuredCampusContainer)
    View featuredCampusContainer;//距离最近的校区的容器

    /**
     * Rebuilt on every showMerchantDetail call whose media list is non-empty.
     */
    private CampusMediaAdapter mediaAdapter;
    private MerchantDetailListener listener;
    /**
     * The last detail shown; it is null until the first showMerchantDetail, and the comment and
     * media click handlers check for that.
     */
    private MerchantDetailResponse.Result merchantDetail;
    /**
     * Taken from the "MERCHANT_ID" argument. It stays null when there are no arguments or no such
     * key, and then setUserVisibleHint skips its reload.
     */
    private String merchantId = null;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own MerchantDetailPresenter; the
        // casts to MerchantDetailPresenter below depend on the presenter having that type.
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MerchantDetailListener, or this cast throws when the
        // fragment is attached.
        listener = (MerchantDetailListener) context;
    }

    protected MerchantDetailPresenter newPresenter() {
        return new MerchantDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_homepage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Media thumbnails scroll sideways in a single row.
        LinearLayoutManager mediasLayoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
        medias.setLayoutManager(mediasLayoutManager);

        Bundle bundle=getArguments();
        if (bundle!=null){
            merchantId=bundle.getString("MERCHANT_ID",null);
        }
        addSubscription(RxView.clicks(commentsVisitor).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The merchant name is only known once the detail has loaded, so null is passed
                // until then; merchantId is passed either way.
                CommentsActivity.startFromFragment(MerchantHomePageFragment.this, merchantDetail == null ? null : merchantDetail.data.merchant_info.name, merchantId,null,false);
            }
        }));
        addSubscription(RxView.clicks(mediaVisitor).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps are ignored until the detail has arrived.
                if (merchantDetail != null)
                    MediasActivity.start(getHostActivity(), merchantId,null);
            }
        }));

        addSubscription(RxView.clicks(browserAllCampuses).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                CampusesActivity.start(getHostActivity(), merchantId);
            }
        }));
        // Clears the description until the detail arrives, then starts both loads as soon as the
        // view exists. merchantId may still be null here when no argument was given.
        merchantIntroduce.setText("");
        ((MerchantDetailPresenter) presenter).loadDetail(merchantId);
        ((MerchantDetailPresenter) presenter).loadComments(merchantId);
    }

    // <editor-fold desc="View CallBack">
    @Override
    public void showMerchantDetail(final MerchantDetailResponse.Result result) {
        this.merchantDetail = result;

        // An empty campus id means there is no featured campus, so the whole block is hidden.
        // Otherwise it is made visible again, which matters when a later reload brings a campus
        // after an earlier one hid the block.
        if (TextUtils.isEmpty(result.data.campus.id)) {
            featuredCampusContainer.setVisibility(View.GONE);
        } else {
            featuredCampusContainer.setVisibility(View.VISIBLE);
            featuredCampusName.setText(result.data.campus.campus_name); //距离最近的校区名
            distanceArea.setVisibility(View.VISIBLE);
            distanceCounter.setText(result.data.campus.nearest); //距离最近校区的距离
            address.setText(result.data.campus.address);
        }

        // The format receives img_count first and video_count second; when video_img is null the
        // counter keeps its previous text.
        if (result.data.video_img != null)
            mediaCounter.setText(getString(R.string.text_merchant_media_counter,result.data.video_img.img_count,result.data.video_img.video_count));

        // When video_img is null or its list is empty, mediaContainer and mediaEmptyTip keep
        // whatever visibility they had before, including any set by an earlier call.
        if (result.data.video_img != null && result.data.video_img.video_img_list.size() != 0) {
            mediaContainer.setVisibility(View.VISIBLE);
            mediaEmptyTip.setVisibility(View.GONE);
            mediaAdapter = new CampusMediaAdapter(result.data.video_img.video_img_list);
            mediaAdapter.setOnMediaClickListener(new CampusMediaAdapter.OnMediaClickListener() {
                @Override
                public void onMediaClick(CampusDetailResponse.Result.Media media, int position) {
                    if (media.type == 1) { //picture
                        Intent intent = new Intent(getHostActivity(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> imgeDatas = new ArrayList<>();
                        // Holds the original index for the comparison, because position itself is
                        // decremented in the loop.
                        final int clicked = position;
                        // Collects the pictures only, and lowers position by one for each
                        // non-picture before the tapped item so that it indexes the new list.
                        // Example: types [video, picture, video, picture] with a tap at 3. Items 0
                        // and 2 are videos before 3, so position goes 3→2→1, and index 1 in the
                        // two-picture list is the tapped picture.
                        for (int i = 0; i < result.data.video_img.video_img_list.size(); i++) {
                            if (result.data.video_img.video_img_list.get(i).type == 1){
                                imgeDatas.add(result.data.video_img.video_img_list.get(i));
                            }else if (i < clicked){
                                position--;
                            }
                        }
                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", imgeDatas);
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX", position);
                        startActivity(intent);
                    } else {// video
                        // Any other item is handed to whichever app can view its url as video.
                        Uri uri = Uri.parse(media.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    }
                }
            });
            medias.setAdapter(mediaAdapter);
        }

        StringBuilder builder = new StringBuilder();
        List<MerchantDetailResponse.Result.Data.MerchantInfo.TeachingCourse> teaching = result.data.merchant_info.category_name;

        if (teaching!=null&&teaching.size()>0) {
            for (MerchantDetailResponse.Result.Data.MerchantInfo.TeachingCourse courseName : teaching) {
                // Each name is followed by two spaces, trailing ones included, so names Math and
                // Art give "Math  Art  ". A null or empty list leaves the view's existing text.
                builder.append(courseName.name).append("  ");
            }
            teachingCourse.setText(builder.toString());
        }

        StringBuilder builder1 = new StringBuilder();
        List<String> labelText = result.data.merchant_info.label;
        if (labelText!=null&&labelText.size()>0) {
            for (String labelName : labelText) {
                // Labels are joined the same way as the course names.
                builder1.append(labelName).append("  ");
            }
            label.setText(builder1.toString());
        }
        merchantType.setText(result.data.merchant_info.business_type_name);
        String merchantIntro = result.data.merchant_info.merchant_desc;
        // A null or empty description shows the text_nil string; otherwise HTML is stripped from
        // it before display.
        if (TextUtils.isEmpty(merchantIntro)) {
            merchantIntroduce.setText(getString(R.string.text_nil));
        } else {
            merchantIntroduce.setText(HtmlUtils.stripHtml(merchantIntro));
        }
        // The host is told at the end of each showMerchantDetail call, after all views are filled.
        if (listener != null)
            listener.onMerchantDetailLoaded(result);
    }

    @Override
    public void showMerchantComments(String count, List<GoodsCommentsResponse.Result.GoodsComment> comment) {
        // A null or empty list changes nothing, so commentsContainer keeps its visibility from the
        // layout or from an earlier call. count is a string inserted into the counter format as
        // given.
        if (comment != null && comment.size() != 0) {
            commentsContainer.setVisibility(View.VISIBLE);
            commentsVisitor.setText(R.string.text_browse_comment_amount_counter);
            commentCounter.setText(getString(R.string.text_comment_amount_counter, count));
            comments.setAdapter(new GoodsCommentAdapter(comment));
        }
    }
    //</editor-fold>

    public interface MerchantDetailListener {
        void onMerchantDetailLoaded(MerchantDetailResponse.Result result);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view is created, so hints set earlier do nothing. Only the
        // detail is reloaded here, not the comments.
        if (getView() != null && isVisibleToUser&&merchantId!=null) {
            ((MerchantDetailPresenter) presenter).loadDetail(merchantId);
        }
    }
}
