/*
 * Sets up app-wide services in two phases. initialize sets the logger priority, then sets up
 * toasts and the common module. initializeLazy starts location, Bugly crash reporting, Umeng
 * analytics and the API layer. Each phase logs its elapsed milliseconds under the "Initialize"
 * tag, and those debug lines are filtered by the priority that initialize sets.
 */
package com.solrolor.renteto_parents.utils;

import android.app.Application;
import android.content.Context;

import com.renteto.parents.api.ApiManager;
import com.renteto.parents.api.anno.ApiPointer;
import com.renteto.parents.api.anno.ApiStatus;
import com.renteto.parents.common.CommonInitializer;
import com.renteto.parents.common.util.AppLogger;
import com.renteto.parents.common.util.ToastUtils;
import com.channel.reader.helper.ChannelHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.renteto_parents.AppConfig;

@ApiPointer(status = ApiStatus.OnLine)
public class AppInitializer {
    public static void initialize(Context context) {
        // The priority is set before anything else, so the cost line logged below is already
        // filtered by AppConfig.logPriority.
        AppLogger.Log.init(AppConfig.logPriority);
        long start = System.currentTimeMillis();
        ToastUtils.init(context);
        CommonInitializer.init(context, false);
        AppLogger.Log.Logger.debug("Initialize", "Initialize cost %sms", (System.currentTimeMillis() - start));
    }

    public static void initializeLazy(Context context) {
        try {
            long start = System.currentTimeMillis();
            // All steps share one try block, so a failure here also skips Bugly, Umeng, ApiManager
            // and the cost log.
            BaiduLocationHelper.init(context);

            //bugly
            BuglyStrategy strategy = new BuglyStrategy();
            // The channel is read once here. Bugly and Umeng both receive this same value.
            String channel = ChannelHelper.getChannel(context);
            strategy.setAppChannel(channel);
            Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
            AppLogger.Log.Logger.debug("Initialize", "Channel: %s", strategy.getAppChannel());

            //友盟
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, "YOUR_UMENG_APP_KEY", channel,
                    MobclickAgent.EScenarioType.E_UM_NORMAL));

            // The cast requires the passed context to be the Application. Any other context throws
            // here, after location, Bugly and Umeng have already started.
            ApiManager.init((Application) context, null, "YOUR_API_KEY", false);
            AppLogger.Log.Logger.debug("Initialize", "Lazy initialize cost %sms", (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // Exceptions are only printed and never rethrown, so callers cannot tell that a step
            // was skipped.
            e.printStackTrace();
        }
    }
}
