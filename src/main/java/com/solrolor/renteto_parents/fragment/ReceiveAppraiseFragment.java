/*
 * Lists teacher appraisals for the parent, filtered by two drop-downs: one for the child and one
 * for the performance level, where "全部" means no filter in both. When the view is created it asks
 * for the parent's students (reply 34) and for all appraisals with no filters (reply 12). The 34
 * reply fills the child drop-down and sets both drop-down listeners. Each listener sends a new
 * appraisal request with the current child and performance filters together, and each 12 reply
 * replaces the adapter's data.
 */
package com.solrolor.renteto_parents.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.TeacherAppraiseAdaper;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.AppraiseClassBean;
import com.solrolor.renteto_parents.bean.GetParentStudentBean;
import com.solrolor.renteto_parents.bean.GetParentStudentData;
import com.solrolor.renteto_parents.engie.AppraiseEngie;
import com.solrolor.renteto_parents.engie.GetStudentEngie;
import com.solrolor.renteto_parents.ui.view.XCDropDownListView;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.ArrayList;

public class ReceiveAppraiseFragment extends BaseFragment {


    private AppraiseEngie appraiseEngie;
    private TeacherAppraiseAdaper adapter;
    private Gson gson;
    private ListView listView;
    private XCDropDownListView spinnerName;
    private XCDropDownListView spinnerAppraise;
    private ArrayList<String> nameList;
    private String parent_id;
    /**
     * Holds the entries of the latest 12 reply, or an empty list when that reply had no result.
     */
    private ArrayList<AppraiseClassBean.AppraiseResult.AppraiseData> appraiseList;
    private AppraiseClassBean appraiseClassBean;
    /**
     * childID and performance are the current filters sent with each appraisal request; null means
     * no filter.
     */
    private String childID = null;
    private GetStudentEngie getStudentEngie;
    private GetParentStudentBean getParentStudentBean;
    private String performance = null;
    private ArrayList<String> performanceList;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String appraise = (String)msg.obj;
            switch (msg.what) {
                case 12:
                    appraiseClassBean = gson.fromJson(appraise,
                            AppraiseClassBean.class);
                    // A failed reply has no result and counts as an empty one.
                    appraiseList = appraiseClassBean.getResult() == null
                            ? new ArrayList<AppraiseClassBean.AppraiseResult.AppraiseData>() : appraiseClassBean.getResult().getData();
                    adapter.setData(appraiseList);
                    break;
                case 34:
                    getParentStudentBean = gson.fromJson(appraise, GetParentStudentBean.class);
                    // A failed reply has no result.
                    if (getParentStudentBean.getResult() == null) break;
                    nameList.clear();
                    nameList.add("全部");
                    for (int i = 0; i < getParentStudentBean.getResult().getData().size();i++){
                        // nameList is rebuilt on each 34 reply, such as after the view is
                        // recreated, so each name appears once after "全部".
                        nameList.add(getParentStudentBean.getResult().getData().get(i).getStudents().getName());
                    }
                    spinnerName.setItemsData(nameList, 1);
                    spinnerAppraise.setItemsData(performanceList,1);
                    spinnerAppraise.setSpinnerItemListener(new XCDropDownListView.OnSpinnerItemClickListener() {
                        @Override
                        public void OnSpinnerItemClickListener(int position, String text) {
                            // Index 0 is "全部". The other entries send their index as text, so
                            // "表现极好" is "1", "值得表扬" is "2" and "有待加强" is "3".
                            if (position != 0) {
                                performance = String.valueOf(position);
                            }else {
                                performance = null;
                            }
                            // The child filter chosen in the other drop-down is kept, so both
                            // filters apply together.
                            appraiseEngie.getTeacherAppraise(getActivity(), parent_id, childID,performance,handler);
                        }
                    });
                    spinnerName.setSpinnerItemListener(new XCDropDownListView.OnSpinnerItemClickListener() {
                        @Override
                        public void OnSpinnerItemClickListener(int position, String text) {
                            if (position!=0) {
                                // The drop-down lists "全部" before the students, so index 1 maps to
                                // student 0 of the latest 34 reply.
                                childID = getParentStudentBean.getResult().getData().get(position-1).getStudents().getId();
                            }else {
                                childID =null;
                            }

                            // Keeps the chosen performance filter in the same way.
                            appraiseEngie.getTeacherAppraise(getActivity(), parent_id, childID,performance,handler);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs in onCreate, before onCreateView, because onCreateView attaches the adapter
        // and sends requests through the engines.
        init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive, container,false);
        spinnerName = (XCDropDownListView)view.findViewById(R.id.receive_spinner1);
        spinnerAppraise = (XCDropDownListView)view.findViewById(R.id.receive_spinner2);
        listView = (ListView)view.findViewById(R.id.receive_liseview);
        listView.setAdapter(adapter);

        // The two requests are independent: their replies write separate fields, so either may
        // arrive first.
        getStudentEngie.getStudent(handler, parent_id);
        // A null child and a null performance ask for every appraisal.
        appraiseEngie.getTeacherAppraise(getActivity(),parent_id,null,null,handler);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void init() {
        gson = new Gson();
        adapter = new TeacherAppraiseAdaper(getActivity());
        parent_id = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "userid", "");
        appraiseEngie = new AppraiseEngie();
        getStudentEngie = new GetStudentEngie();
        nameList = new ArrayList<String>();
        performanceList = new ArrayList<String>();
        // "全部" sits at index 0 of both lists, and the drop-down listeners rely on this to treat 0
        // as no filter.
        nameList.add("全部");
        performanceList.add("全部");
        performanceList.add("表现极好");
        performanceList.add("值得表扬");
        performanceList.add("有待加强");
    }

    @Override
    public String getFragmentName() {
        return null;
    }
}
