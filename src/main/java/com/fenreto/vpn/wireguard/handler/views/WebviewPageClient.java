/*
 * Shows the host MainActivity's loading dialog when a page starts loading or a link is followed,
 * and dismisses it once loading finishes.
 */
package com.fenreto.vpn.wireguard.handler.views;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.fenreto.vpn.wireguard.handler.MainActivity;

public final class WebviewPageClient extends WebViewClient {
    public final WebviewFragment fragment;

    public WebviewPageClient(WebviewFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onPageFinished(WebView webView, String str) {
        // requireActivity throws if the fragment is not attached, and the cast requires the host
        // to be a MainActivity.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        ((MainActivity) requireActivity).getLoadingDialog().dismiss();
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {

        FragmentActivity requireActivity = this.fragment.requireActivity();
        ((MainActivity) requireActivity).getLoadingDialog().show();

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        FragmentActivity requireActivity = this.fragment.requireActivity();
        ((MainActivity) requireActivity).getLoadingDialog().show();
        // Returning false lets the WebView load the URL itself instead of handing it off, so a
        // matching onPageFinished later dismisses the dialog.
        return false;
    }
}
