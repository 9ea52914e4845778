/*
 * Titled view that starts a countdown once a verification code is sent.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

public interface ReleasableView extends TitledView {
    /**
     * 验证码发送成功后开始倒计时
     */
    void startCountdown();
}
