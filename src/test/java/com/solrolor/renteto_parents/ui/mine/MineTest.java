package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.MineSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's account summary, for a guest and for the signed-in parent. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineTabShowsTheVisitorAreaThenTheParentsNameAndBalance() throws Exception {
        final Activity main = App.home();
        mineTab(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.visitorArea).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.userArea).getVisibility());

        App.signIn(main, PHONE, "a123456");
        App.resume(main);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.balance).length() > 0;
            }
        });
        assertEquals(View.GONE, main.findViewById(R.id.visitorArea).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.userArea).getVisibility());
        assertEquals("明明妈妈", text(main, R.id.userName));
        assertEquals("￥" + field("balances"), text(main, R.id.balance));
    }

}
