/*
 * Operations for reading, setting and clearing a grid password view's entry, plus its visibility
 * and input type.
 */
package com.solrolor.renteto_parents.gridpasswordview;

interface PasswordView {

    void togglePasswordVisibility();

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

    void setPassword(String password);

    String getPassWord();

    void clearPassword();

    void setPasswordVisibility(boolean visible);

    void setPasswordType(PasswordType passwordType);
}
