package com.solrolor.renteto_parents.adapt;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.GetCourseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows lesson rows with class time, student, course, and a labelled school name and address.
 * setData either replaces the backing list or appends to it, then refreshes the list view; there
 * is no other way to change the rows.
 */
public class CourseListAdaper extends BaseAdapter{
	private Context context;
	private List<GetCourseListBean.GetResult.GetData> listCourse;
	/**
	 * Shared holder field, overwritten on every getView call.
	 */
	ViewHoler viewHoler;
	
	public CourseListAdaper(Context context){
		this.context = context;
		listCourse = new ArrayList<GetCourseListBean.GetResult.GetData>();
		
	
	}
	
	/**
	 * With type 0 the caller's list becomes the backing list itself, so a later append also writes
	 * into that caller's list. Any other type appends to the current list. A null list throws: at
	 * the next getCount for type 0, or at once in addAll otherwise.
	 */
	public void setData(List<GetCourseListBean.GetResult.GetData> listCourse,int type){
		
		if(type == 0){
			this.listCourse = listCourse;
			notifyDataSetChanged();
		}else{
			this.listCourse.addAll(listCourse);
			notifyDataSetChanged();
		}
		
	}
	
	@Override
	public int getCount() {
		return listCourse.size();
	}

	@Override
	public Object getItem(int position) {
		return listCourse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// Logs the position at error level each time a new row view is inflated rather than
			// recycled.
			Log.e("================", "-------" +position );
			viewHoler = new ViewHoler();		
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_classes_item, parent,false);
			viewHoler.classTime = (TextView)	convertView.findViewById(R.id.lessons_class_time);		
			viewHoler.studentName = (TextView)	convertView.findViewById(R.id.student_name);		
			viewHoler.goodsName = (TextView)	convertView.findViewById(R.id.goods_name);		
			viewHoler.schoolName = (TextView)	convertView.findViewById(R.id.merchant_name);		
			viewHoler.schoolAddress = (TextView)	convertView.findViewById(R.id.campus_address);
			
			convertView.setTag(viewHoler);
		}else {
			viewHoler = (ViewHoler) convertView.getTag();
		}
		
		viewHoler.classTime.setText(listCourse.get(position).getLessons_class_time());
		viewHoler.studentName.setText(listCourse.get(position).getStudent_name());
		viewHoler.goodsName.setText(listCourse.get(position).getGoods_name());
		// A merchant named X is shown as "学校 : X", and the address gets the "地址 : " prefix in the
		// same way.
		viewHoler.schoolName.setText("学校 : "+listCourse.get(position).getMerchant_name());
		viewHoler.schoolAddress.setText("地址 : "+listCourse.get(position).getCampus_address());
		
	
		
		return convertView;
	}
	
	static class ViewHoler{
		TextView classTime;
		TextView studentName;
		TextView goodsName;
		TextView schoolName;
		TextView schoolAddress;
		
	}

}
