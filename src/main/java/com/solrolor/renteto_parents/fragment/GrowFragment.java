package com.solrolor.renteto_parents.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.GetParentStudentBean;
import com.solrolor.renteto_parents.bean.GetParentStudentData;
import com.solrolor.renteto_parents.engie.GetStudentEngie;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.ArrayList;

/**
 * 成长：上方是家长的孩子，下方是所选孩子的 GrowCourseFragment
 */
public class GrowFragment extends BaseFragment {

    private static final String TAG = "GrowFragment";
    private String parent_id = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "userid", "");
    private LinearLayout childBar;
    private FrameLayout container;
    private TextView emptyView;
    private ArrayList<GetParentStudentData> students;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 34) {
                GetParentStudentBean bean = new Gson().fromJson((String) msg.obj, GetParentStudentBean.class);
                students = bean.getResult() == null ? null : bean.getResult().getData();
                showChildren();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        childBar = new LinearLayout(getActivity());
        root.addView(childBar);
        emptyView = new TextView(getActivity());
        emptyView.setText("还没有添加孩子");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(pad, pad, pad, pad);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        container = new FrameLayout(getActivity());
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        new GetStudentEngie().getStudent(handler, parent_id);
        return root;
    }

    private void showChildren() {
        childBar.removeAllViews();
        if (students == null || students.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < students.size(); i++) {
            final int position = i;
            TextView name = new TextView(getActivity());
            name.setText(students.get(i).getStudents().getName());
            name.setPadding(pad, pad, pad, pad);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChild(position);
                }
            });
            childBar.addView(name);
        }
        showChild(0);
    }

    private void showChild(int position) {
        for (int i = 0; i < childBar.getChildCount(); i++) {
            ((TextView) childBar.getChildAt(i)).setTextColor(i == position
                    ? getResources().getColor(R.color.org_text_color) : Color.GRAY);
        }
        GrowCourseFragment fragment = new GrowCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("childID", students.get(position).getStudents().getId());
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
