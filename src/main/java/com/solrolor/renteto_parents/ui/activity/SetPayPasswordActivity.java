/*
 * Collects a pay password from a grid input and sends it with the stored user id through
 * EditParentPayPwdEngie. The engine is handed handler, which treats message 20 as the reply:
 * processeditParentPayPwd parses its JSON into status, and judge then reports success, opening
 * MoneyActivity, or failure. The id is read in prepareData, so that has to run before the confirm
 * button is tapped.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.engie.EditParentPayPwdEngie;
import com.solrolor.renteto_parents.gridpasswordview.GridPasswordView;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.ToastUtil;

public class SetPayPasswordActivity extends BaseActivity {

    private GridPasswordView gridPasswordView;
    private TextView tv_affirm;
    private EditParentPayPwdEngie editParentPayPwdEngie;
    private String id;
    private String status;

    /**
     * Created on the activity's thread, so handleMessage runs there and can show toasts and start
     * activities.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    String editParentPayPwdResult = (String) msg.obj;
                    processeditParentPayPwd(editParentPayPwdResult);
                    // Must follow the parse, since judge reads the status field it sets.
                    judge();
                    break;

            }
        }

    };

    protected void processeditParentPayPwd(String editParentPayPwdResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(editParentPayPwdResult, BaseResult.class);
        status = baseResult.getStatus();
    }

    private void judge() {
        // A status other than "true" or "false", null included, shows nothing.
        if ("true".equals(status)) {
            ToastUtil.showToast(getApplicationContext(), "设置成功，请牢记您的新密码！");
            CommonUtils.launchActivity(this, MoneyActivity.class);
        } else if ("false".equals(status)) {
            ToastUtil.showToast(getApplicationContext(), "设置失败！");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setpaypassword);
    }

    @Override
    protected void findView_AddListener() {
        gridPasswordView = (GridPasswordView) findViewById(R.id.gv);
        tv_affirm = (TextView) findViewById(R.id.tv_affirm);
        tv_affirm.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.set_setpaypassword);
        SharedPreferences sharedPreferences = getSharedPreferences("user_config",
                MODE_PRIVATE);
        // Falls back to the current id, which is null unless it was set earlier.
        id = sharedPreferences.getString("id", id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_affirm:
                String payPassword = gridPasswordView.getPassWord();
                // A new engine per tap; the password is sent as read, with no length check here.
                editParentPayPwdEngie = new EditParentPayPwdEngie();
                editParentPayPwdEngie.editParentPayPwd(handler, id, payPassword);

                break;

        }
    }


}
