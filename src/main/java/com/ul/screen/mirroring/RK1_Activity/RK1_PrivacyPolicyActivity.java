/*
 * Displays the privacy policy page in a WebView, with a progress bar that follows page loading.
 * The setupWebView call in onCreate creates the shared-preferences helper and the views that every
 * later callback uses. checkIdKey is saved as "1" on create and resume, "0" on pause and "2" on
 * destroy. The inner WebClient and ChromeClient update the bar through the static getProgressBar.
 * Back navigation steps through page history before leaving the screen.
 */
package com.ul.screen.mirroring.RK1_Activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Utils.RK1_SharedPrefrencesApp;

public class RK1_PrivacyPolicyActivity  extends AppCompatActivity {
    public WebView webView;
    public String url;

    public ProgressBar progressBar;
    public RK1_SharedPrefrencesApp sharedPrefs;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.card_shadow));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.card_shadow));
        }

        setupWebView();
    }

    /**
     * The order of steps matters. progressBar must be found before loadPolicyPage, which sets its
     * visibility. sharedPrefs is created only here, so onResume, onPause and onDestroy rely on
     * this having run in onCreate.
     */
    public final void setupWebView() {
        setTitle("Privacy Policy");

        sharedPrefs = new RK1_SharedPrefrencesApp(this);
        sharedPrefs.saveString(sharedPrefs.checkIdKey, "1");

        url = "https://apps.example/privacy-policy.html";

        webView = findViewById(R.id.myWebView);

        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);

        // A scale of 1 requests the smallest zoom, so together with the wide viewport the page
        // opens zoomed out. Built-in zoom controls let the user enlarge it.
        webView.setInitialScale(1);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        progressBar = findViewById(R.id.progressBar);

        loadPolicyPage();
    }

    public final void loadPolicyPage() {
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();

        sharedPrefs.saveString(sharedPrefs.checkIdKey, "1");
    }


    @Override
    public void onPause() {
        super.onPause();

        sharedPrefs.saveString(sharedPrefs.checkIdKey, "0");
    }

    @Override
    public void onDestroy() {
        sharedPrefs.saveString(sharedPrefs.checkIdKey, "2");

        super.onDestroy();
    }

    /**
     * Shows the bar at 0 when a page starts loading and hides it at 100 when the page finishes.
     */
    public class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressBar(RK1_PrivacyPolicyActivity.this).setVisibility(View.GONE);
            getProgressBar(RK1_PrivacyPolicyActivity.this).setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            getProgressBar(RK1_PrivacyPolicyActivity.this).setVisibility(View.VISIBLE);
            getProgressBar(RK1_PrivacyPolicyActivity.this).setProgress(0);
        }

        /**
         * Every clicked link is loaded inside this WebView. Returning true tells the WebView that
         * the link has already been handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            getProgressBar(RK1_PrivacyPolicyActivity.this).setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Steps back through the WebView's page history first. The activity is closed only when no
     * earlier page remains.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pushes each loading percentage, from 0 to 100, into the bar between the start and finish
     * events.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            getProgressBar(RK1_PrivacyPolicyActivity.this).setProgress(newProgress);
        }
    }

    /**
     * Static accessor that the inner client classes use to reach the bar.
     */
    public static ProgressBar getProgressBar(RK1_PrivacyPolicyActivity activity) {
        return activity.progressBar;
    }

    /**
     * The home (up) button closes the screen. All other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
