package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.QueryRetractCourseDetailResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

/**
 * Order list contract. showOrders carries a type and an append flag. refreshOrders and hideLoading
 * manage loading apart from StatusView.
 */
public interface OrderListView extends StatusView {

    void showOrders(List<ParentOrdersResponse.Result.ParentOrder> orders, int type, boolean append);

    void showOrderStatus(String orderNum, int status);

    void showRetractDetails(List<QueryRetractCourseDetailResponse.Result.RetractDetail> retractDetails, String serialNum);

    void showStudents(List<StudentsResponse.Student> students);

    void refreshOrders();

    void hideLoading();

}
