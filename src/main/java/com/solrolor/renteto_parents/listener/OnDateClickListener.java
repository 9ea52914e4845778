/*
 * Callback that receives a chosen date as a string.
 */
package com.solrolor.renteto_parents.listener;

public interface OnDateClickListener {
	public void onDateClick(String date);
	
}
