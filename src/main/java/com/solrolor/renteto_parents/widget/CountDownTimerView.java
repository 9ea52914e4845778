/*
 * TextView that counts down in one-second steps on a Handler. While running it shows the prefix,
 * minutes, separator, seconds and suffix, and it shows the finish text when done. start or
 * startTimer arms a self-rescheduling runnable. Each tick subtracts 1000 ms, adds to the running
 * total, posts itself again and notifies the listener, until less than a second remains and finish
 * runs. stop only removes pending ticks and marks the view idle, and detaching the view from its
 * window calls stop.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

public class CountDownTimerView extends TextView {

    /**
     * These defaults are used when the matching XML attribute is absent.
     */
    private final String defaultPrefix = "";
    private final String defaultFinishText = "";
    private final String defaultSeparator = ":";
    private final String defaultSuffix = "";

    private String prefix;
    private String finishText;
    private String separator;
    private String suffix;

    private CountDownListener listener;
    /**
     * Remaining time; set by setCountDownMilliSeconds and reduced by each tick.
     */
    private long countDownMillis = 0;
    private Handler handler;
    private Runnable tickRunnable;
    /**
     * Milliseconds counted down so far; start and stop never reset it, so it accumulates across
     * runs.
     */
    private long totalMillis = 0;
    /**
     * Guards against arming a second runnable while one is already ticking.
     */
    private boolean idle = true;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerView);
        if (ta != null) {
            prefix = ta.getString(R.styleable.CountDownTimerView_cdtPrefix);
            finishText = ta.getString(R.styleable.CountDownTimerView_cdtFinishText);
            separator = ta.getString(R.styleable.CountDownTimerView_cdtSeparator);
            suffix = ta.getString(R.styleable.CountDownTimerView_cdtSuffix);

            if (prefix == null) prefix = defaultPrefix;
            if (finishText == null) finishText = defaultFinishText;
            if (separator == null) separator = defaultSeparator;
            if (suffix == null) suffix = defaultSuffix;
            ta.recycle();
        }
    }

    /**
     * Only sets the value; if a countdown is running, the next tick continues from the new value.
     */
    public void setCountDownMilliSeconds(long countDownMilliSeconds) {
        this.countDownMillis = countDownMilliSeconds;
    }

    public void start(long countDownMilliSeconds) {
        setCountDownMilliSeconds(countDownMilliSeconds);
        startTimer();
    }

    public void startTimer() {
        // Zero or negative time finishes at once: onFinish is called and the finish text is shown,
        // without onStart.
        if (countDownMillis <= 0) {
            finish(false);
        } else {
            if (handler == null) {
                handler = new Handler();
            }
            // When already running, the call adds nothing beyond any new remaining time already
            // set.
            if (idle) {
                idle = false;
                tickRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Example: 2500 ms ticks to 1500 and then 500, and the third run finishes,
                        // so a sub-second remainder is dropped.
                        if (countDownMillis >= 1000) {
                            countDownMillis = countDownMillis - 1000;
                            totalMillis += 1000;
                            handler.postDelayed(tickRunnable, 1000);
                            if (listener != null) {
                                listener.onTick(1000);
                            }
                            setText(prefix + getSurplusTime());
                        } else {
                            finish(false);
                        }

                    }
                };
                // The first tick runs immediately, so the first text shown is already one second
                // below the starting value; 60000 ms first shows "00:59".
                handler.postDelayed(tickRunnable, 0);
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
    }

    private String getSurplusTime(){
        String timeString = "";
        // Example: 125000 ms gives min 2 and sec 5, shown as "02:05" with the default separator;
        // minutes are not capped, so 3700000 ms shows "61:40".
        int min = (int) countDownMillis / 1000 / 60;
        if(min < 10){
            timeString = "0"+min+separator;
        }else{
            timeString = min+separator;
        }

        int sec = (int) countDownMillis / 1000 % 60;
        if(sec <10){
            timeString += "0"+sec+suffix;
        }else{
            timeString += sec+suffix;
        }
        
        return timeString;
    }
    /**
     * Notifies the listener first, then stops ticking and replaces the text with the finish text.
     */
    private void finish(boolean isCancel) {
        if (listener != null) {
            if (isCancel) {
                listener.onCancel();
            } else {
                listener.onFinish();
            }
        }
        stop();
        setText(finishText);
    }

    /**
     * Neither resets the remaining time nor calls the listener, so a later startTimer resumes from
     * the time left.
     */
    public void stop() {
        idle = true;
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void setCountDownDelegate(CountDownListener listener) {
        this.listener = listener;
    }

    public long getTotalCountDownMillSeconds() {
        return this.totalMillis;
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            stop();
        } catch (Exception ignore) {

        }
        super.onDetachedFromWindow();

    }

    public interface CountDownListener {
        void onStart();

        void onFinish();

        void onCancel();

        void onTick(int millis);
    }

    /**
     * Empty implementations so callers override only the callbacks they need.
     */
    public static abstract class CountDownAdapter implements CountDownListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onTick(int millis) {

        }
    }
}
