package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.WalletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.WithDrawApplyResultActivity;
import com.solrolor.renteto_parents.ui.mine.activity.WithDrawCashDetailActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Withdrawing to a bank card with the pay password, and the withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawTest {

    @Test
    public void withdrawToTheNewCardThenSeeItInTheRecords() throws Exception {
        Activity wallet = wallet();
        Activity withdraw = withdrawScreen(wallet);
        assertEquals("可提现余额 ¥2600.00", text(withdraw, R.id.withdrawMustAmount));
        ((EditText) withdraw.findViewById(R.id.withdrawAmount)).setText("600");
        App.click(withdraw.findViewById(R.id.withDraw));
        App.typePassword("123456");
        App.await(finished(withdraw));
        assertTrue(App.next(withdraw) instanceof WithDrawApplyResultActivity);
        assertEquals("2000.00", parent("balances"));
        JsonObject record = state().recordsOf(PARENT).get(0);
        assertEquals("4", record.get("type").getAsString());
        assertEquals("600.00", record.get("amount").getAsString());

        reload(wallet, "2000.00");
        App.click(wallet.findViewById(R.id.withdraw));
        Activity again = nextOnce(wallet);
        clickToolbarText(again);
        final Activity records = App.next(again);
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        assertTrue(App.texts(list).contains("\"提现中\" \"600.00\""));
        App.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_withdraw_layout));
        final Activity detail = nextOnce(records);
        assertTrue(detail instanceof WithDrawCashDetailActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tvWithDrawMoney).length() > 0;
            }
        });
        assertEquals("¥600.00", text(detail, R.id.tvWithDrawMoney));
        assertEquals("中国工商银行", text(detail, R.id.tvBankName));
    }

    @Test
    public void emptyZeroTooLargeAmountsAndAWrongPasswordAreRefused() throws Exception {
        Activity withdraw = withdrawScreen(wallet());
        EditText amount = (EditText) withdraw.findViewById(R.id.withdrawAmount);
        App.click(withdraw.findViewById(R.id.withDraw));
        assertEquals("请输入提现金额", toast());
        amount.setText("0.001");
        App.click(withdraw.findViewById(R.id.withDraw));
        assertEquals("提现金额不正确", toast());
        amount.setText("3000");
        App.click(withdraw.findViewById(R.id.withDraw));
        assertEquals("可提现余额不足", toast());

        amount.setText("600");
        App.click(withdraw.findViewById(R.id.withDraw));
        App.typePassword("111111");
        assertEquals("支付密码错误", dialogMessage());
        confirmDialog();
        amount.setText("0.50");
        App.click(withdraw.findViewById(R.id.withDraw));
        App.typePassword("123456");
        assertEquals("提现金额不能少于1.00元", dialogMessage());
        assertFalse(withdraw.isFinishing());
        assertEquals("2600.00", parent("balances"));
        assertEquals(3, state().recordsOf(PARENT).size());
    }
}
