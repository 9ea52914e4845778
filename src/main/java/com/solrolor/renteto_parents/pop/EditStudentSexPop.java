/*
 * Popup list at the bottom of the screen for choosing a student's sex; it appears as soon as it is
 * constructed. The constructor inflates me_pop_sex, shows the window against the anchor view, then
 * fills its ListView from the map list through SexPopAdapter. Tapping a row closes the popup and
 * writes the matching label from the string array into the given TextView. It then reports the row
 * position to the optional listener.
 */
package com.solrolor.renteto_parents.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.SexPopAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class EditStudentSexPop  implements AdapterView.OnItemClickListener, View.OnClickListener{
	private  Context context;
	private  Handler handler;
	private  View v;
	private  TextView textView;
	private String  arrInfo[];
	private  PopupWindow popupWindow;
	private  OnPopItemClickListener mPopItemListener;
	private  ArrayList<HashMap<String, String>> sexList;
	private String studentID;
	private String parentID;
	private String platform_id;
	public EditStudentSexPop(View v, Context context,Handler handler,ArrayList<HashMap<String, String>> sexList,TextView textView,String arrInfo[],String studentID,String parentID,String platform_id) {
		this.v = v;
		this.context = context;
		this.handler  = handler;
		this.sexList = sexList;
		this.textView=textView;
		this.arrInfo = arrInfo;
		this.studentID=studentID;
		this.parentID=parentID;
		this.platform_id=platform_id;
		View view = LayoutInflater.from(context).inflate(R.layout.me_pop_sex, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The window is shown before its list is filled; the adapter set below populates it while
		// it is already on screen.
		showAsDropDown();
		SexPopAdapter sexPopAdapter = new SexPopAdapter(context, sexList);
		ListView lvSex = (ListView) view.findViewById(R.id.lv_sex);
		lvSex.setAdapter(sexPopAdapter);
		lvSex.setOnItemClickListener(this);
		
	}
	
	
	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景以使点击外部可以消失
		popupWindow.setOutsideTouchable(true);
		// A focusable popup takes key events, so the back key closes it instead of reaching the
		// activity.
		popupWindow.setFocusable(true);
		// BOTTOM with zero offsets puts the popup on the bottom edge of the window holding v, and
		// MATCH_PARENT makes it span the full width.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow.update();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		popupWindow.dismiss();
		// "keyInt" holds a 1-based code as a string, so "2" selects arrInfo[1]; the code must
		// parse as an integer between 1 and arrInfo.length.
		String countSex = sexList.get(position).get("keyInt");
		if(textView!=null){
			int index = Integer.parseInt(countSex) - 1;
			textView.setText(arrInfo[index]);
		}
		String imgUrl = sexList.get(position).get("keyArr");
		if (mPopItemListener != null) {
			// The listener receives the list position, not the keyInt code.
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
