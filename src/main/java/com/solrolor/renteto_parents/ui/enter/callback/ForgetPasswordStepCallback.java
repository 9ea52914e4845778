/*
 * Lets the step-one fragment advance to step two, or finish returning the phone.
 */
package com.solrolor.renteto_parents.ui.enter.callback;

public interface ForgetPasswordStepCallback {
    void showStep2(String phone);
    void finishWithPhone(String phone);
}
