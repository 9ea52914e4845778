/*
 * Shows a teacher's profile page: a header with photo, name, teaching years and counters, plus a
 * tabbed pager of sections for the teacher and merchant ids the page is started with. The start
 * methods put both ids into the launching Intent, and initViews reads them back, builds the pager
 * and tabs, and wires the back, share and app bar reactions. Header data arrives later through
 * onTeacherDetailLoaded, which stores it in teacher; showSharePopup reads that same field, so
 * sharing before the data arrives opens a popup without share details.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiDetailUrls;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AmountUtils;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.TeacherPagerAdapter;
import com.solrolor.renteto_parents.ui.homepage.entity.ShareInfo;
import com.solrolor.renteto_parents.ui.homepage.presenter.HomePresenter2;
import com.solrolor.renteto_parents.ui.homepage.view.NoticeView;
import com.solrolor.renteto_parents.ui.homepage.fragment.TeacherIntroduceFragment;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.FastEntryPopup;
import com.solrolor.renteto_parents.widget.appbar.AppBarStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

/**
 * 教师详情页
 */
public class TeacherDetailActivity extends BaseMvpActivity implements NoticeView, TeacherIntroduceFragment.OnTeacherDetailListener {


    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.kindEvaluationCounter)
    TextView kindEvaluationCounter;
    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.menuArea)
    View menuArea;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    private String teacherId;
    private String merchantId;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.teachYear)
    TextView teachYear;

    /**
     * The extra keys must match those read in initViews; a null id is stored as is and is handed
     * on to the pager adapter.
     */
    public static void start(Activity activity, String teacherId, String merchandId) {
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("MERCHANT_ID", merchandId);
        activity.startActivity(intent);
    }

    /**
     * Same as the Activity overload, but launched from a fragment, with the fragment's host
     * activity as the Intent's context.
     */
    public static void  start (Fragment fragment,String teacherId,String merchandId) {
        Intent intent = new Intent(fragment.getActivity(), TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("MERCHANT_ID", merchandId);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Kept separate from createPresenter so that a subclass can supply a different HomePresenter2.
     */
    protected HomePresenter2 providePresenter() {
        return new HomePresenter2();
    }


    @Override
    protected void initViews() {
        teacherId = getIntent().getStringExtra("TEACHER_ID");
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        // Keeping three pages alive on each side of the current one means switching tabs does not
        // recreate the page fragments.
        contents.setOffscreenPageLimit(3);
        adapter = new TeacherPagerAdapter(getSupportFragmentManager(), teacherId, merchantId);
        contents.setAdapter(adapter);
        tabs.setupWithViewPager(contents);
        // The back control is found by its id here rather than bound, and its clicks pass through
        // RxUtils.throttleTransformer before the activity goes back.
        addSubscription(RxView.clicks(findViewById(R.id.navigation))
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onNavigationBack();
                    }
                }));
        addSubscription(RxView.clicks(menuArea).compose(RxUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showSharePopup();
            }
        }));

        // When the app bar collapses, the title appears and both icons switch to their collapsed
        // images; expanding reverses all three changes.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int state) {
                title.setVisibility(View.VISIBLE);
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.ic_menu_red);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout, int state) {
                title.setVisibility(View.GONE);
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.menu);
            }
        });

        adjustTabLayout();
    }

    private void adjustTabLayout() {
        // Posting defers the margin change to a later turn of the main thread's queue, after the
        // tabs created by setupWithViewPager have been laid out.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.adjustTabMargins(tabs);
            }
        });
    }

    private TeacherPagerAdapter adapter;

    /**
     * Holds the latest teacher details, null until onTeacherDetailLoaded delivers a result;
     * showSharePopup builds its share data from it.
     */
    private TeacherDetailResponse.Result teacher;

    @Override
    public void onTeacherDetailLoaded(TeacherDetailResponse.Result result) {
        // A null result clears teacher but leaves the header showing whatever it showed before.
        teacher = result;
        if (teacher != null) {
            Glide.with(ParentApplication.getContext()).load(teacher.photo).placeholder(R.mipmap.ic_default_teacher).into(head);
            name.setText(teacher.realname);
            // The seniority value goes through AmountUtils.parseNumber and is then turned into a
            // string for the formatted teaching-years text.
            teachYear.setText(getString(R.string.text_teaching_years, String.valueOf(AmountUtils.parseNumber(teacher.seniority))));
            courseCounter.setText(getString(R.string.text_teacher_current_course_count, teacher.goods_total));
            studentCounter.setText(getString(R.string.text_teacher_current_student_count, teacher.student_total));
            kindEvaluationCounter.setText(getString(R.string.text_teacher_good_comment_rate, teacher.good_comment_rate));
            title.setText(teacher.realname);
        }
    }

    private FastEntryPopup sharePopup;

    /**
     * True when the current sharePopup was built with non-null share data, so it need not be
     * rebuilt.
     */
    private boolean sharePopupHasInfo;

    private void showSharePopup() {
        ShareInfo shareInfo = null;
        if (teacher != null) {
            shareInfo = new ShareInfo().setDescription(teacher.intro).setTitle(teacher.realname).setImageUrl(teacher.photo)
                    .setLink(ApiConfig.concat(ApiDetailUrls.teacherIndexUrl, teacher.teacher_id));
        }
        // The popup is created on the first tap, again once the teacher details have arrived,
        // and reused after that.
        if (sharePopup == null || (shareInfo != null && !sharePopupHasInfo)) {
            // Example: a tap before the details load creates the popup with null share data and
            // leaves the flag false. The first tap after loading builds a new popup with the
            // teacher's data and sets the flag true. Later taps skip this block and reuse that
            // popup.
            sharePopup = new FastEntryPopup(TeacherDetailActivity.this, menu, shareInfo);
            sharePopupHasInfo = shareInfo != null;
        }
        // The popup is placed against the right edge, 16 across and raised by the current app bar
        // height.
        sharePopup.showAtLocation(menu, Gravity.RIGHT, 16, -appbarLayout.getHeight());
    }
}
