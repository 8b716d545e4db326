/*
 * Shows the plan purchase screen. bindViews wires two buttons that launch Play billing purchases
 * for the product ids "vpnx_01" and "vpnx_03", and two buttons that open a web view destination
 * with a page address and an isPrivacy flag. It then asks MainActivity to load in-app product
 * details. onViewCreated reads MainActivity's productMap and puts the monthly price into the
 * monthly button, and a non-free yearly price into the subtitle and the terms text. Both methods
 * reach the activity through mActivity cast to MainActivity, so they fail if the fragment is
 * hosted by any other activity.
 */
package com.fenreto.vpn.wireguard.handler.views

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import valterex.vpnx.R
import com.android.billingclient.api.BillingClient
import com.fenreto.vpn.wireguard.handler.MainActivity
import com.fenreto.vpn.wireguard.handler.iap.BillingManager
import com.fenreto.vpn.wireguard.handler.util.SafeClicking
import com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel
import app.ui.binding.FragmentSubscriptionBinding
import okio.Toast
import java.util.Locale

class PlanFragment : BaseFragment<FragmentSubscriptionBinding>(R.layout.fragment_plan) {


    /**
     * The view model is scoped to the activity, so billingReady is read from the same instance
     * that the hosting activity and its other fragments share.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    override fun bindViews(binding: FragmentSubscriptionBinding) {
        // The subtitle is cleared first so it stays empty unless onViewCreated finds a non-free
        // yearly price.
        binding.subtitle=""
        SafeClicking.setSafeOnClickListener(binding.btnPerMonth) {
            // A purchase is launched only when billingReady is exactly true and the activity holds
            // a billing manager. A false or null value falls through to the message below.
            if (mainViewModel.billingReady.value==true&&(mActivity!! as MainActivity).billingManager != null) {
                (mActivity!! as MainActivity).billingManager?.let { manager ->
                    BillingManager.launchPurchase(
                        manager,
                        mActivity!!,
                        "vpnx_01"
                    )
                }
            } else {
                // No retry or reconnect is started here, so the user has to tap again once billing
                // is ready.
                Toast("PlayStore Billing Connecting...")
            }
        }
        SafeClicking.setSafeOnClickListener(binding.btnStartFreeSub) {
            // This is the same guard as the monthly button, but for "vpnx_03", which onViewCreated
            // treats as the yearly plan.
            if (mainViewModel.billingReady.value==true&&(mActivity!! as MainActivity).billingManager != null) {
                (mActivity!! as MainActivity).billingManager?.let { manager ->
                    BillingManager.launchPurchase(
                        manager,
                        mActivity!!,
                        "vpnx_03"
                    )
                }
            } else {
                Toast("PlayStore Billing not Connecting...")

            }
        }
        // The privacy and terms buttons both navigate to the same web view action. Only the webUrl
        // and isPrivacy values in the bundle tell the destination which page to show.
        SafeClicking.setSafeOnClickListener(binding.btnPrivacy) {
            val bundle = Bundle()
            bundle.putString("webUrl", "https://publisher.example/privacy.html")
            bundle.putBoolean("isPrivacy",true)


            findNavController().navigate(
                R.id.action_fragment_plan_to_fragment_webview, bundle,
                null
            )
        }
        SafeClicking.setSafeOnClickListener(binding.btnTerms) {
            val bundle = Bundle()
            bundle.putString("webUrl", "https://publisher.example/terms.html")
            bundle.putBoolean("isPrivacy",false)

            findNavController().navigate(
                R.id.action_fragment_plan_to_fragment_webview, bundle,
                null
            )

        }
        (mActivity as MainActivity).loadProducts(BillingClient.SkuType.INAPP)

    }

    override fun inflateBinding(): FragmentSubscriptionBinding {
        return FragmentSubscriptionBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prices come only from what productMap holds when the view is created. Nothing here
        // updates the text if the map changes later, and a null map leaves the layout defaults.
        val productDetailsmap = (mActivity!! as MainActivity).productMap
        if (productDetailsmap != null) {
            try {
                // The monthly button uses the first entry's formattedPrice. For example, an entry
                // priced "$4.99" gives "$4.99 every Month".
                if (productDetailsmap["vpnx_01"] != null && !productDetailsmap["vpnx_01"]?.isEmpty()!!) {
                    val plan1 = productDetailsmap["vpnx_01"]
                    if (plan1 != null) {
                        binding.btnPerMonth.text = plan1[0].formattedPrice + " every Month"
                    }

                }
                // The yearly text is only set when there are at least two entries. With a single
                // entry, the subtitle stays empty.
                if (productDetailsmap["vpnx_03"] != null && !productDetailsmap["vpnx_03"]?.isEmpty()!! && productDetailsmap["vpnx_03"]!!.size > 1) {
                    val plan1 = productDetailsmap["vpnx_03"]

                    if (plan1 != null) {
                        // Every non-free entry overwrites the subtitle and terms text, so the last
                        // one wins. For example, for entries ["Free", "$29.99"], "Free" is skipped
                        // and the subtitle becomes "Then $29.99 every Year Subscription".
                        for (pr in plan1) {
                            val yearPriceText = pr.formattedPrice
                            if (yearPriceText != null) {
                                // Lowercasing with Locale.ROOT keeps the "free" comparison the
                                // same on every device locale, so "FREE" and "Free" both match.
                                val lowerPriceText = yearPriceText.lowercase(Locale.ROOT)
                                if (lowerPriceText != "free") {
                                    binding.subtitle ="Then "+yearPriceText+" every Year Subscription"

                                    // The monthly price in this text is read back from the button.
                                    // It is only the real price if the monthly block above set it;
                                    // otherwise it is the layout's default button text.
                                    binding.tvPrivacy.text="- Subscribed users get access to unlimited bandwidth, Enterprise Grade Dedicated Servers up to 10GBPs Speed, with built in ad-blocker.\n" +
                                            "- Non-subscribed users can keep using the app with advertisements, with limited speed and basic bandwidth with just basic servers. \n" +
                                            "- Non-subscribed users can often feel denied at peak hours on the free / basic servers due to the high demand, the app shouldn't be held liable for that. " +
                                            "\n" +
                                            "- To avoid such hiccups, users can subscribe to 2 different premium plans: Monthly (${binding.btnPerMonth.text}), " +
                                            "Year ($yearPriceText) auto-renewing subscriptions.\n" +
                                            "- Only the yearly Plan offers 3 Days Free Trial and you are not charged during the Free Trial. " +
                                            "\n" +
                                            "- Payment will be charged to your Google Account at confirmation of purchase.\n" +
                                            "- Subscriptions automatically renew unless auto-renew is disabled at least 24 hours before the end of the current period.\n" +
                                            "- Account will be charged for renewal within 24-hour prior to the end of the current period, and identify the cost of renewal.\n" +
                                            "- Any unused portion of a free trial period, if offered, will be forfeited when the user purchases a subscription to that publication, where applicable.\n" +
                                            "- Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user Account Settings after purchase. Note that uninstalling the app will not cancel your subscription.\n" +
                                            "1. On your Android phone or tablet, let open the Google Play Store.\n" +
                                            "2. Check if you are signed in to the correct Google Account.\n" +
                                            "3. Tap Menu Subscriptions and Select the subscription you want to cancel.\n" +
                                            "4. Tap Cancel subscription. "
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as a failed cast or a bad index, is printed and logged under
                // "testLog" and then swallowed. Text already set before the failure stays on
                // screen.
                e.printStackTrace()
                Log.d("testLog", e.message.toString())
            }
        }
    }

}
