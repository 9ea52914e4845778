package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.WalletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.AddBankCardStep1Activity;
import com.solrolor.renteto_parents.ui.mine.activity.BankCardDetailActivity;
import com.solrolor.renteto_parents.ui.mine.activity.SupportedBankCardsActivity;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bank cards: the list, adding one (its type from the number), supported banks, the default, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private static final String ICBC = "6222020000000000000";
    private static final String CCB = "6217000000000006";

    /** Wallet → 银行卡: the list once it has loaded (the empty page when there are no cards). */
    private static Activity cards() throws Exception {
        Activity wallet = wallet();
        App.click(wallet.findViewById(R.id.bankCards));
        final Activity cards = App.next(wallet);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cards.findViewById(R.id.emptyPage).isShown()
                        || ((ListView) cards.findViewById(R.id.bankCards)).getAdapter() != null;
            }
        });
        return cards;
    }

    private static Callable<Boolean> shown(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isShown();
            }
        };
    }

    private static Activity add(Activity cards) throws Exception {
        App.click(((ToolbarWrapper) cards.findViewById(R.id.toolbar)).getRightImageButton());
        Activity step1 = App.next(cards);
        assertTrue(step1 instanceof AddBankCardStep1Activity);
        return step1;
    }

    /** The screen closed with its result, which the list takes; the list then shows `count` cards. */
    private static ListView back(Activity cards, Activity child, final int count) throws Exception {
        App.await(finished(child));
        App.result(cards, child);
        final ListView list = (ListView) cards.findViewById(R.id.bankCards);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isShown() && list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    private static List<JsonObject> standInCards() {
        return state().bankCardsOf(PARENT);
    }

    @Test
    public void addTwoCardsMakeTheSecondDefaultAndUnbindTheFirst() throws Exception {
        Activity cards = cards();
        assertTrue(cards.findViewById(R.id.emptyPage).isShown());
        Activity step1 = add(cards);
        ShadowDialog.reset();
        App.click(step1.findViewById(R.id.supportedBankCards));
        final Activity banks = App.next(step1);
        assertTrue(banks instanceof SupportedBankCardsActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView l = (ListView) banks.findViewById(R.id.supportedBankCards);
                return l.getAdapter() != null && l.getAdapter().getCount() == 4;
            }
        });
        // the load showed the progress dialog, not the error page
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);
        banks.finish();

        addCard(step1, "李芳", ICBC, "123456");
        assertEquals("中国工商银行 储蓄卡", text(step1, R.id.bankCardType));
        back(cards, step1, 1);
        step1 = add(cards);
        assertEquals("李芳", text(step1, R.id.bankCardOwner));
        assertFalse(step1.findViewById(R.id.bankCardOwner).isEnabled());
        addCard(step1, "李芳", CCB, "123456");
        assertEquals("中国建设银行 储蓄卡", text(step1, R.id.bankCardType));
        ListView list = back(cards, step1, 2);
        // each card keeps its height though inflated without a parent
        assertEquals((int) (120 * cards.getResources().getDisplayMetrics().density), list.getChildAt(0).getHeight());
        assertEquals(ICBC, standInCards().get(0).get("card_number").getAsString());
        assertEquals("1", standInCards().get(0).get("is_default").getAsString());
        assertEquals("0", standInCards().get(1).get("is_default").getAsString());

        clickRow(list, 2, 1);
        Activity detail = App.next(cards);
        assertTrue(detail instanceof BankCardDetailActivity);
        assertEquals(CCB, text(detail, R.id.number));
        App.click(detail.findViewById(R.id.toDefault));
        back(cards, detail, 2);
        assertEquals("已设为默认银行卡", toast());
        assertEquals("0", standInCards().get(0).get("is_default").getAsString());
        assertEquals("1", standInCards().get(1).get("is_default").getAsString());

        clickRow(list, 2, 0);
        detail = App.next(cards);
        assertEquals("中国工商银行", text(detail, R.id.bankName));
        App.click(detail.findViewById(R.id.unbind));
        confirmDialog();
        App.typePassword("123456");
        back(cards, detail, 1);
        assertEquals("解绑成功", toast());
        assertEquals(1, standInCards().size());
        assertEquals(CCB, standInCards().get(0).get("card_number").getAsString());
    }

    @Test
    public void unknownOrMalformedNumbersWrongPasswordsAndBoundCardsAreRefused() throws Exception {
        Activity cards = cards();
        Activity step1 = add(cards);
        App.click(step1.findViewById(R.id.nextStep));
        assertEquals("请输入持卡人姓名", toast());
        addCard(step1, "李芳", "9999000000000004", null);
        assertEquals("暂不支持此银行卡", text(step1, R.id.bankCardType));
        assertFalse(step1.findViewById(R.id.nextStep).isEnabled());
        addCard(step1, "李芳", "9999000000000001", null);
        assertEquals("银行卡格式不正确", text(step1, R.id.bankCardType));

        addCard(step1, "李芳", ICBC, "654321");
        assertEquals("支付密码错误", dialogMessage());
        confirmDialog();
        assertTrue(standInCards().isEmpty());
        assertFalse(step1.isFinishing());
        App.click(step1.findViewById(R.id.nextStep));
        App.typePassword("123456");
        ListView list = back(cards, step1, 1);

        step1 = add(cards);
        addCard(step1, "李芳", ICBC, "123456");
        assertEquals("该银行卡已绑定", dialogMessage());
        assertEquals(1, standInCards().size());

        clickRow(list, 1, 0);
        Activity detail = App.next(cards);
        App.click(detail.findViewById(R.id.unbind));
        confirmDialog();
        App.typePassword("111111");
        assertEquals("支付密码错误", toast());
        assertFalse(detail.isFinishing());
        assertEquals(1, standInCards().size());
        App.click(detail.findViewById(R.id.unbind));
        confirmDialog();
        App.typePassword("123456");
        App.await(finished(detail));
        App.result(cards, detail);
        App.await(shown(cards.findViewById(R.id.emptyPage)));
        assertTrue(standInCards().isEmpty());
    }
}
