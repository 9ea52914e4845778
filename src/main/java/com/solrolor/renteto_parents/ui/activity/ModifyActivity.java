/*
 * Edits one text value chosen by the caller's "type" extra: one of four profile fields (001 to
 * 004) or a child's name (005 adds, 008 edits). For profile fields, submit checks the text against
 * the original "value" extra and sends it with the user id through UserInfoEngie under codes 11 to
 * 14. The reply comes back to the Handler, which returns the server's stored value with a result
 * code equal to the message's what. Child names never reach the server; they are returned to the
 * caller at once with result 500.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.userInfoResult;
import com.solrolor.renteto_parents.engie.UserInfoEngie;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.Utils;

public class ModifyActivity extends BaseActivity {
    /**
     * The single input. It is prefilled with the "value" extra for codes 001 to 004 and left empty
     * for the child codes.
     */
    private EditText etModifyMessage;

    private TextView tv_register;
    private UserInfoEngie userInfoEngie;
    private Gson gson;
    /**
     * The user id read from preferences and sent with every profile update.
     */
    private String id;
    /**
     * Selects the title, the checks and whether submit goes to the server. An unknown or missing
     * code makes submit do nothing.
     */
    private String type;
    /**
     * The text before editing. Submits that leave it unchanged are refused.
     */
    private String value;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    protected void findView_AddListener() {
        etModifyMessage = (EditText) findViewById(R.id.et_modify_message);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setVisibility(View.VISIBLE);
        tv_register.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        SharedPreferences sharedPreferences = getSharedPreferences(
                "user_config", Context.MODE_PRIVATE);
        // The default is the field itself, which is still null here.
        id = sharedPreferences.getString("id", id);
        tv_register.setText(R.string.submit);
        // These defaults are replaced whenever an intent exists, and getStringExtra gives null for
        // an extra the caller left out.
        type = "";
        value = "";
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            value = getIntent().getStringExtra("value");
            if ("001".equals(type)) {
                setTitle(R.string.me_name_modify_type);
                etModifyMessage.setText(value);
            } else if ("002".equals(type)) {
                setTitle(R.string.me_name_real_name_type);
                etModifyMessage.setText(value);
            } else if ("003".equals(type)) {
                setTitle(R.string.me_place_type);
                etModifyMessage.setText(value);
            } else if ("004".equals(type)) {
                setTitle(R.string.me_industry_type);
                etModifyMessage.setText(value);
            } else if ("005".equals(type)) {
                setTitle("添加孩子");
            } else if ("008".equals(type)) {
                setTitle("编辑孩子");
            }
        }
        userInfoEngie = new UserInfoEngie();
        gson = new Gson();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                // Only 001 rejects blank input, after trimming. Codes 002 to 004 refuse only
                // unchanged text, so an empty value can still be sent. All four need a non-null
                // value extra, or equals throws.
                if ("001".equals(type)) {
                    if (Utils.isEmity(etModifyMessage.getText().toString().trim())) {
                        ToastUtil.showToast(this, "用户名不能为空");
                        return;
                    }
                    if (value.equals(etModifyMessage.getText().toString())) {
                        ToastUtil.showToast(this, "未修改用户名");
                        return;
                    }
                    // The screen stays open here. It closes only when the handler receives a reply
                    // that has a result.
                    updateUserInfo(11, etModifyMessage
                            .getText().toString());

                } else if ("002".equals(type)) {
                    if (value.equals(etModifyMessage.getText().toString())) {
                        ToastUtil.showToast(this, "未修改真实姓名");
                        return;
                    }
                    updateUserInfo(12, etModifyMessage
                            .getText().toString());
                } else if ("003".equals(type)) {
                    if (value.equals(etModifyMessage.getText().toString())) {
                        ToastUtil.showToast(this, "未修改居住地");
                        return;
                    }
                    updateUserInfo(13, etModifyMessage
                            .getText().toString());
                } else if ("004".equals(type)) {
                    if (value.equals(etModifyMessage.getText().toString())) {
                        ToastUtil.showToast(this, "未修改所属行业");
                        return;
                    }
                    updateUserInfo(14, etModifyMessage
                            .getText().toString());
                } else if ("005".equals(type)) {
                    // TextUtils.isEmpty does not trim, so a name of only spaces passes and is
                    // returned with result 500.
                    if (TextUtils.isEmpty(etModifyMessage.getText().toString())) {
                        ToastUtil.showToast(this, "未设置孩子姓名");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("value", etModifyMessage.getText().toString());
                    setResult(500,intent);
                    finish();
                } else if ("008".equals(type)) {
                    if (TextUtils.isEmpty(etModifyMessage.getText().toString())) {
                        ToastUtil.showToast(this, "未设置孩子姓名");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("value", etModifyMessage.getText().toString());
                    setResult(500, intent);
                    finish();
                }
                break;

            default:
                break;
        }

    }

    /**
     * 上传用户信息到服务器
     * @param meModifyType
     * @param userInfo
     */
    private void updateUserInfo(int meModifyType, String userInfo) {
        // Passes the code through unchanged to the engine, which gets the handler as its callback.
        // Any value other than 11 to 14 sends nothing.
        switch (meModifyType) {
            case 11:
                userInfoEngie.getModifyUserInfo(11,
                        userInfo, handler, id);
                break;
            case 12:
                userInfoEngie.getModifyUserInfo(12,
                        userInfo, handler, id);
                break;
            case 13:
                userInfoEngie.getModifyUserInfo(13,
                        userInfo, handler, id);
                break;
            case 14:
                userInfoEngie.getModifyUserInfo(14,
                        userInfo, handler, id);
                break;

        }
    }

    /**
     * Each case reads the reply field that matches its code and returns it. For example, a
     * nickname edit sent with 11 finishes with result 11 and a "value" extra holding the nickname
     * the server returned, not the typed text.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            String userNickNameResult = (String) msg.obj;
            // Uses the gson field created in prepareData, so prepareData must have run before any
            // reply arrives.
            userInfoResult userInfoResult = gson.fromJson(userNickNameResult, com.solrolor.renteto_parents.bean.userInfoResult.class);
            // A failed reply has no result and leaves the screen open as it was.
            if (userInfoResult.getResult() == null) return;
            // A what outside 11 to 14 leaves the screen open and sets no result.
            switch (msg.what) {
                case 11:
                    String userNickName = userInfoResult.getResult().getNickname();
                    intent.putExtra("value",userNickName);
                    setResult(11,intent);
                    finish();
                    break;
                case 12:
                    String name = userInfoResult.getResult().getName();
                    intent.putExtra("value",name);
                    setResult(12,intent);
                    finish();
                    break;
                case 13:
                    String address = userInfoResult.getResult().getAddress();
                    intent.putExtra("value",address);
                    setResult(13,intent);
                    finish();
                    break;
                case 14:
                    String industry = userInfoResult.getResult().getIndustry();
                    intent.putExtra("value",industry);
                    setResult(14,intent);
                    finish();
                    break;
            }
        }
    };
}
