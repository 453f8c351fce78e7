/*
 * Shows one web page inside the app under a title bar; both come from intent extras, and the back
 * button closes the screen.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.BaseActivity;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 网页: extras "url" (the page) and "title" (the top bar's text).
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // A missing title extra gives null, which the TextView shows as empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading starts only after the client and settings are applied, so the first page already
        // uses them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Back always closes the screen; it does not step back through pages visited inside the
     * WebView.
     */
    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
