/*
 * Lists the teachers of one organization. prepareOrgTeacher asks OrgDetailEngie for them by the
 * merchant id from the intent, and the reply reaches the handler on message 19 as a JSON string.
 * processOrgTeacherMessage parses it with Gson, then either shows a toast when there are no
 * teachers or binds the list to the ListView through TeacherMessageAdapter. The id and the list
 * view are both set in findView_AddListener, so that step must run before prepareData sends the
 * request.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.TeacherMessageAdapter;
import com.solrolor.renteto_parents.bean.OrgTeacherBean;
import com.solrolor.renteto_parents.bean.OrgTeacherData;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;
import com.solrolor.renteto_parents.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 机构老师
 */
public class OrganizationTeacherActivity extends BaseActivity {
    private ListView lvOrgTeacher;

    /**
     * 机构id
     */
    private String merchantId;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 19://查询机构老师成功
                    String orgTeacherMessage = (String) msg.obj;
                    processOrgTeacherMessage(orgTeacherMessage);
                    break;


                default:
                    break;
            }
        }

    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_organizationteacher);

    }

    @Override
    protected void findView_AddListener() {
        lvOrgTeacher = (ListView) findViewById(R.id.lv_org_teacher);
        //设置listview的背景为透明色
        lvOrgTeacher.setBackgroundColor(Color.TRANSPARENT);
        merchantId = getIntent().getStringExtra("merchant_id");
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.organization_teacher);

        //获取机构老师
        prepareOrgTeacher();

    }

    /**
     * 获取机构老师
     */
    private void prepareOrgTeacher() {
        OrgDetailEngie engie = new OrgDetailEngie();
        // Only the merchant id is given; every other text argument is an empty string and the two
        // trailing numbers are 0.
        engie.getOrgTeacherDetail(handler, merchantId, "", "", "", "", "", "", "", "", "", "", "",0,0);
    }

    protected void processOrgTeacherMessage(String orgTeacherMessage) {
        Gson gson = new Gson();
        OrgTeacherBean orgTeacherBean = gson.fromJson(orgTeacherMessage, OrgTeacherBean.class);
        // A failed reply has no result and counts as an empty one.
        ArrayList<OrgTeacherData> teacherDataList = orgTeacherBean.getResult() == null ? null : orgTeacherBean.getResult().getData();

        // A null list (no result) and an empty one both lead to the toast, and no adapter is set,
        // so the list stays blank.
        if(teacherDataList == null || teacherDataList.size() == 0){
            ToastUtil.showToast(this, "当前机构没有任何老师");
        }else {

            //设置listview的adapter
            TeacherMessageAdapter teacherMessage = new TeacherMessageAdapter(this, teacherDataList);
            lvOrgTeacher.setAdapter(teacherMessage);
        }
    }



    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void back() {
        finish();
    }
}
