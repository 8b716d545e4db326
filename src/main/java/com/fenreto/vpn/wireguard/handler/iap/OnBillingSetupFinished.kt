/*
 * Chains the setup steps through callbacks. Product details for the in-app ids are queried as
 * "inapp", then the subscription ids as "subs", and only after both have completed does
 * queryPurchases start on a coroutine in Dispatchers.IO.
 */
package com.fenreto.vpn.wireguard.handler.iap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnBillingSetupFinished(private val billingService: BillingService): Function0<Unit> {
    override fun invoke() {
        billingService.queryProductDetails(
            productIds = billingService.inAppProductIds,
            pType = "inapp"
        ) {
            billingService.queryProductDetails(
                productIds = billingService.subsProductIds,
                pType = "subs"
            ) {
                // Load the purchases in the background once all product details are known
                CoroutineScope(Dispatchers.IO).launch { billingService.queryPurchases() }
            }
        }
    }



}
