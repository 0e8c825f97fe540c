/*
 * Operations a web view host exposes: navigation through loadUrl, reload, goBack and stopLoading,
 * evaluateJs for scripts, display state such as title, progress, background, visibility and hide,
 * a nullable error controller, and two no-argument callbacks that return Unit.
 */
package app.web;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import webview.WebViewController;

public interface WebViewBridge {
    boolean canGoBack2();

    void evaluateJs(@NonNull String script);

    @Nullable
    WebViewController getError();

    @Nullable
    String getUrl();

    void goBack();

    void hide();

    void loadUrl(@NonNull String url);

    void onFinish();

    void reload();

    void setBackground(@Nullable Uri uri);

    void setCallback(@NonNull Function0<Unit> function0);

    void setDismissCallback(@NonNull Function0<Unit> function0);

    void setProgress(int progress);

    void setTitle(@NonNull String title);

    void setVisible(boolean visible);

    void stopLoading();
}
