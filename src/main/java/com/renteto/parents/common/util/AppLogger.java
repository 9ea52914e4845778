package com.renteto.parents.common.util;

import java.util.IllegalFormatException;

/**
 * 日志，输出到android.util.Log。只有带参数时才按format格式化
 */
public final class AppLogger {
    public static final Logger DEFAULT = Logger.DEFAULT;

    private static volatile int minPriority = android.util.Log.VERBOSE;

    private AppLogger() {
    }

    public static void i(String tag, String format, Object... args) {
        Logger.DEFAULT.info(tag, format, args);
    }

    public static class Logger {
        public static final Logger DEFAULT = new Logger();
        public static final Logger INSTANCE = DEFAULT;
        public static final Logger instance = DEFAULT;
        public static final Logger ALL = DEFAULT;

        private Logger() {
        }

        public void log(String tag, String format, Object... args) {
            println(android.util.Log.DEBUG, tag, format, args);
        }

        public void logFormat(String tag, String format, Object... args) {
            println(android.util.Log.DEBUG, tag, format, args);
        }

        public void debug(String tag, String format, Object... args) {
            println(android.util.Log.DEBUG, tag, format, args);
        }

        public void d(String tag, String format, Object... args) {
            debug(tag, format, args);
        }

        public void print(String tag, String format, Object... args) {
            println(android.util.Log.DEBUG, tag, format, args);
        }

        public void info(String tag, String format, Object... args) {
            println(android.util.Log.INFO, tag, format, args);
        }

        private static void println(int priority, String tag, String format, Object... args) {
            if (priority < minPriority) {
                return;
            }
            String message = String.valueOf(format);
            if (args != null && args.length > 0) {
                try {
                    message = String.format(message, args);
                } catch (IllegalFormatException e) {
                    // 格式不对时原样输出
                }
            }
            try {
                android.util.Log.println(priority, String.valueOf(tag), message);
            } catch (RuntimeException e) {
                // 日志不影响调用者
            }
        }
    }

    public static final class Holder {
        public static final Logger logger = Logger.DEFAULT;
        public static final Logger instance = Logger.DEFAULT;
    }

    public static final class Printer {
        public static final Logger DEFAULT = Logger.DEFAULT;
    }

    public static final class Level {
        public static final Logger DEFAULT = Logger.DEFAULT;
    }

    public static final class Log {
        public static final AppLogger.Logger Logger = AppLogger.Logger.DEFAULT;

        /**
         * @param priority 最低输出级别，取值同android.util.Log的级别
         */
        public static void init(int priority) {
            minPriority = priority;
        }
    }

    public static final class LogUtil {
        public static final AppLogger.Logger Logger = AppLogger.Logger.DEFAULT;
    }
}
