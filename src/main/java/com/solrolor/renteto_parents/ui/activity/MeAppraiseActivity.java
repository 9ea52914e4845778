/*
 * Shows the parent's given and received appraisals as two fragments swapped in one container by
 * two buttons, with the chosen button highlighted. On start it sends two requests for the current
 * user id. As the replies reach the Handler, it writes each list's size into a button label. Both
 * fragments are created once and reused on every switch.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.AppraiseClassBean;
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.engie.AppraiseEngie;
import com.solrolor.renteto_parents.fragment.GiveAppraiseFragment;
import com.solrolor.renteto_parents.fragment.ReceiveAppraiseFragment;
import com.solrolor.renteto_parents.utils.MyConfig;

/**
 * 
 * @ClassName：MeAppraiseActivity
 * @description:我的评价
 */
public class MeAppraiseActivity extends BaseActivity {

	private Button buttonGive;
	private Button buttonReceive;

	private GiveAppraiseFragment giveFragment;
	private ReceiveAppraiseFragment receiveFragment;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private Gson gson;
	private AppraiseEngie appraiseEngie;
	private AppraiseClassBean appraiseClassBean;
	private CommentClassBean commentClassBean;
	private String parent_id;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_appraise);
		// Both fragments are created here, so later replace calls reuse the same instances instead
		// of building new ones.
		manager = getSupportFragmentManager();
		receiveFragment = new ReceiveAppraiseFragment();
		giveFragment = new GiveAppraiseFragment();

	}

	@Override
	protected void findView_AddListener() {
		gson = new Gson();
		appraiseEngie = new AppraiseEngie();
		buttonGive = (Button) findViewById(R.id.btn_give);
		buttonReceive = (Button) findViewById(R.id.btn_receive);
		buttonGive.setOnClickListener(this);
		buttonReceive.setOnClickListener(this);
		// User id is read from the "config" store, and an empty string is passed on when no id was
		// saved.
		parent_id = MyConfig.getConfig(MeApplication.getMeApplication(),
				"config", "userid", "");
		// The give tab is shown first, and its button is highlighted to match.
		transaction = manager.beginTransaction();
		transaction.add(R.id.appraise_fragent, giveFragment);
		buttonGive.setBackgroundResource(R.color.app_bg);
		transaction.commit();

	}

	@Override
	protected void prepareData() {
		setTitle(R.string.myappraise);
		// 接口为了获取教师评论和机构评论中的评论数
		appraiseEngie.getTeacherAppraise(this, parent_id, null, null, handler);
		// Both requests share the same handler, so their replies are told apart only by msg.what.
		appraiseEngie.getOrgAppraise(this, handler, parent_id, null, null,
				null, null, null, null, null, null, null, null, null);
	}

	@Override
	protected void onMyClick(View v) {
		// A FragmentTransaction can be committed only once, so each click begins a new one.
		transaction = manager.beginTransaction();
		switch (v.getId()) {
		case R.id.btn_give:
			transaction.replace(R.id.appraise_fragent, giveFragment);
			buttonGive.setBackgroundResource(R.color.app_bg);
			buttonReceive.setBackgroundResource(R.color.background_color);
			break;
		case R.id.btn_receive:
			transaction.replace(R.id.appraise_fragent, receiveFragment);
			buttonGive.setBackgroundResource(R.color.background_color);
			buttonReceive.setBackgroundResource(R.color.app_bg);
			break;

		}
		transaction.commit();

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String appraise;
			// Every message is expected to carry a JSON string in obj. msg.what decides which bean
			// it is parsed into.
			appraise = (String) msg.obj;
			switch (msg.what) {
			case 12:
				appraiseClassBean = gson.fromJson(appraise,
						AppraiseClassBean.class);
				// A failed reply has no result, and the button keeps its label without a count.
				if (appraiseClassBean.getResult() == null) break;
				// The count is the size of the result's data list. For example, three items give
				// the receive label ending in (3).
				buttonReceive.setText("收到的评价("
						+ appraiseClassBean.getResult().getData().size() + ")");
				break;
			case 18:
				commentClassBean = gson.fromJson(appraise,
						CommentClassBean.class);
				// A failed reply has no result, and the button keeps its label without a count.
				if (commentClassBean.getResult() == null) break;
				buttonGive.setText("给出的评价("
						+ commentClassBean.getResult().getData().size() + ")");
				break;

			}
		};
	};

	@Override
	protected void back() {
		// Overrides the base back handling to simply close this screen.
		finish();
	}
}
