/*
 * Lists schools to choose from, in one of two modes set by the VALUE_ONLY extra. In value-only
 * mode a tap returns the school's name and id with result 48 at once. Otherwise the tap asks
 * SchoolPresenter to change the school of the child passed in CHILD, and hideLoading returns the
 * same result. The toolbar's right button opens EditChildSchoolActivity, and a result 48 from it
 * is passed straight on to this screen's caller.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.SchoolAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.SchoolPresenter;
import com.solrolor.renteto_parents.ui.mine.view.SchoolListView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;

import rx.functions.Action1;

/**
 * 学校列表
 *
 */
public class ChildSchoolsActivity extends BaseMvpActivity implements SchoolListView {

    /**
     * Value-only picking. Passing false here with no CHILD extra makes initViews show a toast and
     * finish.
     */
    public static void start(Activity activity, boolean valueOnly) {
        Intent intent = new Intent(activity, ChildSchoolsActivity.class);
        intent.putExtra("VALUE_ONLY", valueOnly);
        activity.startActivityForResult(intent, 41);
    }

    /**
     * Sets only CHILD, so VALUE_ONLY reads as false and the screen runs in update mode.
     */
    public static void startForChild(Activity activity, StudentsResponse.Student child) {
        Intent intent = new Intent(activity, ChildSchoolsActivity.class);
        new ExtrasBuilder().putExtra("CHILD", child).applyTo(intent);
        activity.startActivityForResult(intent, 41);
    }

    @Bind(R.id.emptyPage) EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target) ListView schools;

    private SchoolAdapter adapter;
    private StudentsResponse.Student child;
    /**
     * Stored on each list tap and read by hideLoading; it stays null until the first tap.
     */
    private ChildSchoolsResponse.Result.School selectedSchool;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_child_schools;
    }

    protected SchoolPresenter newPresenter() {
        return new SchoolPresenter();
    }

    @Override protected void initViews() {
        // Only update mode needs a child; value-only mode never reads it.
        if (!getIntent().getBooleanExtra("VALUE_ONLY", false)) {
            child = getIntent().getParcelableExtra("CHILD");
            if (child == null) {
                showToastResId(R.string.toast_error_child);
                finish();
            }
        }

        addSubscription(
                RxView.clicks(((ToolbarWrapper) toolbar).getRightImageButton())
                        .subscribe(new Action1<Void>() {
                            @Override public void call(Void aVoid) {
                                // Value-only mode opens the editor without a child; update mode
                                // hands the child on.
                                if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                                    EditChildSchoolActivity.start(getActivityContext(), true);
                                } else {
                                    EditChildSchoolActivity.startWithChild(getActivityContext(), child);
                                }
                            }
                        })
        );

        addSubscription(
                RxAdapterView.itemClickEvents(schools)
                        .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                            @Override public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemEvent) {

                                // The adapter exists only after the first showSchools, which is
                                // also when the list first has rows to tap.
                                selectedSchool = adapter.getItem(itemEvent.position());

                                if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("CHILD_SCHOOL", selectedSchool.name);
                                    intent.putExtra("CHILD_SCHOOL_ID", selectedSchool.id);
                                    setResult(48, intent);
                                    finish();
                                } else {
                                    try {
                                        // A matching name or a matching id counts as unchanged:
                                        // child school id "7" and selected id "7" stop here with a
                                        // toast even if the names differ. A null name or id on the
                                        // selected school throws, and the catch lets the update go
                                        // ahead. Null fields on the child simply compare unequal.
                                        if (selectedSchool.name.equals(child.student_school_name) ||
                                                selectedSchool.id.equals(child.student_school_id)) {
                                            showToastResId(R.string.toast_nothing_changed);
                                            return;
                                        }
                                    } catch (Exception e) {
                                        // missing values: go on with the update
                                    }

                                    ((SchoolPresenter) presenter).updateSchool(child.id, selectedSchool.id, selectedSchool.name);
                                }
                            }
                        })
        );

        // Retry from the empty page shows progress and reloads the whole list.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override public void onRefresh() {
                showProgress();
                ((SchoolPresenter) presenter).loadSchools();
            }
        });

        ((SchoolPresenter) presenter).loadSchools();
    }

    /**
     * The first result creates the adapter; later results replace all items, since the list is
     * never paged.
     */
    @Override public void showSchools(List<ChildSchoolsResponse.Result.School> schools) {
        emptyPage.setVisibility(View.GONE);
        this.schools.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new SchoolAdapter(schools);
            this.schools.setAdapter(adapter);
        } else {
            adapter.replaceItems(schools);
        }
    }

    /**
     * Leaves the screen as it is; no empty state is shown from here.
     */
    @Override public void showEmptyData() {

    }

    /**
     * The list is hidden and the empty page shows its empty state.
     */
    @Override public void showError() {
        emptyPage.setVisibility(View.VISIBLE);
        schools.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    /**
     * Shows the empty page's error state in place of the list.
     */
    @Override public void showLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        schools.setVisibility(View.GONE);
        emptyPage.showError();
    }

    /**
     * Does nothing, so network failures leave the current view unchanged.
     */
    @Override public void showNetworkError() {

    }

    /**
     * Request code 41 is also the one this screen is started with. A result 48 arriving under it
     * with data is copied extra by extra into a new intent, returned to the caller, and this
     * screen closes. Other results and request codes go only to the superclass.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 41:
                if (resultCode == 48 && data != null) {
                    String schoolName = data.getStringExtra("CHILD_SCHOOL");
                    String schoolId = data.getStringExtra("CHILD_SCHOOL_ID");
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_SCHOOL", schoolName);
                    intent.putExtra("CHILD_SCHOOL_ID", schoolId);
                    setResult(48, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * With a selected school, returns its name and id as result 48 and closes, matching the
     * value-only result. Before any tap it does nothing.
     */
    @Override public void hideLoading() {
        if (selectedSchool != null) {
            Intent intent = new Intent();
            intent.putExtra("CHILD_SCHOOL", selectedSchool.name);
            intent.putExtra("CHILD_SCHOOL_ID", selectedSchool.id);
            setResult(48, intent);
            finish();
        }
    }
}
