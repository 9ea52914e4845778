/*
 * Callbacks for an order detail screen: either the full details response or an error without a
 * message.
 */
package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface OrderDetailsView extends TitledView {
    void showOrderDetails(MyOrderDetailsResponse orderDetailsResponse);

    void showError();
}
