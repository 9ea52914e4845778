/*
 * A TextView that runs a countdown for re-requesting a verification code. startCountdown or
 * startDefault disables the view, switches it to the disabled color and starts a CountDown timer
 * that passes whole seconds to the shared listener, which redraws the count followed by a suffix.
 * When the timer finishes, the listener re-enables the view and restores the idle text and color;
 * reset and detaching from the window take the same path early. Text, suffix, timing and the three
 * colors come from SecondsViewStyle attributes, with built-in defaults when they are absent. The
 * timer and running fields are shared by the listener, the start and stop calls and the detach
 * handling.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * 计秒器 TextView
 */
public class SecondsView extends TextView {


    /**
     * Default tick interval and total duration, both in milliseconds: 1000 and 60000.
     */
    private final int defaultInterval; // 1s
    private final int defaultDuration; // 60s
    private final String defaultSuffix;
    private final String defaultText;
    private final int sentinelE;
    private final int sentinelF;
    private int interval;
    private int duration;
    private String suffix;
    private String idleText;
    private int countingColor;
    private int disabledColor;
    private int idleColor;

    /**
     * Holds the current timer; it is replaced on each start so that only the latest countdown
     * writes the text.
     */
    private CountDown timer;
    /**
     * Set to true on start and back to false only by the listener's onFinish; stopCountdown leaves
     * it unchanged.
     */
    private boolean running;

    private TickListener listener = new TickListener() {
        @Override
        public void onTick(long seconds) {
            // For 59 seconds the number's text is "59", so the span covers characters 0 to 2 and
            // colors only the digits with countingColor, leaving the suffix in the view's own text
            // color.
            String textTemplate = seconds + suffix;
            SpannableString spannableTemplate = new SpannableString(textTemplate);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(countingColor);
            spannableTemplate.setSpan(colorSpan, 0, String.valueOf(seconds).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setText(spannableTemplate);
        }

        @Override
        public void onFinish() {
            // Also runs from reset, not only when the timer ends, so it restores the view without
            // relying on the timer's state.
            setClickable(true);
            setEnabled(true);
            setText(idleText);
            setTextColor(idleColor);
            running = false;
        }
    };

    public SecondsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultInterval = 1000;
        defaultDuration = 60 * 1000;
        defaultSuffix = "秒后重新获取";
        defaultText = "获取验证码";
        sentinelE = -1;
        sentinelF = -1;
        running = false;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SecondsViewStyle);
        if (typedArray != null) {
            suffix = typedArray.getString(R.styleable.SecondsViewStyle_svSuffix);
            // Falls back when the attribute is absent or empty; TextUtils.isEmpty also treats null
            // as empty.
            if (suffix == null || TextUtils.isEmpty(suffix)) {
                suffix = defaultSuffix;
            }
            idleText = typedArray.getString(R.styleable.SecondsViewStyle_svIdleText);
            if (idleText == null || TextUtils.isEmpty(idleText)) {
                idleText = defaultText;
                suffix = defaultSuffix;
            }
            // Both values are in milliseconds.
            interval = typedArray.getInt(R.styleable.SecondsViewStyle_svInterval, defaultInterval);
            duration = typedArray.getInt(R.styleable.SecondsViewStyle_svDuration, defaultDuration);
            countingColor = typedArray.getColor(R.styleable.SecondsViewStyle_svCountingColor, Color.BLACK);
            disabledColor = typedArray.getColor(R.styleable.SecondsViewStyle_svDisabledColor, Color.WHITE);
            idleColor = typedArray.getColor(R.styleable.SecondsViewStyle_svIdleColor, Color.WHITE);
            // Recycling releases the TypedArray, so every attribute must be read before this call.
            typedArray.recycle();
        } else {
            idleText = defaultText;
            suffix = defaultSuffix;
            interval = defaultInterval;
            duration = defaultDuration;
            countingColor = Color.BLACK;
            disabledColor = Color.WHITE;
            idleColor = Color.WHITE;
        }
        // The view starts in its idle state: default text in the idle color.
        setText(defaultText);
        setTextColor(idleColor);
    }

    public SecondsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondsView(Context context) {
        this(context, null);
    }

    public void startDefault() {
        startCountdown(duration, interval);
    }

    public void startCountdown(int duration, int interval) {
        // Disabling before the timer starts stops the user from restarting the count while it
        // runs; the listener's onFinish turns clicks back on.
        setClickable(false);
        setEnabled(false);
        // Cancelling any earlier timer keeps two timers from writing alternating values into the
        // text.
        if (timer != null)
            timer.cancel();
        timer =
                new CountDown(duration, interval, listener);
        timer.start();
        running = true;
        setTextColor(disabledColor);
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so after this the view stays disabled and
     * keeps the last count until reset runs.
     */
    public void stopCountdown() {
        if (timer != null && running)
            timer.cancel();
    }

    /**
     * Cancels the timer, runs the finish path to re-enable the view, then sets the built-in
     * default text instead of idleText.
     */
    public void reset() {
        stopCountdown();
        listener.onFinish();
        setText(defaultText);
        setTextColor(idleColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resetting here cancels the timer, so no further ticks update a view that has left the
        // window.
        if (running) {
            reset();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Adapts CountDownTimer callbacks to TickListener and converts milliseconds into seconds.
     */
    class CountDown extends CountDownTimer {

        private TickListener tickListener;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public CountDown(long millisInFuture, long countDownInterval, TickListener tickListener) {
            this(millisInFuture, countDownInterval);
            this.tickListener = tickListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59,400 ms remaining is reported as 59.
            tickListener.onTick(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            tickListener.onFinish();
        }
    }

    interface TickListener {
        /**
         * Receives whole seconds remaining.
         */
        void onTick(long seconds);
        void onFinish();
    }

}
