package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.PHONE;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitToast;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.sendCode;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.signedIn;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.tab;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.text;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.dialog.KeyBoardDialog;
import com.solrolor.renteto_parents.gridpasswordview.GridPasswordView;
import com.solrolor.renteto_parents.testing.App;

import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The old version's wallet, setting the pay password and withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class OldWalletTest {

    static final String CARD = "6222020000000000001";

    /** Me tab → 钱包, its balance shown. */
    static Activity wallet() throws Exception {
        Activity main = signedIn();
        tab(main, 3);
        App.click(main.findViewById(R.id.rl_money));
        final Activity money = App.next(main);
        assertTrue(money instanceof MoneyActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "620.00".equals(text(money, R.id.tv_balance));
            }
        });
        return money;
    }

    static JsonObject parent() {
        return BackendServer.state().parentWithPhone(PHONE);
    }

    /** The withdraw form filled in, submitted; the pay keyboard dialog if one shows. */
    static Activity withdraw(Activity money, String name, String card, String again, String amount) throws Exception {
        App.click(money.findViewById(R.id.rl_kiting));
        Activity withdraw = App.next(money);
        assertTrue(withdraw instanceof WithdrawActivity);
        fill(withdraw, name, card, again, amount);
        return withdraw;
    }

    static void fill(Activity withdraw, String name, String card, String again, String amount) throws Exception {
        type(withdraw, R.id.et_name, name);
        type(withdraw, R.id.et_cardnumber, card);
        type(withdraw, R.id.et_cardnumberagain, again);
        type(withdraw, R.id.et_balance, amount);
        App.click(withdraw.findViewById(R.id.tv_submit));
    }

    /** Taps the six digits on the pay keyboard dialog, then waits out the screen's check. */
    static void payKeys(String digits) throws Exception {
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        View root = keyboard.getWindow().getDecorView();
        for (int i = 0; i < 5; i++) {
            App.click(key(root, digits.substring(i, i + 1)));
        }
        // the sixth digit sends both requests; the screen checks once both replies are in
        key(root, digits.substring(5)).performClick();
        App.settle();
        App.idle(1600);
    }

    private static View key(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = key(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void setThePayPasswordAfterAnSmsCheck() throws Exception {
        Activity money = wallet();
        App.click(money.findViewById(R.id.rl_set_paypassword));
        Activity check = App.next(money);
        assertTrue(check instanceof PayPasswordActivity);
        assertEquals("138****8000", text(check, R.id.tv_phonenumber));
        type(check, R.id.et_getcode, sendCode(check, PHONE));
        App.click(check.findViewById(R.id.tv_next));
        Activity set = App.next(check);
        assertTrue(set instanceof SetPayPasswordActivity);
        ((GridPasswordView) set.findViewById(R.id.gv)).setPassword("654321");
        // with the backend out of reach, the failure shows
        int port = new URL(BackendServer.baseUrl()).getPort();
        BackendServer.stop();
        App.click(set.findViewById(R.id.tv_affirm));
        awaitToast("设置失败！");
        BackendServer.start(port);
        App.click(set.findViewById(R.id.tv_affirm));
        awaitToast("设置成功，请牢记您的新密码！");
        assertEquals("654321", parent().get("pay_password").getAsString());
        assertTrue(App.next(set) instanceof MoneyActivity);
    }

    @Test
    public void payPasswordNeedsTheRightCodeAndSixDigits() throws Exception {
        Activity money = wallet();
        App.click(money.findViewById(R.id.rl_set_paypassword));
        Activity check = App.next(money);
        App.click(check.findViewById(R.id.tv_next));
        assertEquals("验证码不能为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_getcode, "12345");
        App.click(check.findViewById(R.id.tv_next));
        assertEquals("验证码长度有误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_getcode, "123456");
        App.click(check.findViewById(R.id.tv_next));
        assertEquals("未获取验证码请重新获取", ShadowToast.getTextOfLatestToast());
        String code = sendCode(check, PHONE);
        type(check, R.id.et_getcode, code.equals("000000") ? "000001" : "000000");
        App.click(check.findViewById(R.id.tv_next));
        assertEquals("验证码有误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(App.next(check));

        type(check, R.id.et_getcode, code);
        App.click(check.findViewById(R.id.tv_next));
        Activity set = App.next(check);
        ((GridPasswordView) set.findViewById(R.id.gv)).setPassword("6543");
        App.click(set.findViewById(R.id.tv_affirm));
        awaitToast("设置失败！");
        assertEquals("123456", parent().get("pay_password").getAsString());
        assertNull(App.next(set));
    }

    @Test
    public void withdrawToABankCard() throws Exception {
        Activity money = wallet();
        Activity withdraw = withdraw(money, "李芳", CARD, CARD, "100");
        payKeys("123456");
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(App.next(withdraw) instanceof WithdrawResultActivity);
        assertEquals("520.00", parent().get("balances").getAsString());
        JsonObject record = null;
        for (JsonObject r : BackendServer.state().recordsOf("901")) {
            record = "4".equals(r.get("type").getAsString()) ? r : record;
        }
        assertEquals(CARD, record.get("bank_card_number").getAsString());
        assertEquals("李芳", record.get("cardholder_name").getAsString());
    }

    @Test
    public void withdrawChecksTheFormTheBalanceAndThePayPassword() throws Exception {
        Activity money = wallet();
        Activity withdraw = withdraw(money, "李芳", CARD, "", "100");
        assertEquals("您还有未填写的内容，请您全部填写", ShadowToast.getTextOfLatestToast());
        fill(withdraw, "李芳", CARD, CARD + "1", "100");
        assertEquals("两次输入的卡号不一致，请您检查填写正确", ShadowToast.getTextOfLatestToast());
        fill(withdraw, "李芳", "622202", "622202", "100");
        assertEquals("您输入的卡号长度有误，请您检查填写正确", ShadowToast.getTextOfLatestToast());
        fill(withdraw, "李芳", CARD, CARD, "620.01");
        assertEquals("提现金额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof KeyBoardDialog);

        fill(withdraw, "李芳", CARD, CARD, "100");
        payKeys("111111");
        assertTrue(App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码错误"));
        assertNull(App.next(withdraw));
        assertEquals("620.00", parent().get("balances").getAsString());
        assertFalse(withdraw.isFinishing());
        // the right password, but the backend refuses an amount under its minimum
        fill(withdraw, "李芳", CARD, CARD, "0.5");
        payKeys("123456");
        assertEquals("申请提现失败", ShadowToast.getTextOfLatestToast());
        assertNull(App.next(withdraw));
        assertEquals("620.00", parent().get("balances").getAsString());
        // with the backend out of reach, the wait ends in the same failure
        BackendServer.stop();
        ShadowToast.reset();
        fill(withdraw, "李芳", CARD, CARD, "100");
        payKeys("123456");
        awaitToast("申请提现失败");
    }
}
