/*
 * Lets a parent rate an order on three five-star scales and write a text comment, then submits it
 * either as a new evaluation or as an edit, depending on the intent's "type" extra. Each row of
 * five CheckBoxes acts as a star bar: its listeners keep the checked boxes contiguous from the
 * left and store the count as a string score, where "0" means unrated. On submit, the code checks
 * that all three scores are non-zero and the text is non-empty, then passes the scores, text,
 * order id and parent id to CommentEngie together with the Handler. The Handler receives the reply
 * as a JSON string, reads its status and either shows a success toast and closes the screen or
 * shows a failure toast.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.engie.CommentEngie;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;

/**
 * Work is split across BaseActivity hooks, and their order matters: prepareData attaches listeners
 * to the CheckBox fields, so findView_AddListener must already have assigned them, or those calls
 * throw NullPointerException.
 */
public class EvaluateActivity extends BaseActivity {

    private TextView tv_submit;
    private EditText et_evaluate;
    private CheckBox cb_effect_star1;
    private CheckBox cb_effect_star2;
    private CheckBox cb_effect_star3;
    private CheckBox cb_effect_star4;
    private CheckBox cb_effect_star5;
    private CheckBox cb_serve_star1;
    private CheckBox cb_serve_star2;
    private CheckBox cb_serve_star3;
    private CheckBox cb_serve_star4;
    private CheckBox cb_serve_star5;
    private CheckBox cb_attitude_star1;
    private CheckBox cb_attitude_star2;
    private CheckBox cb_attitude_star3;
    private CheckBox cb_attitude_star4;
    private CheckBox cb_attitude_star5;
    private String order_id;
    private String class_evaluate;
    private CommentEngie commentEngie;
    /**
     * Read once, when the activity object is constructed, from the "userid" config entry, with ""
     * as the default. A value stored later is not seen by this instance, and only the add path
     * sends it.
     */
    private String parent_id = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "userid", "");
    /**
     * Written only by the cb_effect_star row, and always one of "0" to "5".
     */
    private String teaching_environment_score = "0";// 教学环境分数
    /**
     * Written only by the cb_attitude_star row, not the serve row.
     */
    private String service_attitude_score = "0"; //服务态度分数
    /**
     * Written only by the cb_serve_star row, even though it is sent in the third score position.
     */
    private String curriculum_evaluation = "0";// 课程评价分数
    /**
     * Submit only acts for "add" or "update"; any other non-empty value makes a click do nothing.
     */
    private String type;// 判断是评价还是修改
    /**
     * Holds the status of the latest reply and is kept between messages; judge acts only on the
     * exact strings "true" and "false".
     */
    private String status;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Reply to an add request; obj is expected to be the raw JSON response as a
                // String.
                case 42:
                    String addCommentResult = (String) msg.obj;
                    processAddComment(addCommentResult);
                    judge();
                    break;
                // Reply to an edit request; it is parsed the same way and shown with the same
                // messages as an add.
                case 43:
                    String editCommentResult = (String) msg.obj;
                    processEditComment(editCommentResult);
                    judge();
                    break;
                default:
                    break;
            }

        }

        ;
    };

    /**
     * Maps the JSON onto BaseResult and keeps only its status field; any other fields in the reply
     * are ignored.
     */
    protected void processAddComment(String addCommentResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(addCommentResult, BaseResult.class);
        status = baseResult.getStatus();
    }

    protected void processEditComment(String editCommentResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(editCommentResult, BaseResult.class);
        status = baseResult.getStatus();
    }

    /**
     * On "true" it shows a toast and finishes, which returns to the previous screen. On "false" it
     * shows a failure toast and the screen stays, so the user can submit again. Any other status,
     * including null, does nothing visible.
     */
    private void judge() {
        if ("true".equals(status)) {
            ToastUtil.showToast(this, "评价成功");
            this.finish();
        } else if ("false".equals(status)) {
            ToastUtil.showToast(this.getApplicationContext(), "评价失败");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void findView_AddListener() {
        // The ids must exist in activity_evaluate, which loadViewLayout set as the content view; a
        // missing id leaves the field null and fails later when a listener is attached.
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_evaluate = (EditText) findViewById(R.id.et_evaluate);

        // 教学环境评价星星
        cb_effect_star1 = (CheckBox) findViewById(R.id.cb_effect_star1);
        cb_effect_star2 = (CheckBox) findViewById(R.id.cb_effect_star2);
        cb_effect_star3 = (CheckBox) findViewById(R.id.cb_effect_star3);
        cb_effect_star4 = (CheckBox) findViewById(R.id.cb_effect_star4);
        cb_effect_star5 = (CheckBox) findViewById(R.id.cb_effect_star5);

        // 服务态度评价星星
        cb_serve_star1 = (CheckBox) findViewById(R.id.cb_serve_star1);
        cb_serve_star2 = (CheckBox) findViewById(R.id.cb_serve_star2);
        cb_serve_star3 = (CheckBox) findViewById(R.id.cb_serve_star3);
        cb_serve_star4 = (CheckBox) findViewById(R.id.cb_serve_star4);
        cb_serve_star5 = (CheckBox) findViewById(R.id.cb_serve_star5);

        // 课程效果评价星星
        cb_attitude_star1 = (CheckBox) findViewById(R.id.cb_attitude_star1);
        cb_attitude_star2 = (CheckBox) findViewById(R.id.cb_attitude_star2);
        cb_attitude_star3 = (CheckBox) findViewById(R.id.cb_attitude_star3);
        cb_attitude_star4 = (CheckBox) findViewById(R.id.cb_attitude_star4);
        cb_attitude_star5 = (CheckBox) findViewById(R.id.cb_attitude_star5);

        // Only the submit button gets a click listener. The star boxes update state through
        // checked-change listeners instead.
        tv_submit.setOnClickListener(this);
    }

    /**
     * 教学环境的星星的点击监听
     */
    private void starCheckedEffect() {
        // 点击第一颗星
        cb_effect_star1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking star 1 clears every higher star and resets the score to "0". Checking
                // it sets "1" and leaves the higher stars as they are.
                if (!cb_effect_star1.isChecked()) {
                    cb_effect_star2.setChecked(false);
                    cb_effect_star3.setChecked(false);
                    cb_effect_star4.setChecked(false);
                    cb_effect_star5.setChecked(false);
                    teaching_environment_score = "0";
                }

                if (cb_effect_star1.isChecked()) {
                    teaching_environment_score = "1";
                }
            }
        });

        // 点击第二颗星
        cb_effect_star2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking star 2 clears stars 3 to 5, and each of those setChecked(false) calls
                // fires that star's own listener in a nested chain. For example, from 5 stars:
                // star 5 sets "4", star 4 sets "3", star 3 sets "2", and then this line runs last
                // and sets "1", which is the value that remains.
                if (!cb_effect_star2.isChecked()) {
                    cb_effect_star3.setChecked(false);
                    cb_effect_star4.setChecked(false);
                    cb_effect_star5.setChecked(false);
                    teaching_environment_score = "1";
                }

                // The lower stars are filled first, and their listeners briefly write "1". This
                // assignment runs afterwards, so "2" wins. setChecked fires a listener only when
                // the state actually changes, so stars that are already checked cause no extra
                // writes.
                if (cb_effect_star2.isChecked()) {
                    cb_effect_star1.setChecked(true);
                    teaching_environment_score = "2";
                }
            }
        });

        // 点击第三颗星
        cb_effect_star3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tapping a star that is already checked unchecks it, so the rating drops to one
                // below it. For example, tapping star 3 while five stars are lit clears stars 4
                // and 5 and leaves "2".
                if (!cb_effect_star3.isChecked()) {
                    cb_effect_star4.setChecked(false);
                    cb_effect_star5.setChecked(false);
                    teaching_environment_score = "2";
                }

                // Checking star 3 with no stars lit runs star 1's listener ("1"), then star 2's
                // ("2"), then this line sets "3".
                if (cb_effect_star3.isChecked()) {
                    cb_effect_star1.setChecked(true);
                    cb_effect_star2.setChecked(true);
                    teaching_environment_score = "3";
                }
            }
        });

        // 点击第四颗星
        cb_effect_star4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking star 4 when star 5 is already unchecked fires no cascade, so the
                // score simply becomes "3".
                if (!cb_effect_star4.isChecked()) {
                    cb_effect_star5.setChecked(false);
                    teaching_environment_score = "3";
                }

                if (cb_effect_star4.isChecked()) {
                    cb_effect_star1.setChecked(true);
                    cb_effect_star2.setChecked(true);
                    cb_effect_star3.setChecked(true);
                    teaching_environment_score = "4";
                }
            }
        });

        // 点击第五颗星
        cb_effect_star5.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Star 5 has no higher stars to clear, so unchecking it only lowers the score.
                if (!cb_effect_star5.isChecked()) {
                    teaching_environment_score = "4";
                }

                // Filling stars 1 to 4 in order cascades through their listeners, and the final
                // assignment leaves "5".
                if (cb_effect_star5.isChecked()) {
                    cb_effect_star1.setChecked(true);
                    cb_effect_star2.setChecked(true);
                    cb_effect_star3.setChecked(true);
                    cb_effect_star4.setChecked(true);
                    teaching_environment_score = "5";
                }
            }
        });
    }

    /**
     * 服务的的星星的点击监听
     */
    private void starCheckedServe() {
        // 点击第一颗星
        cb_serve_star1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same five-star logic as the first row, but every write goes to
                // curriculum_evaluation.
                if (!cb_serve_star1.isChecked()) {
                    cb_serve_star2.setChecked(false);
                    cb_serve_star3.setChecked(false);
                    cb_serve_star4.setChecked(false);
                    cb_serve_star5.setChecked(false);
                    curriculum_evaluation = "0";
                }

                if (cb_serve_star1.isChecked()) {
                    curriculum_evaluation = "1";
                }
            }
        });

        // 点击第二颗星
        cb_serve_star2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing stars 3 to 5 runs their listeners in a nested chain, and this
                // assignment runs last, so the result is "1".
                if (!cb_serve_star2.isChecked()) {
                    cb_serve_star3.setChecked(false);
                    cb_serve_star4.setChecked(false);
                    cb_serve_star5.setChecked(false);
                    curriculum_evaluation = "1";
                }

                // Star 1 is forced on before "2" is stored, so its listener cannot overwrite the
                // final value.
                if (cb_serve_star2.isChecked()) {
                    cb_serve_star1.setChecked(true);
                    curriculum_evaluation = "2";
                }
            }
        });

        // 点击第三颗星
        cb_serve_star3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!cb_serve_star3.isChecked()) {
                    cb_serve_star4.setChecked(false);
                    cb_serve_star5.setChecked(false);
                    curriculum_evaluation = "2";
                }

                if (cb_serve_star3.isChecked()) {
                    cb_serve_star1.setChecked(true);
                    cb_serve_star2.setChecked(true);
                    curriculum_evaluation = "3";
                }
            }
        });

        // 点击第四颗星
        cb_serve_star4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When star 5 is already off, no listener chain runs and the score is set to "3"
                // directly.
                if (!cb_serve_star4.isChecked()) {
                    cb_serve_star5.setChecked(false);
                    curriculum_evaluation = "3";
                }

                if (cb_serve_star4.isChecked()) {
                    cb_serve_star1.setChecked(true);
                    cb_serve_star2.setChecked(true);
                    cb_serve_star3.setChecked(true);
                    curriculum_evaluation = "4";
                }
            }
        });

        // 点击第五颗星
        cb_serve_star5.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking star 5 only lowers the score, because there are no higher stars to
                // clear.
                if (!cb_serve_star5.isChecked()) {
                    curriculum_evaluation = "4";
                }

                if (cb_serve_star5.isChecked()) {
                    cb_serve_star1.setChecked(true);
                    cb_serve_star2.setChecked(true);
                    cb_serve_star3.setChecked(true);
                    cb_serve_star4.setChecked(true);

                    curriculum_evaluation = "5";
                }
            }
        });
    }

    /**
     * 课程效果的星星的点击监听
     */
    private void starCheckedAttitude() {
        // 点击第一颗星
        cb_attitude_star1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same five-star logic again, with every write going to
                // service_attitude_score.
                if (!cb_attitude_star1.isChecked()) {
                    cb_attitude_star2.setChecked(false);
                    cb_attitude_star3.setChecked(false);
                    cb_attitude_star4.setChecked(false);
                    cb_attitude_star5.setChecked(false);
                    service_attitude_score = "0";
                }

                if (cb_attitude_star1.isChecked()) {
                    service_attitude_score = "1";
                }
            }
        });

        // 点击第二颗星
        cb_attitude_star2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The nested listeners of stars 3 to 5 run first, so this "1" is the final value.
                if (!cb_attitude_star2.isChecked()) {
                    cb_attitude_star3.setChecked(false);
                    cb_attitude_star4.setChecked(false);
                    cb_attitude_star5.setChecked(false);
                    service_attitude_score = "1";
                }

                // Filling star 1 first lets this "2" be the last write.
                if (cb_attitude_star2.isChecked()) {
                    cb_attitude_star1.setChecked(true);
                    service_attitude_score = "2";
                }
            }
        });

        // 点击第三颗星
        cb_attitude_star3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!cb_attitude_star3.isChecked()) {
                    cb_attitude_star4.setChecked(false);
                    cb_attitude_star5.setChecked(false);
                    service_attitude_score = "2";
                }

                if (cb_attitude_star3.isChecked()) {
                    cb_attitude_star1.setChecked(true);
                    cb_attitude_star2.setChecked(true);
                    service_attitude_score = "3";
                }
            }
        });

        // 点击第四颗星
        cb_attitude_star4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only star 5 needs clearing, and the score drops to "3".
                if (!cb_attitude_star4.isChecked()) {
                    cb_attitude_star5.setChecked(false);
                    service_attitude_score = "3";
                }

                if (cb_attitude_star4.isChecked()) {
                    cb_attitude_star1.setChecked(true);
                    cb_attitude_star2.setChecked(true);
                    cb_attitude_star3.setChecked(true);
                    service_attitude_score = "4";
                }
            }
        });

        // 点击第五颗星
        cb_attitude_star5.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking star 5 lowers the score to "4" and touches no other boxes.
                if (!cb_attitude_star5.isChecked()) {
                    service_attitude_score = "4";
                }

                // Stars 1 to 4 are checked in order, each firing its own listener, before "5" is
                // stored last.
                if (cb_attitude_star5.isChecked()) {
                    cb_attitude_star1.setChecked(true);
                    cb_attitude_star2.setChecked(true);
                    cb_attitude_star3.setChecked(true);
                    cb_attitude_star4.setChecked(true);

                    service_attitude_score = "5";
                }
            }
        });
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.evaluate);
        Intent intent = getIntent();
        // order_id and type come from the launching Intent. Both are null if the extras are
        // absent, and the submit path calls type.isEmpty().
        order_id = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        commentEngie = new CommentEngie();

        // Listeners are attached only here, so star taps before prepareData runs do not update the
        // scores.
        starCheckedEffect();
        starCheckedServe();
        starCheckedAttitude();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Read at click time, so the latest typed text is used. Only an exactly empty
                // string is rejected; whitespace-only text passes.
                class_evaluate = et_evaluate.getText().toString();
                // The add path checks the stars first and the text second, so only one toast is
                // shown per click. For example, with scores 3/0/5 and empty text, only the star
                // message appears.
                if (!type.isEmpty() && type.equals("add")) {
                    if (!teaching_environment_score.equals("0") && !service_attitude_score.equals("0")
                            && !curriculum_evaluation.equals("0")) {
                        if (class_evaluate.equals("")) {
                            ToastUtil.showToast(this, "您还未填写评价内容，请您填写评价内容后再提交");
                        } else {
                            // The comment text is passed in two argument positions and "1" is a
                            // fixed value. The request is sent without waiting for a reply; the
                            // outcome arrives later through the Handler.
                            commentEngie.addComment(handler, teaching_environment_score, service_attitude_score,
                                    curriculum_evaluation, class_evaluate, class_evaluate, "1", order_id, parent_id);
                        }
                    } else {
                        ToastUtil.showToast(this, "您还有未评价的星级，请您全部评价后再提交");
                    }
                }

                // The same validation as the add path, written as a single else-if chain. Both
                // blocks are guarded by type, so only one of them can fire on a click.
                if (!type.isEmpty() && type.equals("update")) {
                    if (teaching_environment_score.equals("0") || service_attitude_score.equals("0")
                            || curriculum_evaluation.equals("0")) {
                        ToastUtil.showToast(this, "您还有未评价的星级，请您全部评价后再提交");
                    } else if ("".equals(class_evaluate)) {
                        ToastUtil.showToast(this, "您还未填写评价内容，请您填写评价内容后再提交");
                    } else {
                        // Unlike addComment, this call omits parent_id. The reply comes back
                        // through the same Handler and shows the same messages.
                        commentEngie.editComment(handler, teaching_environment_score, service_attitude_score,
                                curriculum_evaluation, class_evaluate, class_evaluate, "1", order_id);
                    }
                }
                break;

            default:
                break;
        }
    }
}
