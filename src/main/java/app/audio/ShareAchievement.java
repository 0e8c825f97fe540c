/*
 * Opens a learn-report page in a web view after checking that the network is available. If the
 * device is offline it shows a short toast and reports false through statusOut. Otherwise it
 * builds the URL with WeixinConfig.buildLearnReportUrl, opens it with KsRouterHelper and reports
 * true. The statusOut callback is optional and is skipped when null.
 */
package app.audio;

import app.config4.WeixinConfig;
import app.util.ContextUtilsKt;
import app.util.ToastUtilsKt;

import com.ks.frame.base.BaseApplication;
import com.ks.belvabex.base.route.KsRouterHelper;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShareAchievement {
    @org.jetbrains.annotations.NotNull
    public static final ShareAchievement instance = new ShareAchievement();

    // Applies the defaults for correctCount (bit 4) and statusOut (bit 0x10) before delegating
    public static void showAchievementWithDefaults(ShareAchievement achievement, String question, String optionText, int correctCount, Integer errorCount, Function1 statusOut, int mask, Object marker) {
        // For example, mask 0x14 calls showAchievement(question, optionText, 1, errorCount, null),
        // so no result is reported.
        achievement.showAchievement(question, optionText, (mask & 4) != 0 ? 1 : correctCount, errorCount, (mask & 0x10) != 0 ? null : statusOut);
    }

    public final void showAchievement(@org.jetbrains.annotations.Nullable String question, @org.jetbrains.annotations.Nullable String optionText, int correctCount, @org.jetbrains.annotations.Nullable Integer errorCount, @org.jetbrains.annotations.Nullable Function1<? super Boolean, Unit> statusOut) {

        android.app.Application application = BaseApplication.Companion.getApplication();

        // Checks the network first, so no URL is built and no page opens while offline.
        if (!ContextUtilsKt.isNetworkAvailable(application)) {

            ToastUtilsKt.showShortToast(application, "网络异常，请检查后重试");
            // false is reported only on this offline path.
            if (statusOut != null) {
                statusOut.invoke(false);
            }
            return;
        }

        KsRouterHelper ksRouterHelper = KsRouterHelper.INSTANCE;

        String question2 = question;
        // A null question is passed on as an empty string, while optionText and errorCount go to
        // the URL builder as they are, nulls included.
        if (question == null) {
            question2 = "";
        }

        String buildLearnReportUrl = WeixinConfig.INSTANCE.buildLearnReportUrl(question2, optionText, correctCount, errorCount);

        ksRouterHelper.commonWebViewWithKernel("成果展示", buildLearnReportUrl, true);
        if (statusOut != null) {
            // Reports true once the web view has been requested, whether or not the page later
            // loads.
            statusOut.invoke(true);
        }
    }

}
