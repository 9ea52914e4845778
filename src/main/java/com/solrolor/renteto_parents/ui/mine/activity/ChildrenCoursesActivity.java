/*
 * Shows one tab per student of the logged-in parent, pairing a scrolling indicator with a
 * ViewPager, and falls back to an empty or error page. start either opens the screen directly with
 * an optional child id or routes through login, handing over the same Arguments as payload.
 * initViews reads that id back from the intent, wires the indicator and asks the StudentPresenter
 * for students. The presenter answers through showStudents, showLoading and hideLoading, which
 * switch between the pager and the empty page.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.ChildTabPagerAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.StudentPresenter;
import com.solrolor.renteto_parents.ui.mine.view.StudentView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

import java.io.Serializable;
import java.util.List;

public class ChildrenCoursesActivity extends BaseMvpActivity implements StudentView {
    @Bind(R.id.indicator) ScrollIndicatorView indicator;
    @Bind(R.id.childrenCourses) ViewPager childrenCourses;
    @Bind(R.id.childrenPager) LinearLayout childrenPager;
    @Bind(R.id.emptyPage) EmptyPageLayout emptyPage;

    /**
     * Optional child id from the launch intent, left null when it is absent and passed on to the
     * tab adapter.
     */
    private String childId;
    private IndicatorViewPager indicatorPager;
    /**
     * Created only on the first showStudents call; later student lists leave the existing tabs
     * unchanged.
     */
    private ChildTabPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can return a different StudentPresenter.
        return newPresenter();
    }

    public static void start(Fragment fragment, @Nullable String childId){
        if (UserSession.isLoggedIn()){
            Intent intent=new Intent(fragment.getActivity(),ChildrenCoursesActivity.class);
            // The key must match the one read in initViews; Arguments is Serializable, which is
            // how getSerializableExtra recovers it there.
            intent.putExtra("PARCELABLE_ARGUMENTS",new Arguments(childId));
            fragment.startActivity(intent);
        }else{
            // When not logged in, LoginActivity gets the class to open and the same Arguments
            // payload instead of an intent.
            LoginActivity.Target target=new LoginActivity.Target();
            target.payload=new Arguments(childId);
            target.activityClass=ChildrenCoursesActivity.class;
            LoginActivity.start(fragment, target);
        }
    }

    protected StudentPresenter newPresenter() {
        return new StudentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_courses;
    }

    @Override
    protected void initViews() {
        // Keeps one page on each side of the current one alive.
        childrenCourses.setOffscreenPageLimit(1);
        indicator.setScrollBar(new ColorBar(getContext(), Color.parseColor("#ca2729"), 5));
        indicatorPager=new IndicatorViewPager(indicator,childrenCourses);
        indicatorPager.setIndicatorOnTransitionListener(new OnTransitionTextListener(){
            @Override
            public void onTransition(View view, int position, float selectPercent) {
                super.onTransition(view, position, selectPercent);
            }
        }.setColorId(getContext(), R.color.themeColor, R.color.color333333));
        // Null when the activity was started without this extra, in which case childId stays null.
        Arguments arguments= (Arguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (arguments!=null){
            childId =arguments.childId;
        }
        // Retrying from the empty page repeats the same student load that starts the screen.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
               ((StudentPresenter) presenter).loadStudents();
            }
        });
        ((StudentPresenter) presenter).loadStudents();
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        // Data arrived, so the empty page is hidden and the tab area shown before the adapter is
        // set up.
        emptyPage.setVisibility(View.GONE);
        childrenPager.setVisibility(View.VISIBLE);
        if (pagerAdapter==null){
            pagerAdapter=new ChildTabPagerAdapter(getSupportFragmentManager(),students, childId);
            indicatorPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void showLoading() {
        // During loading the empty page shows its empty state and the tabs are hidden.
        emptyPage.showEmpty();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Leaves the empty page in its error state with the pager hidden; a later showStudents
        // hides it again.
        emptyPage.showError();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Carries the optional child id both through intent extras and through the login payload.
     */
    public static class Arguments implements Serializable {
        public String childId;

        public Arguments(String childId) {
            this.childId = childId;
        }
    }
}
