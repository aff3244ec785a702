/*
 * Shows a browser screen built on a WebView that also works as a hidden way in: when the device is
 * offline, an error layout with a search box appears, and entering the stored password there opens
 * the main screen with a restart intent and closes this screen. onCreate inflates the binding,
 * picks the normal or error layout, and then calls setupWebView, which assigns the webView and
 * progressBar fields that goBackOrConfirmExit and loadPage read later. setupWebView configures
 * settings and clients, clears stored browsing state, and posts the first page load 500 ms later.
 * Link navigation passes through shouldOverrideUrlLoading, which also checks each URL against the
 * password.
 */
package com.calculator.app.hider.space.browser;

import app.hider.helper.DialogHelper;
import app.hider.helper.MainThreadHandler;
import app.hider.helper.NetworkHelper;
import app.hider.helper.ToastUtils;

import app.hidden.HiddenAppNames;

import app.tile.config.StringDecryptor;

import app.ui.binding.ActivityWebBinding;

import app.future.ThreeStringConcat;

import ads.AdShowGate;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.MainActivity;

import java.util.Arrays;
import java.util.List;

public class WebActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public ActivityWebBinding binding;

    /**
     * Used by both the title-bar back icon and the system back callback. It steps back through
     * WebView history first and asks about quitting only when there is no history left. It depends
     * on webView, which setupWebView assigns during onCreate.
     */
    public final void goBackOrConfirmExit() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            DialogHelper.showTwoButtonDialog(
                    this,
                    "",
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                    getString(R.string.yes),
                    getString(R.string.cancle),
                    (dialog, which) -> exitAppOnConfirm(dialog, which),
                    (dialog, which) -> {
                    }
            );
        }
    }

    /**
     * Runs only from the dialog's positive button. finish closes this activity, and System.exit(0)
     * then ends the whole process, so any other activity in the app ends with it.
     */
    private void exitAppOnConfirm(DialogInterface dialog, int which) {
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // In the offline branch, the search field serves as a password prompt instead of a search
        // box.
        if (!NetworkHelper.isNetworkConnected(this)) {
            binding.layoutNormal.setVisibility(View.GONE);
            binding.layoutError.setVisibility(View.VISIBLE);
            binding.btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String password = HiddenAppNames.getPassword();
                    String search = binding.etSearch.getText().toString().trim();
                    // Input that is empty or only whitespace is ignored with no toast, because
                    // trim reduces it to an empty string.
                    if (TextUtils.isEmpty(search)) {
                        return;
                    }
                    // The comparison is exact and case-sensitive after trimming. The password is
                    // read on every click, so a changed password takes effect without restarting.
                    if (search.equals(password)) {
                        startActivity(MainActivity.createRestartIntent(WebActivity.this));
                        finish();
                    } else {
                        ToastUtils.showErrorToast(view.getContext(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            binding.layoutNormal.setVisibility(View.VISIBLE);
            binding.layoutError.setVisibility(View.GONE);
        }

        binding.layoutTitle.tvTitle.setText(getString(R.string.app_name_browser));

        setupWebView();

        binding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrConfirmExit();
            }
        });

        // The callback is created enabled, so it takes every back press. Without it, system back
        // would close the activity directly instead of walking the WebView history.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBackOrConfirmExit();
            }
        });

        // The guide appears once per stored flag. The flag is set right after the dialog is shown,
        // so it counts as seen even if the user dismisses it at once.
        if (!HiddenAppNames.isPasswordGuideShown()) {
            DialogHelper.showResourceDialog(this, R.string.enter_password, R.string.msg_guide_web_enter_password, null);

            HiddenAppNames.markPasswordGuideShown();
        }

        AdShowGate.showAdWithRetry(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    public void setupWebView() {
        // The screen stays on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.webView = binding.webView;
        this.progressBar = binding.loading;

        this.webView.setBackgroundColor(getColor(R.color.gnt_white));

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);

        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setSupportMultipleWindows(true);

        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowContentAccess(false);

        this.webView.getSettings().setSavePassword(false);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);

        // Derive a custom user agent from the default one in four passes
        String currentUserAgent = this.webView.getSettings().getUserAgentString();
        // Four calls are nested, and each takes the previous result as its first argument, so the
        // default user agent sits innermost and eight decrypted pieces are added around it in call
        // order.
        String newUserAgent = ThreeStringConcat.concat(ThreeStringConcat.concat(ThreeStringConcat.concat(ThreeStringConcat.concat(currentUserAgent,
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{})),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{})),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{})),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        this.webView.getSettings().setUserAgentString(newUserAgent);

        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is turned on here and turned off either by onReceivedError or
                // by the chrome client once progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String password = HiddenAppNames.getPassword();
                // The check runs only when both the password and the URL are non-empty, so with no
                // password set, no URL can trigger the jump to the main screen.
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(url)) {
                    // Leave the browser for the main screen when the URL carries the password
                    List<String> groupStyles = Arrays.asList(new String[]{});
                    for (String style : groupStyles) {
                        // Either of two patterns, each built from a style and ending in the
                        // password, causes a match. A match starts the main screen and finishes
                        // this activity, but the loop and the load below still run afterward.
                        if (url.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + style + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + password) || url.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + style + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + password)) {
                            startActivity(MainActivity.createRestartIntent(WebActivity.this));
                            finish();
                        }
                    }
                }

                // Every URL is loaded in this same WebView and true is returned, so tapped links
                // never hand off to an external browser.
                view.loadUrl(url);
                return true;
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only when progress is exactly 100. A load that stalls below
                // 100 with no error leaves it showing.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Clears history, cache, form data, SSL choices and cookies so each setup starts without
        // earlier browsing state. Any Throwable is printed and setup continues, so the delayed
        // load below is still posted.
        try {
            this.webView.clearHistory();
            this.webView.clearCache(true);
            this.webView.clearFormData();
            this.webView.clearMatches();
            this.webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The first load is posted to the main thread 500 ms later, so it runs after the clearing
        // above and after onCreate has returned.
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        }, 500L);
    }

    /**
     * This is a thin wrapper and needs setupWebView to have assigned webView first, otherwise it
     * throws a NullPointerException.
     */
    public final void loadPage(String url) {
        this.webView.loadUrl(url);
    }
}
