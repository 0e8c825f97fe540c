package app.web;

import android.net.Uri;

import annotations.NonNull2;
import annotations.Nullable2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import webview.WebViewController;

public interface WebViewBridge {
    boolean canGoBack2();

    void evaluateJs(@NonNull2 String script);

    /**
     * getError and getUrl may return null, so callers must check before use.
     */
    @Nullable2
    WebViewController getError();

    @Nullable2
    String getUrl();

    void goBack();

    void hide();

    void loadUrl(@NonNull2 String url);

    void onFinish();

    void reload();

    void setBackground(@Nullable2 Uri uri);

    /**
     * Callback setters are annotated non-null, so passing null breaks the contract.
     */
    void setCallback(@NonNull2 Function0<Unit> function0);

    void setDismissCallback(@NonNull2 Function0<Unit> function0);

    void setProgress(int progress);

    void setTitle(@NonNull2 String title);

    void setVisible(boolean visible);

    void stopLoading();
}
