package com.drarira.pizzaninja;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that keeps links whose host ends with the given suffix in the
 * WebView and hands every other link to an external app. With the empty suffix
 * every host matches, so all pages stay in the WebView.
 */
public class ExternalLinkWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        String host = Uri.parse(url).getHost();
        if (host != null && host
                .endsWith("")) {
            // Host matches, so let the WebView load the page itself
            return false;
        }
        // Otherwise launch another Activity that handles the URL
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.getContext()
                .startActivity(intent);
        // True tells the WebView not to load the URL itself, since another app now handles it.
        return true;
    }

    /**
     * Every failed load reloads the page, and this repeats for as long as the error persists.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        view.reload();
    }
}
