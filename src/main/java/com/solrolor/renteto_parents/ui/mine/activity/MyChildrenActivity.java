/*
 * Lists the user's children, either to manage them or to pick one and return it to the caller.
 * start sends a logged-out user to the login screen first. startForSelection passes the current
 * child, a merchant id and the selection flag as extras. initViews reads those extras, wires the
 * clicks and asks the StudentsPresenter to load students for the merchant id, and results come
 * back through the StudentListView callbacks. In selection mode a tap on the list marks a child
 * and the OK button returns it; otherwise a tap opens that child's edit screen.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.ChildAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.StudentsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.StudentListView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;

import rx.functions.Action1;

public class MyChildrenActivity extends BaseMvpActivity implements StudentListView {


    /**
     * When logged out, login is started with a Target that names this class as the destination and
     * carries the caller's class name as its payload.
     */
    public static void start(Activity activity) {
        if(UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyChildrenActivity.class));
        }else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = activity.getClass().getName();
            target.activityClass = MyChildrenActivity.class;
            LoginActivity.start(activity,target);
        }
    }

    /**
     * Started for a result with request code 33. merchantId and selectedChild may be null, and
     * initViews reads SELECTED_CHILD back as a Parcelable.
     */
    public static void startForSelection(Activity activity, @Nullable String merchantId, boolean selectChildOnly, @Nullable StudentsResponse.Student selectedChild) {
        Intent intent = new Intent(activity, MyChildrenActivity.class);
        intent.putExtra("SELECTED_CHILD", selectedChild);
        intent.putExtra("MERCHANT_ID", merchantId);
        intent.putExtra("SELECT_CHILD_ONLY", selectChildOnly);
        activity.startActivityForResult(intent, 33);
    }

    @Bind(R.id.childrenList)
    ListView childrenList;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    private ChildAdapter adapter;

    /**
     * Starts as the SELECTED_CHILD extra, becomes null when the all-children row is tapped, and is
     * the value the OK button returns.
     */
    private StudentsResponse.Student selectedChild;
    private boolean selectChildOnly;
    @Bind(R.id.selectOk)
    Button selectOk;
    /**
     * Passed unchanged to every loadStudents call, including retries and reloads after results.
     */
    private String merchantId;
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
        // When the activity comes from start these extras are absent, so the reads give null,
        // false, null and false.
        selectedChild = getIntent().getParcelableExtra("SELECTED_CHILD");
        selectChildOnly = getIntent().getBooleanExtra("SELECT_CHILD_ONLY", false);
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        // ALL_CHILDREN reveals the all-children row. Tapping it clears the selection, tells the
        // adapter, and shows the selected icon.
        boolean showAllChild = getIntent().getBooleanExtra("ALL_CHILDREN",false);
        if(showAllChild){
            childSelector.setVisibility(View.VISIBLE);
            addSubscription(RxView.clicks(childSelector).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    selectedChild = null;
                    adapter.setDefaultStudent(selectedChild);
                    allChildrenChecker.setImageResource(R.mipmap.ic_selected);
                }
            }));
        }
        // OK returns SELECTED_CHILD with result code 34; the value is null when the all-children
        // row was chosen last.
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

        // The toolbar is cast to ToolbarWrapper; its right text button opens the add-child screen,
        // throttled through RxUtils like the other handlers.
        addSubscription(RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton()).compose(RxUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AddChildActivity.start(getActivity());
            }
        }));

        addSubscription(RxAdapterView.itemClickEvents(childrenList).compose(RxUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                // In selection mode a tap only updates the local choice and the adapter's marker
                // and unchecks the all-children icon; the presenter is not called until something
                // else triggers it.
                if (selectChildOnly) {
                    selectedChild = adapter.getItem(event.position());
                    adapter.setDefaultStudent(selectedChild);
                    allChildrenChecker.setImageResource(R.mipmap.ic_unselected);
                } else {
                    EditChildActivity.start(getActivity(), adapter.getItem(event.position()));
                }
            }
        }));

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((StudentsPresenter) presenter).loadStudents(merchantId);
            }
        });

        ((StudentsPresenter) presenter).loadStudents(merchantId);
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> list) {
        emptyPage.setVisibility(View.GONE);
        childrenList.setVisibility(View.VISIBLE);
        // OK appears only in selection mode and only after data arrives; showError and showLoading
        // hide it again.
        if (selectChildOnly) {
            selectOk.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            // Built once with the mode and the starting selection. Its listener asks the presenter
            // to make a student the default unless is_default is already "1", so tapping the
            // current default sends no request.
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
        // showError and showLoading both replace the list and the OK button with the empty page;
        // they differ only in the empty-page state they request.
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
        // Either of two request/result pairs reloads students for the same merchant id; other
        // results are ignored.
        if (requestCode == 9 && resultCode == 16) {
            ((StudentsPresenter) presenter).loadStudents(merchantId);
        }else if (requestCode == 5 && resultCode == 6) {
            ((StudentsPresenter) presenter).loadStudents(merchantId);
        }
    }

    @Override
    public void showStudent(StudentsResponse.Student student) {
        // Does nothing before the first showStudents call, because there is no adapter to update
        // yet.
        if (adapter != null)
            adapter.updateStudent(student);
    }
}
