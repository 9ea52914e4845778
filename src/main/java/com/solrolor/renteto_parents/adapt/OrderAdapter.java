/*
 * Binds a list of parent order records to rows of an Android list, choosing each row's status
 * label and visible action buttons from its order_status and is_enforce fields. Rows are built in
 * getView through a cached ViewHolder. Each button either opens a payment, withdrawal, evaluation
 * or class-detail screen, or sends a cancel request whose JSON reply is handled by the shared
 * Handler. Unpaid orders show a 45-minute payment countdown, computed from the clock reading taken
 * at construction plus an offset that a self-reposting Runnable raises by one second per tick. The
 * owner calls start() to begin the ticking and stop() to end it.
 */
package com.solrolor.renteto_parents.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.ParentOrderBean;
import com.solrolor.renteto_parents.engie.ParentOrderEngie;
import com.solrolor.renteto_parents.ui.activity.ApplyQuitClassActivity;
import com.solrolor.renteto_parents.ui.activity.ClassDetailActivity;
import com.solrolor.renteto_parents.ui.activity.EvaluateActivity;
import com.solrolor.renteto_parents.ui.activity.PayActivity;
import com.solrolor.renteto_parents.utils.CharSetUtil;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.TimeUtils;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("HandlerLeak")
public class OrderAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ParentOrderBean.OrderResult.OrderData> orderList;
    /**
     * Read once when the adapter is created, from the "config" store's "userid" key with an empty
     * default, and sent as the parent id with every cancel request.
     */
    private String parent_id = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "userid", "");
    private int total;
    private String order_created;
    private Callback mCallback;
    private String nowTime2;
    private Date date;
    /**
     * Wall-clock milliseconds captured once in the constructor. The countdown never reads the
     * clock again and instead adds textViewnowTime to this fixed point.
     */
    private long nowTime1;
    private SimpleDateFormat simpleDateFormat1;
    private SimpleDateFormat simpleDateFormat2;

    /**
     * Lets the owner react to a cancel-order press. click receives the pressed button and runs
     * right after the cancel request is handed off, without waiting for any reply.
     */
    public interface Callback {
        void click(View v);
    }

    @SuppressLint("SimpleDateFormat")
    public OrderAdapter(Context context, ArrayList<ParentOrderBean.OrderResult.OrderData> orderList, int total, Callback clcCallback) {
        this.context = context;
        this.orderList = orderList;
        this.total = total;
        this.mCallback = clcCallback;
        nowTime1 = System.currentTimeMillis();
        date = new Date();
        simpleDateFormat1 = new SimpleDateFormat("mm:ss");
        simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Today's date in the device's default zone as yyyy-MM-dd, fixed at construction.
        simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        nowTime2 = simpleDateFormat2.format(date.getTime());
    }

    /**
     * Shows a success toast only when the last cancel reply's status is exactly the string "true".
     * Any other status, including null, shows nothing.
     */
    private void judge() {
        if ("true".equals(sta)) {
            ToastUtil.showToast(context, "取消订单成功");
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For message code 57 the obj is cast to a String and parsed as a BaseResult. Its
                // status is stored in sta before judge() reads it.
                case 57:
                    String cancelOrderResult = (String) msg.obj;
                    Gson gson = new Gson();
                    BaseResult result = gson.fromJson(cancelOrderResult, BaseResult.class);
                    sta = result.getStatus();
                    judge();
                    break;
            }
        }
    };
    /**
     * Milliseconds added by the ticking Runnable and shared by every row. It is never reset, so
     * after stop() then start() the countdown resumes where it was, and time spent stopped is not
     * subtracted.
     */
    private long textViewnowTime = 0;
    private String sta;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an index past the end instead of throwing.
        return (orderList == null || position >= orderList.size()) ? null : orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //控制一秒执行一次的开关
    private boolean isPlay;
    /**
     * Each run while isPlay is set schedules itself again one second later, adds 1000 ms to the
     * shared offset and redraws every visible row, so each countdown drops by a second. Once
     * isPlay is false, the next queued run neither reposts nor ticks, which ends the chain.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (isPlay) {
                handler.postDelayed(this, 1000);
                textViewnowTime += 1000;
                notifyDataSetChanged();
            }
        }
    };

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row keeps the visibilities its previous record set. Any view that a status
        // branch below leaves untouched therefore shows whatever the earlier record left there.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder();
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head_icon);
            holder.tvTeacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            holder.tvClass = (TextView) convertView.findViewById(R.id.tv_class);
            holder.tvInstution = (TextView) convertView.findViewById(R.id.tv_instution);
            holder.tvStudent = (TextView) convertView.findViewById(R.id.tv_student);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.btPay = (Button) convertView.findViewById(R.id.bt_pay);
            holder.btCancel = (Button) convertView.findViewById(R.id.bt_cancel);
            holder.btCancelorder = (Button) convertView.findViewById(R.id.bt_cancelorder);
            holder.btSignup = (Button) convertView.findViewById(R.id.bt_signup);
            holder.btEvaluate = (Button) convertView.findViewById(R.id.bt_evaluate);
            holder.tvIs_pay_state = (TextView) convertView.findViewById(R.id.tv_is_pay_state);
            holder.llLayout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Finished lessons, compared with comment_num to decide whether the evaluate button shows.
        // Integer.valueOf throws on a null or non-numeric value here too.
        int tot = Integer.valueOf(orderList.get(position).finish_lesson);
        String end_date = orderList.get(position).end_date.replace("-", "");
        String nowTime = nowTime2.replace("-", "");

        //加载头像
        String imageAvatar = orderList.get(position).photo;
        // With a null photo, no load is started and the default head is shown.
        if (imageAvatar != null) {
            // The photo path is appended to the image base URL, then scaled and center-cropped to
            // 228 by 228 pixels, falling back to the default head if the load fails.
            Picasso.with(context).load(UrlConstant.IMAGE_HEAD + imageAvatar).error(R.drawable.head_icon).resize(228, 228).centerCrop().into(holder.ivHead);
        } else {
            // Cancelling keeps an earlier load, started for this recycled ImageView by another
            // row, from replacing the default head when it finishes.
            Picasso.with(context).cancelRequest(holder.ivHead);
            holder.ivHead.setImageResource(R.drawable.head_icon);
        }
        //显示数据
        holder.tvTeacher.setText(orderList.get(position).teacher_name);
        holder.tvClass.setText(orderList.get(position).goods_name);
        holder.tvInstution.setText("所属机构：" + orderList.get(position).merchant_name);
        holder.tvStudent.setText("上课孩子：" + orderList.get(position).student_name);
        holder.tvMoney.setText("¥" + orderList.get(position).real_amount);
        //根据状态显示按钮
        switch (orderList.get(position).order_status) {
            case 1:
                holder.tvIs_pay_state.setText("待支付");
                holder.btSignup.setVisibility(View.GONE);
                holder.btCancel.setVisibility(View.GONE);
                order_created = orderList.get(position).order_created;
                long time = TimeUtils.formatTomsec(order_created, "yyyy-MM-dd HH:mm:ss");
                // Milliseconds from order creation to adapter construction, compared against the
                // 45-minute window of 2,700,000 ms.
                long needTime = nowTime1 - time;
                if (needTime > 45 * 60 * 1000) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText("订单支付超时，请您重新下单");
                    holder.btPay.setVisibility(View.GONE);
                    holder.btCancelorder.setVisibility(View.INVISIBLE);
                } else if (needTime <= 45 * 60 * 1000) {
                    // When needTime is zero or negative, meaning the order was created at or after
                    // construction, this branch leaves every view in the row unchanged.
                    if (needTime > 0) {
                        holder.tvTime.setVisibility(View.VISIBLE);
                        holder.btPay.setVisibility(View.VISIBLE);
                        holder.btCancelorder.setVisibility(View.VISIBLE);
                        // Example: an order created 10 minutes before construction has needTime
                        // 600,000. After 30 ticks textViewnowTime is 30,000, so remain_time is
                        // 2,700,000 − 600,000 − 30,000 = 2,070,000 ms, shown as 34:30.
                        long remain_time = 45 * 60 * 1000 - needTime - textViewnowTime;
                        // Once the countdown reaches zero the order is shown as expired.
                        if (remain_time <= 45 * 60 * 1000 && remain_time > 0) {
                            // mm:ss is enough because remain_time stays under one hour. The
                            // formatter uses UTC, so the device time zone does not shift it.
                            Date date = new Date(remain_time);
                            holder.tvTime.setText("剩余支付时间：" + simpleDateFormat1.format(date));
                        } else {
                            holder.tvTime.setText("订单支付超时，请您重新下单");
                            holder.btPay.setVisibility(View.GONE);
                            holder.btCancelorder.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            case 2:
                holder.tvIs_pay_state.setText("学习中");
                // The evaluate button appears while comment_num is below the lessons the order has
                // finished.
                // Integer.valueOf throws NumberFormatException if comment_num is not a decimal
                // integer, and the same applies in every case below.
                if (tot > Integer.valueOf(orderList.get(position).comment_num)) {
                    Log.e("jordan---tot", tot + "");
                    holder.btEvaluate.setVisibility(View.VISIBLE);
                } else {
                    holder.btEvaluate.setVisibility(View.GONE);
                }
                // A retreat_rule of "1" shows the withdrawal button. equals is called on the field
                // itself, so a null rule throws.
                if (orderList.get(position).retreat_rule.equals("1")) {
                    holder.btCancel.setVisibility(View.VISIBLE);
                } else {
                    holder.btCancel.setVisibility(View.GONE);
                }
                holder.tvTime.setVisibility(View.GONE);
                holder.btSignup.setVisibility(View.GONE);
                holder.btPay.setVisibility(View.GONE);
                holder.btCancelorder.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.tvIs_pay_state.setText("已退班");
                // Unlike status 2, this branch and the later ones only ever show the evaluate
                // button and never hide it.
                if (tot > Integer.valueOf(orderList.get(position).comment_num)) {
                    holder.btEvaluate.setVisibility(View.VISIBLE);
                }
                holder.tvTime.setVisibility(View.GONE);
                holder.btSignup.setVisibility(View.GONE);
                holder.btPay.setVisibility(View.GONE);
                holder.btCancel.setVisibility(View.GONE);
                holder.btCancelorder.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.tvIs_pay_state.setText("已转班");
                break;
            case 5:
                holder.tvIs_pay_state.setText("已取消");
                holder.tvTime.setVisibility(View.GONE);
                holder.btCancel.setVisibility(View.GONE);
                holder.btCancelorder.setVisibility(View.INVISIBLE);
                holder.btEvaluate.setVisibility(View.GONE);
                holder.btPay.setVisibility(View.GONE);
                holder.btSignup.setVisibility(View.GONE);
                break;
            case 6:
                holder.tvIs_pay_state.setText("已结课");
                holder.tvTime.setVisibility(View.GONE);
                if (tot > Integer.valueOf(orderList.get(position).comment_num)) {
                    holder.btEvaluate.setVisibility(View.VISIBLE);
                }
                holder.btSignup.setVisibility(View.GONE);
                holder.btCancel.setVisibility(View.GONE);
                holder.btCancelorder.setVisibility(View.INVISIBLE);
                holder.btPay.setVisibility(View.GONE);
                break;
            case 8:
                holder.tvIs_pay_state.setText("已退班");
                if (tot > Integer.valueOf(orderList.get(position).comment_num)) {
                    holder.btEvaluate.setVisibility(View.VISIBLE);
                }
                holder.tvTime.setVisibility(View.GONE);
                holder.btSignup.setVisibility(View.GONE);
                holder.btCancel.setVisibility(View.GONE);
                holder.btCancelorder.setVisibility(View.INVISIBLE);
                holder.btPay.setVisibility(View.GONE);
                break;
        }
        // is_enforce is checked after order_status, so a value of 3 overrides whatever label and
        // buttons the status branch chose and shows the row as finished.
        switch (orderList.get(position).is_enforce) {
            case 3:
                holder.tvIs_pay_state.setText("已结课");
                if (tot > Integer.valueOf(orderList.get(position).comment_num)) {
                    holder.btEvaluate.setVisibility(View.VISIBLE);
                }
                holder.tvTime.setVisibility(View.GONE);
                holder.btSignup.setVisibility(View.GONE);
                holder.btCancel.setVisibility(View.GONE);
                holder.btCancelorder.setVisibility(View.INVISIBLE);
                holder.btPay.setVisibility(View.GONE);
                break;
        }

        // Each listener reads orderList.get(position) when clicked, so it acts on whatever record
        // is at that index at click time.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassDetailActivity.class);
                intent.putExtra("goods_id", orderList.get(position).goods_id);
                context.startActivity(intent);
            }
        });

        holder.btPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("order_id", orderList.get(position).order_id);
                intent.putExtra("trade_no", orderList.get(position).trade_no);
                // total_amount is parsed with Double.valueOf, which throws on a null or
                // non-numeric string. The names go through decodeUnicode before being passed on.
                intent.putExtra("total_amount", Double.valueOf(orderList.get(position).total_amount));
                intent.putExtra("goods_name", CharSetUtil.decodeUnicode(orderList.get(position).goods_name));
                intent.putExtra("merchant_name", CharSetUtil.decodeUnicode(orderList.get(position).merchant_name));
                context.startActivity(intent);
            }
        });

        holder.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplyQuitClassActivity.class);
                intent.putExtra("order_id", orderList.get(position).order_id);
                intent.putExtra("student_id", orderList.get(position).student_id);
                // Same parsing as on the payment button, so a bad total_amount throws here as well
                // before the screen opens.
                intent.putExtra("total_amount", Double.valueOf(orderList.get(position).total_amount));
                intent.putExtra("goods_name", CharSetUtil.decodeUnicode(orderList.get(position).goods_name));
                intent.putExtra("student_name", CharSetUtil.decodeUnicode(orderList.get(position).student_name));
                intent.putExtra("teacher_name", CharSetUtil.decodeUnicode(orderList.get(position).teacher_name));
                intent.putExtra("photo", orderList.get(position).photo);
                intent.putExtra("lesson_total", orderList.get(position).lesson_total);
                intent.putExtra("finish_lesson", orderList.get(position).finish_lesson);
                intent.putExtra("merchant_id", orderList.get(position).merchant_id);
                intent.putExtra("goods_id", orderList.get(position).goods_id);
                intent.putExtra("is_online", orderList.get(position).is_online);
                context.startActivity(intent);
            }
        });

        holder.btEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateActivity.class);
                intent.putExtra("order_id", orderList.get(position).order_id);
                // The "add" type goes to the evaluation screen together with the order id.
                intent.putExtra("type", "add");
                context.startActivity(intent);
            }
        });

        holder.btSignup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassDetailActivity.class);
                intent.putExtra("goods_id", orderList.get(position).goods_id);
                context.startActivity(intent);
            }
        });
        holder.btCancelorder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String order_id = orderList.get(position).order_id;
                ParentOrderEngie pe = new ParentOrderEngie();
                // The request receives this adapter's handler together with the order id and the
                // parent id read at construction. The callback then runs at once, before any reply
                // arrives.
                pe.cancelOrder(handler, order_id, parent_id);
                mCallback.click(v);
            }
        });

        return convertView;
    }

    /**
     * Holds each row's views, found once at inflation and stored as the row's tag, so later
     * getView calls on a recycled row skip the lookups.
     */
    static final class ViewHolder {
        ImageView ivHead;
        TextView tvInstution;
        TextView tvTeacher;
        TextView tvMoney;
        TextView tvClass;
        TextView tvStudent;
        TextView tvIs_pay_state;
        TextView tvTime;
        Button btPay;
        Button btCancel;
        Button btSignup;
        Button btEvaluate;
        Button btCancelorder;
        LinearLayout llLayout;
    }

    /**
     * Runs the Runnable once, which ticks immediately and then every second after. Calling start()
     * while already running begins a second chain, after which the offset grows by 2000 ms per
     * second.
     */
    public void start() {
        //开启执行代码
        isPlay = true;
        //封装了post基本实现了定时器功能
        runnable.run();
    }

    /**
     * Only clears the flag. One queued run still fires, sees false and ends without ticking or
     * redrawing.
     */
    public void stop() {
        isPlay = false;
    }

}
