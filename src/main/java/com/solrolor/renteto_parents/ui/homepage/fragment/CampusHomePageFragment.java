/*
 * Shows a campus's summary page: distance, address, a horizontal strip of photos and videos, and a
 * preview of comments. onViewCreated reads the campus id from the arguments, sets up throttled
 * taps on the comments, media and location links, and asks the CampusDetailPresenter for both the
 * detail and the comments. The presenter answers through showCampusDetail and showComments. The
 * loaded detail is kept in campusDetail, which the media and location taps require and which is
 * also handed to the host activity through CampusDetailListener. Each time the page becomes
 * visible again, the detail is reloaded.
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
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.BranchCampusImageActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusLocationActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MediasActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.GoodsCommentAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusMediaAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.CampusDetailPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CampusDetailView;
import com.solrolor.renteto_parents.ui.timetable.activity.CommentsActivity;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.FixedListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CampusHomePageFragment extends BaseMvpFragment implements CampusDetailView {
    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * CampusDetailListener or onAttach throws ClassCastException.
     */
    private CampusDetailListener listener;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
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
    View distanceArea;
    @Bind(R.id.locationVisitor)
    View locationVisitor;

    private String campusId = null;
    private CampusMediaAdapter mediaAdapter;
    /**
     * Null until the first showCampusDetail; the click handlers read it at tap time, so taps
     * before loading either do nothing or pass a null title.
     */
    private CampusDetailResponse.Result campusDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_homepage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
        medias.setLayoutManager(mediaLayoutManager);
        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }

        // Each click stream goes through RxUtils' throttle transformer and is registered with
        // addSubscription.
        addSubscription(RxView.clicks(commentsVisitor).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // campusId and campusDetail are read when the tap happens, not when the listener
                // is created, so a tap after loading carries the campus name as the title.
                startActivity(new Intent(getHostActivity(), CommentsActivity.class).putExtra("CAMPUS_ID", campusId)
                        .putExtra("TITLE", campusDetail == null ? null : campusDetail.name).putExtra("GOODS_ONLY", false));
            }
        }));
        addSubscription(RxView.clicks(mediaVisitor).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (campusDetail != null) {
                    MediasActivity.start(getHostActivity(), null, campusId);
                }
            }
        }));
        addSubscription(RxView.clicks(locationVisitor).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (campusDetail != null) {
                    CampusLocationActivity.start(CampusHomePageFragment.this, campusId, campusDetail.campus_address, campusDetail.lng, campusDetail.lat);
                }
            }
        }));

        ((CampusDetailPresenter) presenter).loadDetail(campusId);
        ((CampusDetailPresenter) presenter).loadComments(campusId);
    }


    @Override
    public void showCampusDetail(final CampusDetailResponse.Result result) {
        this.campusDetail = result;

        distanceArea.setVisibility(View.VISIBLE);
        distanceCounter.setText(result.distance);
        address.setText(result.campus_address);
        if (listener != null) {
            listener.onCampusDetailLoaded(result);
        }

        // Empty or null counts read as 0, so img_count "5" with video_count null gives "5张照片0视频".
        mediaCounter.setText((TextUtils.isEmpty(result.img_count) ? 0 : result.img_count) + "张照片" + (TextUtils.isEmpty(result.video_count) ? 0 : result.video_count) + "视频");

        // With no media, the container and empty tip keep whatever visibility the layout gives
        // them; a new adapter is built on every detail load, including the reloads from
        // setUserVisibleHint.
        if (result.goods_img_videos != null && result.goods_img_videos.size() != 0) {
            mediaContainer.setVisibility(View.VISIBLE);
            mediaEmptyTip.setVisibility(View.GONE);
            mediaAdapter = new CampusMediaAdapter(result.goods_img_videos);
            mediaAdapter.setOnMediaClickListener(new CampusMediaAdapter.OnMediaClickListener() {
                @Override
                public void onMediaClick(CampusDetailResponse.Result.Media media, int index) {
                    if (media.type == 1) {
                        Intent intent = new Intent(getHostActivity(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> medias = new ArrayList<>();

                        // Position of the clicked image among the images only
                        int imageIndex = index;
                        // Collects the images and lowers the index once for each non-image before
                        // the tapped one. Example: types [2,1,2,1] with a tap at index 3 give two
                        // images and imageIndex 3-2=1, which is the tapped one.
                        for (int i = 0; i < result.goods_img_videos.size(); i++) {
                            if(result.goods_img_videos.get(i).type==1) {
                                medias.add(result.goods_img_videos.get(i));
                            }else if (i < index) {
                                imageIndex--;
                            }
                        }

                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", medias);
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX", imageIndex);
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(media.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    }
                }
            });
            medias.setAdapter(mediaAdapter);
        }

    }


    @Override
    public void showComments(String count, List<GoodsCommentsResponse.Result.GoodsComment> comments_out) {
        // An empty or null list leaves the comments container as laid out; the same count string
        // fills both the link text and the counter.
        if (comments_out != null && comments_out.size() != 0) {
            commentsContainer.setVisibility(View.VISIBLE);
            commentsVisitor.setText("查看全部" + count + "条评论");
            commentCounter.setText("共" + count + "条评论");
            comments.setAdapter(new GoodsCommentAdapter(comments_out));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCampusPresenter();
    }

    /**
     * Overridable factory whose result becomes presenter, so it must be a CampusDetailPresenter
     * for the casts in this class to hold.
     */
    protected CampusDetailPresenter createCampusPresenter() {
        return new CampusDetailPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists, so an early visibility hint does nothing and the
        // initial load comes from onViewCreated; later hints reload only the detail, not the
        // comments.
        if (this.getView() != null && isVisibleToUser && campusId != null) {
            ((CampusDetailPresenter) presenter).loadDetail(campusId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (CampusDetailListener) context;
    }

    /**
     * Implemented by the host activity to receive every loaded campus detail, including each
     * reload.
     */
    public static interface CampusDetailListener {
        void onCampusDetailLoaded(CampusDetailResponse.Result result);
    }

}
