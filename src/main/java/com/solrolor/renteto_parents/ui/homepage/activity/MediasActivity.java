/*
 * Shows one campus's images and videos in a three-column grid that loads more as it scrolls. start
 * passes the merchant and campus ids as extras, and initViews reads them back, sets up the grid,
 * and hands load-more and the empty page's retry to ImgVideoPresenter before the first refresh.
 * showMedia builds the adapter on the first batch. Tapping an image opens
 * BranchCampusImageActivity with only the images and the tapped one's index among them; tapping
 * anything else asks the system to play its url as video.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.CampusMediaAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.ImgVideoPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CampusMediaView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MediasActivity extends BaseMvpActivity implements CampusMediaView {
    @Bind(R.id.swipe_target)
    RecyclerView medias;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Null until the first showMedia call, which attaches it. The click handler reads every row
     * from it.
     */
    private CampusMediaAdapter mediaAdapter;
    private String campusId;
    private String merchantId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The extra keys must match the ones read in initViews.
     */
    public static void start(Activity activity, String merchantId, String campusId) {
        Intent intent = new Intent(activity, MediasActivity.class);
        intent.putExtra("MERCHANT_ID", merchantId);
        intent.putExtra("CAMPUS_ID", campusId);
        activity.startActivity(intent);

    }

    protected ImgVideoPresenter newPresenter() {
        return new ImgVideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medias;
    }

    @Override
    protected void initViews() {
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        // The three columns here match the span count of 3 given to the divider decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivityContext(), 3, GridLayoutManager.VERTICAL, false);
        medias.setLayoutManager(layoutManager);
        medias.addItemDecoration(new GridDividerDecoration(getActivityContext(), R.drawable.shape_grid_item_decoration, 3));
        // Only load-more is wired on the swipe layout; reloading from scratch goes through the
        // empty page's retry.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((ImgVideoPresenter) presenter).loadMore(campusId, merchantId);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((ImgVideoPresenter) presenter).refresh(campusId, merchantId);
            }
        });
        ((ImgVideoPresenter) presenter).refresh(campusId, merchantId);
    }

    @Override
    public void showMedia(List<CampusDetailResponse.Result.Media> mediaList, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first batch creates the adapter and its click handler whatever the refresh flag
        // says. Later batches reuse them.
        if (mediaAdapter == null) {
            mediaAdapter = new CampusMediaAdapter(mediaList, CampusMediaAdapter.Orientation.GRID);
            mediaAdapter.setOnMediaClickListener(new CampusMediaAdapter.OnMediaClickListener() {
                @Override
                public void onMediaClick(CampusDetailResponse.Result.Media media, int position) {
                    // Type 1 marks an image. Any other type takes the video branch.
                    if (media.type == 1) { //图片
                        Intent intent = new Intent(getActivityContext(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> images = new ArrayList<CampusDetailResponse.Result.Media>();
                        // Every non-image or null row seen before the tapped media joins images
                        // lowers position by one, turning the grid index into an index within
                        // images. For [video, imageA, video, imageB], tapping imageB at 3 gives 1,
                        // its place in [imageA, imageB].
                        for (int i = 0; i < mediaAdapter.getItemCount(); i++) {
                            CampusDetailResponse.Result.Media m = mediaAdapter.getMedia(i);
                            if (m != null && m.type == 1) images.add(m);
                            else if (!images.contains(media)) --position;
                        }
                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", images);
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX", position);
                        startActivity(intent);
                    } else {    //视频
                        Uri uri = Uri.parse(media.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    }

                }
            });
            medias.setAdapter(mediaAdapter);
        } else {
            // refresh true replaces all items. Otherwise the batch is appended after the ones
            // already shown.
            if (refresh) mediaAdapter.setMedia(mediaList);
            else mediaAdapter.addMedia(mediaList);
        }

    }


    @Override
    public void showLoading() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideLoading() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showError() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_medias, Snackbar.LENGTH_SHORT).show();
    }
}
