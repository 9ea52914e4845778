/*
 * Shows the parent's account page: a masked phone number from the "user_config" preferences, plus
 * a nickname and avatar fetched from the server. onAttach keeps the activity. onViewCreated binds
 * the views, registers click listeners and reads the phone and user id from preferences. onResume
 * then asks UserInfoEngie for the user's info, passing the handler and that id. The reply arrives
 * at the handler as a JSON string, which Gson parses before the name and avatar views are filled.
 * Each of the six menu rows opens its own activity.
 */
package com.solrolor.renteto_parents.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.audition.fragment.AuditionFragmentActivity;
import com.solrolor.renteto_parents.bean.userMessageBean;
import com.solrolor.renteto_parents.bean.userMessageDataResult;
import com.solrolor.renteto_parents.engie.UserInfoEngie;
import com.solrolor.renteto_parents.ui.activity.MeAppraiseActivity;
import com.solrolor.renteto_parents.ui.activity.MoneyActivity;
import com.solrolor.renteto_parents.ui.activity.OrderActivity;
import com.solrolor.renteto_parents.ui.activity.PersonalSettingsActivity;
import com.solrolor.renteto_parents.ui.mine.activity.PersonInfoActivity;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SettingFragment";
    private Activity mActivity;
    private TextView mTitleTv;
    private ImageView mBackImg;
    private LinearLayout mMeMessage;
    private RelativeLayout mOrder;
    private RelativeLayout mMeAppraise;
    private RelativeLayout mMeListener;
    private RelativeLayout mMeSetting;
    private RelativeLayout mMeMoney;
    private TextView tv_phone;
    private TextView tv_name;
    private ImageView iv_head_icon;
    /**
     * User id read from preferences in initEvents and sent by onResume; it stays null until a
     * stored id is found.
     */
    private String id;

    public static SettingFragment newInstance() {
        SettingFragment settingFragment = new SettingFragment();
        return settingFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used to launch the menu activities and as the Picasso context; onAttach runs before the
        // view callbacks that need it.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, because initEvents sets listeners on the rows it finds and
        // writes to tv_phone.
        initViews(view);
        initEvents();
    }

    private void initViews(View view) {
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        iv_head_icon = (ImageView) view.findViewById(R.id.iv_head_icon);
        mTitleTv.setText(R.string.setting);
        mBackImg = (ImageView) view.findViewById(R.id.im_back);
        // The back arrow of the shared title bar is hidden on this page.
        mBackImg.setVisibility(View.GONE);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        mMeMessage = (LinearLayout) view.findViewById(R.id.ll_me_message);
        mOrder = (RelativeLayout) view.findViewById(R.id.rl_order);
        mMeAppraise = (RelativeLayout) view.findViewById(R.id.rl_me_appraise);
        mMeListener = (RelativeLayout) view.findViewById(R.id.rl_me_listener);
        mMeSetting = (RelativeLayout) view.findViewById(R.id.rl_me_setting);
        mMeMoney = (RelativeLayout) view.findViewById(R.id.rl_money);

    }

    private void initEvents() {
        mMeMessage.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mMeAppraise.setOnClickListener(this);
        mMeListener.setOnClickListener(this);
        mMeSetting.setOnClickListener(this);
        mMeMoney.setOnClickListener(this);
        // The same "user_config" file is read by RelationShipPop for the user id.
        SharedPreferences sp = getActivity().getSharedPreferences("user_config", Context.MODE_PRIVATE);
        // A missing phone falls back to the literal "phone", which has 5 characters and is
        // therefore shown unmasked.
        String phone = sp.getString("phone", "phone");
        // A stored phone of at least 7 characters is masked; shorter values are shown as they are.
        // The first 3 and everything from index 7 on are kept, and indexes 3 to 6 become asterisks,
        // e.g. "13812345678" becomes "138****5678".
        String phone1 = phone.length() >= 7 ? phone.substring(0, 3) : phone;
        String phone2 = phone.length() >= 7 ? phone1 + "****" + phone.substring(7, phone.length()) : phone;
        // With no stored id the field keeps its current value, null on first creation, and that
        // value is what onResume sends.
        id = sp.getString("id", id);
        tv_phone.setText("手机号码：" + phone2);
    }


    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, so
     * handleMessage touches the views on that thread.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Code 1000 carries the raw JSON reply as a String in obj; every other code is
                // ignored.
                case 1000:
                    String userAllInfo = (String) msg.obj;
                    preparAllUserInfo(userAllInfo);


                    break;
                default:
                    break;
            }
        }
    };
    protected void preparAllUserInfo(String userAllInfo) {
        Gson gson = new Gson();
        // Gson maps the JSON fields onto userMessageBean by name, and fields absent from the reply
        // stay null.
        userMessageBean userInfoMessage = gson.fromJson(userAllInfo,userMessageBean.class);
        processAllUserInfo(userInfoMessage);
    }

    private void processAllUserInfo(userMessageBean userInfoMessage) {
        // Only the first entry of the data list is read, and a failed reply, which has no result,
        // or a null list leaves the name and avatar as they were.
        ArrayList<userMessageDataResult> userInfoData = userInfoMessage.getResult() == null ? null : userInfoMessage.getResult().getData();
        if(userInfoData!=null){
            tv_name.setText(userInfoData.get(0).getNickname());
        }
        String imageAvatar = userInfoData != null ? userInfoData.get(0).getAvatar() : null;
        if(imageAvatar!=null){
            // The avatar path is appended to IMAGE_HEAD; a failed load shows head_icon, and the
            // image is scaled and center-cropped to fill 228 by 228 pixels.
            Picasso.with(mActivity).load(UrlConstant.IMAGE_HEAD+imageAvatar).
                    error(R.drawable.head_icon).
                    resize(228, 228).centerCrop().into(iv_head_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from any of the opened activities
        // refreshes the name and avatar.
        new UserInfoEngie().getAllUserInfo(handler, id);
    }
    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the six rows registered in initEvents; the listener row starts
        // its activity directly, while the others go through helpers.
        switch (v.getId()) {
            case R.id.rl_me_listener:
                startActivity(new Intent(mActivity, AuditionFragmentActivity.class));
                break;
            case R.id.ll_me_message:
                PersonInfoActivity.start(mActivity);
                break;
            case R.id.rl_order:
                CommonUtils.launchActivity(mActivity, OrderActivity.class);
                break;
            case R.id.rl_money:
                CommonUtils.launchActivity(mActivity, MoneyActivity.class);
                break;
            case R.id.rl_me_appraise:
                CommonUtils.launchActivity(mActivity, MeAppraiseActivity.class);
                break;
            case R.id.rl_me_setting:
                CommonUtils.launchActivity(mActivity, PersonalSettingsActivity.class);
                break;

            default:
                break;
        }

    }

}
