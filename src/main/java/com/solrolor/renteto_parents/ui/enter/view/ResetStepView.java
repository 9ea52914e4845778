/*
 * Phone-entry view that can also switch to the reset step.
 */
package com.solrolor.renteto_parents.ui.enter.view;

public interface ResetStepView extends PhoneInputView {

    void showResetStep();
}
