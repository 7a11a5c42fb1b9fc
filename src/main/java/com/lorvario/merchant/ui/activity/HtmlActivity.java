/*
 * Opens a page inside the app's WebView. initView reads the title and url extras, turns on
 * JavaScript and DOM storage, keeps navigation inside the view and ties the progress bar to load
 * progress. The back key walks back through the page history before it leaves the screen.
 */
package com.lorvario.merchant.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.base.BaseActivity;

/**
 * Web page screen: shows extras "title" and loads "url" in the WebView with a progress bar.
 */
public class HtmlActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    protected void initView() {
        initSwipeBackFinish();
        setBack();
        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, followed links would be handed to another app instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar hides; the next page load reports lower progress and shows it
                // again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing extra leaves the view blank; trim removes stray whitespace around the address.
        if (url != null) {
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
