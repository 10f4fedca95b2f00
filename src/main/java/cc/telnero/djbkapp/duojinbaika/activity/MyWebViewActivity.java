/*
 * Shows a titled WebView page, loaded either from a URL or from an HTML string passed in the
 * launching Intent. The two getIntent factories fill the extras, and onCreate reads them and
 * prefers the URL when one is present.
 */
package cc.telnero.djbkapp.duojinbaika.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cc.telnero.djbkapp.R;

/**
 * 网页：标题加一段 HTML 文本，或标题加一个地址（type 为调用方的页面类型）
 */
public class MyWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HTML = "html";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";

    public static Intent getIntent(Context context, String title, String html) {
        return new Intent(context, MyWebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_HTML, html);
    }

    public static Intent getIntent(Context context, String title, String url, int type) {
        return new Intent(context, MyWebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra(EXTRA_URL);
        // isEmpty covers both a missing and an empty URL extra, so both fall back to the HTML
        // extra, which is loaded with a null base URL.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, intent.getStringExtra(EXTRA_HTML), "text/html", "utf-8", null);
        }
    }
}
