package com.solrolor.renteto_parents.ui.timetable.callback;

import com.solrolor.renteto_parents.ui.timetable.entity.SettleGroup;

import java.util.List;

/**
 * Callbacks from the cart adapter: submit, check all, merchant click, delete, course detail, go
 * select, count, discount click, merchant check and deleting expired goods.
 */
public interface CourseTimetableView {

    void onDiscountClick(String courseId);

    void onCourseDetail(String courseId);

    void onGoSelect(String type);

    void onSubmit(List<SettleGroup> groupIds, List<String> merchantNames);

    void checkMerchant(boolean isChecked);

    void onCheckAll(boolean checkedAll);

    void onInvalidDelete(List<String> ids);

    void onCalChildCount(int count, String totalMoney, double totalMoneyDou);

    void onMerchantClick(String merchantId);

    void onDeleteInvalidGoods();

}
