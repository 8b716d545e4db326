/*
 * Settings screen that gives each row of the inflated binding a click handler registered through
 * SafeClicking. The rows cover upgrading or a thank-you message, managing and restoring
 * subscriptions in the store app, sharing, showing the privacy and terms pages in the web view,
 * and rating. The handlers read the stored subscription plan from appPreferences and billing
 * readiness from the activity-scoped MainViewModel, and they reach the host MainActivity through
 * hostActivity. After wiring every row, bind reports the visible page as settings.
 */
package com.fenreto.vpn.wireguard.handler.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.binding.ActivitySettingsBinding
import valterex.vpnx.R
import com.fenreto.vpn.wireguard.handler.MainActivity
import com.fenreto.vpn.wireguard.handler.util.SafeClicking
import com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel
import okio.Toast

class SettingsFragment : HiltSettingsFragmentBase(R.layout.fragment_settings) {
	/**
	 * Scoped to the host activity, so billingReady is the activity's shared billing state rather
	 * than a copy for this fragment.
	 */
	private val viewModel: MainViewModel by activityViewModels()
	override fun inflateBinding(): ViewDataBinding {
		// Inflated without a parent and without attaching, so the root of the returned binding is
		// still free to be placed.
		return DataBindingUtil.inflate(layoutInflater, R.layout.fragment_settings, null, false)
	}

	override fun bind(binding: ViewDataBinding?) {
		val settingsBinding = binding as ActivitySettingsBinding
		(this.binding as ActivitySettingsBinding).tvVersion.text = "Version 1.0"
		SafeClicking.setSafeOnClickListener(settingsBinding.llGoPro) {
			// An empty stored plan means there is no subscription, so the user is sent to the plan
			// screen. Any non-empty value counts as premium.
			if (appPreferences.subscriptionPlan.isEmpty()) {
				findNavController().navigate(ActionOnlyNavDirections(R.id.action_fragment_settings_to_fragment_plan))
			} else {
				Toast("Thank you for being a premium member.")
			}
		}
		SafeClicking.setSafeOnClickListener(settingsBinding.llManageSubs) {
			val uri =
				Uri.parse("https://play.google.com/store/account/subscriptions?package=" + hostActivity!!.packageName)
			val intent = Intent(Intent.ACTION_VIEW, uri)
			// NEW_TASK opens the store's subscription page in its own task. If no app handles the
			// link, a short toast is shown instead.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			try {
				hostActivity!!.startActivity(intent)
			} catch (exception: ActivityNotFoundException) {
				Toast.makeText(hostActivity!!, "No play store app found", Toast.LENGTH_SHORT)
					.show()
			}
		}
		SafeClicking.setSafeOnClickListener(settingsBinding.llRestorePurchase) {
			var productId = appPreferences.subscriptionPlan
			// With no stored plan, restoring falls back to a fixed product id, so the subscription
			// link always carries a sku value.
			if (productId.isEmpty()) {
				productId = "vpnx_03"
			}
			// Continues only when billingReady is true, with null counting as not ready, and the
			// host exposes a billing manager. Otherwise the user sees the connecting message.
			if (viewModel.billingReady.value == true) {
				if ((hostActivity!! as MainActivity).billingManager != null) {
					val service = (hostActivity!! as MainActivity).billingManager
					if (service != null) {
						val activity = hostActivity!!
						// Calls connect on the billing manager, then opens the subscription page
						// for this package and product and finishes the host activity. If starting
						// it throws, the error is only logged.
						service.connect()
						try {
							val intent = Intent()
							intent.action = "android.intent.action.VIEW"
							intent.data = Uri.parse(
								"http://play.google.com/store/account/subscriptions?package=" + activity.packageName + "&sku=" + productId
							)
							activity.startActivity(intent)
							activity.finish()
						} catch (exception: Exception) {
							Log.w("GoogleBillingService", "Unsubscribing failed.")
						}
					}
				} else {
					Toast("PlayStore Billing Connecting...")
				}
			} else {
				Toast("PlayStore Billing Connecting...")
			}
		}
		SafeClicking.setSafeOnClickListener(settingsBinding.llShare) {
			// Builds a plain-text store link from this package name and offers it through the
			// system chooser. Exceptions are printed rather than shown to the user.
			val appPackageName = hostActivity!!.packageName
			val appName = hostActivity!!.getString(R.string.app_name)
			val shareIntent = Intent(Intent.ACTION_SEND)
			shareIntent.type = "text/plain"
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
			shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				"Download the Free and Fastest VPN on earth : https://play.google.com/store/apps/details?id=$appPackageName"
			)
			try {
				hostActivity!!.startActivity(Intent.createChooser(shareIntent, "Share $appName"))
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		SafeClicking.setSafeOnClickListener(
			settingsBinding.llPrivacy
		) {
			// Both web pages use the same navigation action. The isPrivacy flag tells
			// WebviewFragment which page name to report.
			val args = Bundle()
			args.putString(
				"webUrl", "https://vpnapp.example/privacy.html"
			)
			args.putBoolean("isPrivacy", true)
			findNavController().navigate(R.id.action_fragment_settings_to_fragment_webview, args)
		}
		SafeClicking.setSafeOnClickListener(settingsBinding.llTerms) {
			val args = Bundle()
			args.putString(
				"webUrl", "https://vpnapp.example/terms.html"
			)
			args.putBoolean("isPrivacy", false)
			findNavController().navigate(R.id.action_fragment_settings_to_fragment_webview, args)
		}
		SafeClicking.setSafeOnClickListener(settingsBinding.llRateApp) {
			try {
				val packageName = hostActivity!!.packageName
				// Tries the market scheme first so the store app opens directly. NO_HISTORY
				// together with NEW_DOCUMENT and MULTIPLE_TASK opens it as a separate task that is
				// not kept in history.
				val intent = Intent(
					Intent.ACTION_VIEW, Uri.parse(
						"market://details?id=$packageName"
					)
				)
				intent.addFlags(
					Intent.FLAG_ACTIVITY_NO_HISTORY or
							Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
							Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				)
				hostActivity!!.startActivity(intent)
			} catch (e: ActivityNotFoundException) {
				// With no app for the market scheme, the same listing opens as a web link.
				val packageName = hostActivity!!.packageName
				val intent = Intent(
					Intent.ACTION_VIEW, Uri.parse(
						"https://play.google.com/store/apps/details?id=$packageName"
					)
				)
				hostActivity!!.startActivity(intent)
			}
		}
		(hostActivity as MainActivity).showPage("settings")
	}
}
