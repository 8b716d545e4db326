/*
 * Gives MainActivity a single BillingService, which MainActivity connects right after creating
 * this, and routes price loading and subscription purchases through it.
 */
package com.fenreto.vpn.wireguard.handler.iap

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.BillingClient
import com.fenreto.vpn.wireguard.handler.MainActivity

/**
 * The activity's billing entry point: the app sells no in-app products and two subscriptions,
 * "vpnx_01" (monthly) and "vpnx_03" (yearly).
 */
class BillingManager(activity: MainActivity) {
    val billingService = BillingService(activity, emptyList(), listOf("vpnx_01", "vpnx_03"))

    fun connect() {
        billingService.connect()
    }

    /** "subs" loads the subscription prices; any other type loads the in-app ones. */
    fun loadProducts(type: String) {
        // Example: loadProducts("inapp") picks the empty in-app list, so the query answers at once
        // with no details and nothing is stored.
        val productIds = if (type == BillingClient.SkuType.SUBS) {
            billingService.subsProductIds
        } else {
            billingService.inAppProductIds
        }
        // Results are kept only in the activity's productMap; the finish callback does nothing
        // here.
        billingService.queryProductDetails(productIds = productIds, pType = type) {}
    }

    companion object {
        /**
         * Looks up the subscription's details and launches the billing flow for it on the main
         * thread. When no details come back, ToProductDetails gets null and nothing is launched.
         */
        @JvmStatic
        fun launchPurchase(manager: BillingManager, activity: FragmentActivity, productId: String) {
            // Only the first details returned are used, even when several come back.
            manager.billingService.fetchProductDetails(listOf(productId), BillingClient.SkuType.SUBS) { detailsList ->
                val details = detailsList.firstOrNull()
                // Both branches run on the activity's UI thread, whatever thread delivered the
                // details.
                activity.runOnUiThread {
                    if (details != null) {
                        LaunchBillingFlow(null, null, manager.billingService, activity).invoke(details)
                    } else {
                        ToProductDetails.invoke(null)
                    }
                }
            }
        }
    }
}
