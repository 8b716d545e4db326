/*
 * Shows a page in a web view using the webUrl and isPrivacy arguments that SettingsFragment
 * passes, then tells the host MainActivity which page is showing.
 */
package com.fenreto.vpn.wireguard.handler.views

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.ui.binding.ActivityWebBinding
import valterex.vpnx.R
import com.fenreto.vpn.wireguard.handler.MainActivity
import com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel

class WebviewFragment : HiltWebviewFragmentBase(R.layout.fragment_webview) {
	private val viewModel: MainViewModel by activityViewModels()


	override fun bind(binding: ViewDataBinding?) {
		val webBinding = binding as ActivityWebBinding
		// Missing arguments fall back to an empty URL and to the terms page name, since isPrivacy
		// defaults to false.
		val url = arguments?.getString("webUrl") ?: ""
		val privacy = arguments?.getBoolean("isPrivacy", false) ?: false
		with(webBinding.webView) {
			val webSettings = settings
			// JavaScript is enabled and the client set before loadUrl, so the first load already
			// uses them.
			webSettings.javaScriptEnabled = true
			webViewClient = WebviewPageClient(this@WebviewFragment)
			loadUrl(url)
		}
		if (privacy) {
			(hostActivity as MainActivity).showPage("privacy")
		} else {
			(hostActivity as MainActivity).showPage("terms")
		}
	}

	override fun inflateBinding(): ViewDataBinding {
		return DataBindingUtil.inflate(layoutInflater, R.layout.fragment_webview, null, false)
	}
}
