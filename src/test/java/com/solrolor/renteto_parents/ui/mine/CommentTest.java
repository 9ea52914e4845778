package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.CommentOnLessonsActivity;
import com.solrolor.renteto_parents.ui.mine.activity.CommentSuccessActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyEvaluationsActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** A review written from a finished class, then edited from my evaluations. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    static List<JsonObject> comments() {
        return BackendServer.state().commentsOf("901");
    }

    static void awaitComment(final String field, final String value) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments().size() == 1 && value.equals(comments().get(0).get(field).getAsString());
            }
        });
    }

    @Test
    public void writeAReviewThenEditIt() throws Exception {
        Activity main = App.signedIn();
        Activity finished = ChildCoursesTest.courses(main, R.id.tv_complete_class);
        final ListView rows = ChildCoursesTest.list(finished, null);
        App.click(rows.getChildAt(0).findViewById(R.id.comment));
        final Activity review = App.next(finished);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MineSupport.text(review, R.id.lessonName).equals("钢琴进阶班");
            }
        });
        App.click(review.findViewById(R.id.effectScore).findViewById(R.id.star4));
        ((EditText) review.findViewById(R.id.commentContentBox)).setText("老师讲得很清楚");
        App.click(review.findViewById(R.id.anonymousComment));
        App.click(review.findViewById(R.id.commentOnLessons));
        awaitComment("curriculum_evaluation", "老师讲得很清楚");
        JsonObject c = comments().get(0);
        assertEquals("4", c.get("class_effect_score").getAsString());
        assertEquals("5", c.get("teaching_environment_score").getAsString());
        assertEquals("1", c.get("is_anonymous").getAsString());
        assertEquals("3101", c.get("sub_order_id").getAsString());
        // the stand-in holds the review before the app reads its answer
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return review.isFinishing();
            }
        });

        // the success screen leads to my evaluations; the finished class no longer offers a review
        Activity success = App.next(review);
        assertTrue(success instanceof CommentSuccessActivity);
        MineSupport.tap(success.findViewById(R.id.browseMyEvaluations));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows.getChildAt(0).findViewById(R.id.comment).isShown();
            }
        });
        final Activity evaluations = App.next(success);
        assertTrue(evaluations instanceof MyEvaluationsActivity);
        View given = EvaluationTest.firstRow(evaluations, 0);
        String text = App.texts(given);
        assertTrue(text, text.contains("老师讲得很清楚") && text.contains("****") && text.contains("钢琴进阶班"));

        App.click(given.findViewById(R.id.comment));
        Activity edit = App.next(evaluations);
        assertTrue(edit instanceof CommentOnLessonsActivity);
        assertEquals("老师讲得很清楚", MineSupport.text(edit, R.id.commentContentBox));
        assertEquals("钢琴进阶班", MineSupport.text(edit, R.id.lessonName));
        ((EditText) edit.findViewById(R.id.commentContentBox)).setText("老师讲得很清楚，进步很大");
        App.click(edit.findViewById(R.id.environmentScore).findViewById(R.id.star2));
        App.click(edit.findViewById(R.id.anonymousComment));
        App.click(edit.findViewById(R.id.commentOnLessons));
        awaitComment("curriculum_evaluation", "老师讲得很清楚，进步很大");
        c = comments().get(0);
        assertEquals("2", c.get("teaching_environment_score").getAsString());
        assertEquals("4", c.get("class_effect_score").getAsString());
        assertEquals("0", c.get("is_anonymous").getAsString());
        // leaving the success screen refreshes the list
        MineSupport.awaitFinished(edit);
        Activity success2 = App.next(edit);
        App.click(((com.solrolor.renteto_parents.widget.ToolbarWrapper) success2.findViewById(R.id.toolbar))
                .getRightTextButton());
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return App.texts(EvaluationTest.firstRow(evaluations, 0)).contains("进步很大");
            }
        });
    }

    @Test
    public void anEmptyReviewIsRefusedAndAClassIsReviewedOnce() throws Exception {
        Activity main = App.signedIn();
        Activity finished = ChildCoursesTest.courses(main, R.id.tv_complete_class);
        View row = ChildCoursesTest.list(finished, null).getChildAt(0);
        App.click(row.findViewById(R.id.comment));
        Intent opened = org.robolectric.Shadows.shadowOf(finished).getNextStartedActivity();
        final Activity review = App.open(opened);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MineSupport.text(review, R.id.lessonName).equals("钢琴进阶班");
            }
        });
        ((EditText) review.findViewById(R.id.commentContentBox)).setText("   ");
        App.click(review.findViewById(R.id.commentOnLessons));
        App.idle(500);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(comments().isEmpty());
        assertFalse(review.isFinishing());

        ((EditText) review.findViewById(R.id.commentContentBox)).setText("很好");
        App.click(review.findViewById(R.id.commentOnLessons));
        awaitComment("curriculum_evaluation", "很好");

        // the same class opened again before the list refreshed: the backend refuses a second review
        final Activity again = App.open(opened);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MineSupport.text(again, R.id.lessonName).equals("钢琴进阶班");
            }
        });
        ((EditText) again.findViewById(R.id.commentContentBox)).setText("再评一次");
        App.click(again.findViewById(R.id.commentOnLessons));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该课程已评价".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, comments().size());
        assertFalse(again.isFinishing());
    }
}
