/*
 * A child picker launched from a fragment that reuses the children layout and the
 * StudentsPresenter but always loads students with no merchant id. startFromFragment sets
 * ALL_CHILDREN, which shows the all-children row and hides the toolbar's add button; choosing that
 * row leaves the selection null. initViews reads the extras, wires the handlers and starts the
 * load, and the StudentListView callbacks fill or hide the list. In selection mode, OK returns the
 * chosen child, or null for all children, with result code 34.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.ChildAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.StudentsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.StudentListView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;

import rx.functions.Action1;

public class MyChildrenGhostActivity extends BaseMvpActivity implements StudentListView {

    /**
     * Starting through the fragment means the request code 33 result is delivered to that
     * fragment's onActivityResult.
     */
    public static void startFromFragment(Fragment fragment, boolean selectChildOnly, @Nullable StudentsResponse.Student selectedChild) {
        Intent intent = new Intent(fragment.getActivity(), MyChildrenGhostActivity.class);
        intent.putExtra("SELECTED_CHILD", selectedChild);
        intent.putExtra("SELECT_CHILD_ONLY", selectChildOnly);
        intent.putExtra("ALL_CHILDREN",true);
        fragment.startActivityForResult(intent, 33);
    }

    @Bind(R.id.childrenList)
    ListView childrenList;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    private ChildAdapter adapter;

    private StudentsResponse.Student selectedChild;
    private boolean selectChildOnly;
    @Bind(R.id.selectOk)
    Button selectOk;
    @Bind(R.id.childSelector)
    View childSelector;
    @Bind(R.id.allChildrenChecker)
    ImageView allChildrenChecker;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_children;
    }

    protected StudentsPresenter buildPresenter() {
        return new StudentsPresenter();
    }

    @Override
    protected void initViews() {
        // A null value means no specific child was passed in, which the all-children icon below
        // treats as already selected.
        selectedChild = getIntent().getParcelableExtra("SELECTED_CHILD");
        selectChildOnly = getIntent().getBooleanExtra("SELECT_CHILD_ONLY", false);
        boolean showAllChild = getIntent().getBooleanExtra("ALL_CHILDREN",false);
        if(showAllChild){
            childSelector.setVisibility(View.VISIBLE);
            addSubscription(RxView.clicks(childSelector).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    selectedChild = null;
                    // The row can be tapped before the first load creates the adapter, hence the
                    // null check.
                    if (adapter != null) {
                        adapter.setDefaultStudent(selectedChild);
                    }
                    allChildrenChecker.setImageResource(R.mipmap.ic_selected);
                }
            }));
            // With no child passed in, the all-children icon starts checked, and the toolbar's add
            // button is then hidden whenever ALL_CHILDREN is set.
            if(selectedChild==null){
                allChildrenChecker.setImageResource(R.mipmap.ic_selected);
            }
            ((ToolbarWrapper) toolbar).getRightTextButton().setVisibility(View.GONE);
        }
        if (selectChildOnly) {
            addSubscription(RxView.clicks(selectOk).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_CHILD", selectedChild);
                    setResult(34, intent);
                    finish();
                }
            }));
        }

        // While ALL_CHILDREN hides the button, a tap cannot reach this handler.
        addSubscription(RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton()).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AddChildActivity.start(getActivity());
            }
        }));

        addSubscription(RxAdapterView.itemClickEvents(childrenList).compose(RxUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                // Selection mode records the tapped child and unchecks the all-children icon;
                // otherwise the tap opens that child's edit screen.
                if (selectChildOnly) {
                    selectedChild = adapter.getItem(event.position());
                    adapter.setDefaultStudent(selectedChild);
                    allChildrenChecker.setImageResource(R.mipmap.ic_unselected);
                } else {
                    EditChildActivity.start(getActivity(), adapter.getItem(event.position()));
                }
            }
        }));

        // Passes null as the merchant id, typed as String by the cast, both for retries and for
        // the first load below.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((StudentsPresenter) presenter).loadStudents((String)null);
            }
        });

        ((StudentsPresenter) presenter).loadStudents((String)null);
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> list) {
        emptyPage.setVisibility(View.GONE);
        childrenList.setVisibility(View.VISIBLE);
        // OK is shown only in selection mode and only after data arrives.
        if (selectChildOnly) {
            selectOk.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            // Built once. Its listener makes a student the default through the presenter unless
            // is_default is already "1"; later loads go through updateStudents.
            adapter = new ChildAdapter(list, selectChildOnly, selectedChild, new ChildAdapter.ChildSelectListener() {
                @Override
                public void onStudentClick(StudentsResponse.Student student) {
                    if (!"1".equals(student.is_default)) {
                        ((StudentsPresenter) presenter).setDefaultStudent(student);
                    }
                }
            });
            childrenList.setAdapter(adapter);
        } else {
            adapter.updateStudents(list);
        }
    }

    @Override
    public void showEmptyData() {
    }

    @Override
    public void showError() {
        // Error and loading both hide the list and the OK button behind the empty page.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        childrenList.setVisibility(View.GONE);
        selectOk.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        childrenList.setVisibility(View.GONE);
        selectOk.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of two request/result pairs reloads students with no merchant id; anything else
        // is ignored.
        if (requestCode == 9 && resultCode == 16) {
            ((StudentsPresenter) presenter).loadStudents((String)null);
        }else if (requestCode == 5 && resultCode == 6) {
            ((StudentsPresenter) presenter).loadStudents((String)null);
        }
    }

    @Override
    public void showStudent(StudentsResponse.Student student) {
        // Does nothing until the first showStudents call has created the adapter.
        if (adapter != null)
            adapter.updateStudent(student);
    }
}
