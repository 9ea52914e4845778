package com.solrolor.renteto_parents.ui.timetable.callback;

/**
 * Receives the outcome of a cart request as status code, phone and message.
 */
public interface CartResultView {
    void showCartResult(int statusCode,String phone,String message);
}
