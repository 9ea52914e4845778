/*
 * Popup list at the bottom of the screen that sends the chosen entry's code to the server as the
 * user's sex; it appears as soon as it is constructed. It uses the same me_pop_sex layout and
 * SexPopAdapter as EditStudentSexPop. Tapping a row closes the popup and reads the user id from
 * "user_config". It then asks UserInfoEngie to send the row's keyInt with the caller's handler,
 * and finally reports the row position to the optional listener.
 */
package com.solrolor.renteto_parents.pop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.SexPopAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.engie.UserInfoEngie;

import java.util.ArrayList;
import java.util.HashMap;

public class RelationShipPop   implements View.OnClickListener, AdapterView.OnItemClickListener{
	private  Context context;
	private  Handler handler;
	private  View v;
	private  PopupWindow popupWindow;
	private  OnPopItemClickListener mPopItemListener;
	private  ArrayList<HashMap<String, String>> sexList;
	private String arrSex[];
	/**
	 * Refreshed from preferences on every tap; with no stored id it keeps its previous value, null
	 * at first.
	 */
	private String id;
	
	 public RelationShipPop(View v, Context context,Handler handler,ArrayList<HashMap<String, String>> sexList) {
			this.v = v;
			this.context = context;
			this.handler  = handler;
			this.sexList = sexList;
			
			View view = LayoutInflater.from(context).inflate(R.layout.me_pop_sex, null);
			// MATCH_PARENT width with WRAP_CONTENT height makes the popup a full-width strip as
			// tall as its list.
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			showAsDropDown();
			SexPopAdapter sexPopAdapter = new SexPopAdapter(context, sexList);
			ListView lvSex = (ListView) view.findViewById(R.id.lv_sex);
			lvSex.setAdapter(sexPopAdapter);
			lvSex.setOnItemClickListener(this);
			
		}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景以使点击外部可以消失
		popupWindow.setOutsideTouchable(true);
		// Focus lets the back key dismiss the popup instead of reaching the activity.
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow.update();

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		popupWindow.dismiss();
		SharedPreferences sp = MeApplication.getMeApplication().getSharedPreferences("user_config",
				Context.MODE_PRIVATE);
		// The id is read at tap time rather than in the constructor, so an id saved after the
		// popup was built is still used.
		this.id = sp.getString("id", this.id);
		String  sex =	sexList.get(position).get("keyInt");
		// The caller's handler is passed through, so the server reply goes to the caller and not
		// to this popup.
		new UserInfoEngie().getModifyUserInfoSex(sexList.get(position).get("keyInt"), handler, this.id);
		if (mPopItemListener != null) {
			// The listener is told the position only after the request has been started.
			mPopItemListener.onPopItemClickListener(position);
		}
		
	}
	public void setPopItemListener(OnPopItemClickListener clickListener) {
		this.mPopItemListener = clickListener;
	}

	public void dismiss(){
		popupWindow.dismiss();
	}
	
	public interface OnPopItemClickListener {
		void onPopItemClickListener(int position);
	}


	@Override
	public void onClick(View v) {
		// Closes the popup whichever view was clicked.
		popupWindow.dismiss();
		
	}
}
