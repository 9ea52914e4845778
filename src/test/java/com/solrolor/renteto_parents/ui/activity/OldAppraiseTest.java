package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitToast;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.type;
import static com.solrolor.renteto_parents.ui.activity.OldAuditionTest.signedInHome;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.awaitText;
import static com.solrolor.renteto_parents.ui.activity.OldOrderTest.orders;
import static com.solrolor.renteto_parents.ui.activity.OldOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The older version: evaluating a course from the orders, and the appraisals given and received. */
@RunWith(RobolectricTestRunner.class)
public class OldAppraiseTest {

    /** From the orders list, the evaluate screen of the course the child studies. */
    static Activity evaluate(Activity main) throws Exception {
        ListView list = orders(main, 2);
        View studying = row(list, "钢琴进阶班");
        assertEquals(View.VISIBLE, studying.findViewById(R.id.bt_evaluate).getVisibility());
        App.click(studying.findViewById(R.id.bt_evaluate));
        Activity evaluate = App.next((Activity) list.getContext());
        assertTrue(evaluate instanceof EvaluateActivity);
        return evaluate;
    }

    static void stars(Activity evaluate, int... ids) throws Exception {
        for (int id : ids) {
            App.click(evaluate.findViewById(id));
        }
    }

    static List<JsonObject> given() {
        return BackendServer.state().commentsOf("901");
    }

    @Test
    public void evaluateACourseFromTheOrders() throws Exception {
        Activity evaluate = evaluate(signedInHome());
        stars(evaluate, R.id.cb_effect_star4, R.id.cb_serve_star5, R.id.cb_attitude_star3);
        type(evaluate, R.id.et_evaluate, "教练认真，孩子进步明显。");
        App.click(evaluate.findViewById(R.id.tv_submit));
        awaitToast("评价成功");
        assertTrue(evaluate.isFinishing());
        JsonObject c = given().get(0);
        assertEquals("3001", c.get("order_id").getAsString());
        assertEquals("505", c.get("goods_id").getAsString());
        assertEquals("教练认真，孩子进步明显。", c.get("curriculum_evaluation").getAsString());
        // teaching effect, service, the teacher's attitude
        assertEquals("4", c.get("class_effect_score").getAsString());
        assertEquals("5", c.get("service_attitude_score").getAsString());
        assertEquals("3", c.get("teaching_environment_score").getAsString());
    }

    @Test
    public void untickingAHigherStarLowersTheScoreSent() throws Exception {
        Activity evaluate = evaluate(signedInHome());
        // each row ends on the stars left ticked: 3, 4 and 1
        stars(evaluate, R.id.cb_effect_star5, R.id.cb_effect_star4, R.id.cb_serve_star5, R.id.cb_serve_star5,
                R.id.cb_attitude_star3, R.id.cb_attitude_star2);
        type(evaluate, R.id.et_evaluate, "还不错。");
        App.click(evaluate.findViewById(R.id.tv_submit));
        awaitToast("评价成功");
        JsonObject c = given().get(0);
        assertEquals("3", c.get("class_effect_score").getAsString());
        assertEquals("4", c.get("service_attitude_score").getAsString());
        assertEquals("1", c.get("teaching_environment_score").getAsString());
    }

    @Test
    public void evaluatingNeedsEveryRowOfStarsAndAText() throws Exception {
        Activity evaluate = evaluate(signedInHome());
        App.click(evaluate.findViewById(R.id.tv_submit));
        assertEquals("您还有未评价的星级，请您全部评价后再提交", ShadowToast.getTextOfLatestToast());
        stars(evaluate, R.id.cb_effect_star2, R.id.cb_serve_star2);
        App.click(evaluate.findViewById(R.id.tv_submit));
        assertEquals("您还有未评价的星级，请您全部评价后再提交", ShadowToast.getTextOfLatestToast());
        stars(evaluate, R.id.cb_attitude_star2);
        App.click(evaluate.findViewById(R.id.tv_submit));
        assertEquals("您还未填写评价内容，请您填写评价内容后再提交", ShadowToast.getTextOfLatestToast());
        // a star unticked again clears the row
        stars(evaluate, R.id.cb_serve_star1);
        type(evaluate, R.id.et_evaluate, "还行");
        App.click(evaluate.findViewById(R.id.tv_submit));
        assertEquals("您还有未评价的星级，请您全部评价后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
        assertTrue(given().isEmpty());
    }

    @Test
    public void myAppraisalsGivenAndReceived() throws Exception {
        Activity main = signedInHome();
        Activity evaluate = evaluate(main);
        // 4, 5 and 5 average 4.67, which still reads good with five stars
        stars(evaluate, R.id.cb_effect_star4, R.id.cb_serve_star5, R.id.cb_attitude_star5);
        type(evaluate, R.id.et_evaluate, "场地很好。");
        App.click(evaluate.findViewById(R.id.tv_submit));
        awaitToast("评价成功");

        OldAccountTest.tab(main, 3);
        App.click(main.findViewById(R.id.rl_me_appraise));
        final Activity appraise = App.next(main);
        assertTrue(appraise instanceof MeAppraiseActivity);
        awaitText(appraise, "给出的评价(1)");
        awaitText(appraise, "收到的评价(1)");
        final ListView list = (ListView) appraise.findViewById(R.id.receive_liseview);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        View mine = list.getAdapter().getView(0, null, list);
        assertTrue(App.texts(mine), App.texts(mine).contains("评价内容： 场地很好。"));
        assertTrue(App.texts(mine).contains("上课孩子： 王小明"));
        assertEquals("好评", ((TextView) mine.findViewById(R.id.give_appraise)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.give_course_star5).getVisibility());

        App.click(appraise.findViewById(R.id.btn_receive));
        awaitText(appraise, "评价内容： 小明本学期进步很大，乐曲演奏完整流畅。");
        awaitText(appraise, "表现极好");
    }

    @Test
    public void aSecondEvaluationOfTheCourseIsRefused() throws Exception {
        Activity main = signedInHome();
        for (String text : new String[]{"很好。", "再评一次。"}) {
            Activity evaluate = evaluate(main);
            stars(evaluate, R.id.cb_effect_star5, R.id.cb_serve_star5, R.id.cb_attitude_star5);
            type(evaluate, R.id.et_evaluate, text);
            App.click(evaluate.findViewById(R.id.tv_submit));
        }
        awaitToast("评价失败");
        assertEquals(1, given().size());
        assertEquals("很好。", given().get(0).get("curriculum_evaluation").getAsString());
    }
}
