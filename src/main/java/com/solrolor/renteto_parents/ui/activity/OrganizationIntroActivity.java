/*
 * Shows one organization's introduction. The merchant id from the intent goes through
 * OrgDetailEngie. The reply comes back to the handler on message 32 as a JSON string in msg.obj,
 * and processOrgIntro uses it to fill the title and a read-only text field. The id is read while
 * the layout is loaded, so it must be set before prepareData sends the request, or a null id is
 * sent.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.OrgIntroBean;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;

import java.util.ArrayList;

/**
 * 机构介绍
 */
public class OrganizationIntroActivity extends BaseActivity {

    /**
     * 机构id
     */
    private String merchantId;
    private TextView tvTitle;
    private EditText etIntroduce;

    /**
     * Created on the activity's thread, so handleMessage runs there and may update views; codes
     * other than 32 are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 32://查询机构介绍成功
                    String orgIntroMessage = (String) msg.obj;
                    processOrgIntro(orgIntroMessage);
                    break;


                default:
                    break;
            }
        }

    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_organizationintro);

        //接收跳转传递过来的id
        merchantId = getIntent().getStringExtra("merchant_id");

        tvTitle = (TextView) findViewById(R.id.tv_titles);
        etIntroduce = (EditText) findViewById(R.id.et_introduce);
        // Disabled so the user cannot edit the text that processOrgIntro fills in.
        etIntroduce.setEnabled(false);

    }

    /**
     * Only the first data entry is shown and any further entries are ignored; an empty list puts a
     * notice in the title and leaves the text field as it was.
     */
    protected void processOrgIntro(String orgIntroMessage) {
        Gson gson = new Gson();
        OrgIntroBean orgIntroBean = gson.fromJson(orgIntroMessage, OrgIntroBean.class);
        // A failed reply has no result and counts as an empty one.
        ArrayList<OrgIntroBean.OrgIntroResult.OrgIntroData> data = orgIntroBean.getResult() == null
                ? new ArrayList<OrgIntroBean.OrgIntroResult.OrgIntroData>() : orgIntroBean.getResult().getData();
        if (data.size() == 0){
            tvTitle.setText("没有机构介绍");
        }else{
            tvTitle.setText(data.get(0).getName());
            etIntroduce.setText(data.get(0).getDescribe());
        }

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void prepareData() {
        setTitle(R.string.organization_intro);

        //联网获取机构数据
        OrgDetailEngie engie = new OrgDetailEngie();
        engie.getOrgIntroduce(handler, merchantId);

    }

    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void back() {
        finish();
    }
}
