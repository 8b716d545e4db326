package com.fenreto.vpn.wireguard.handler.iap

import kotlin.reflect.n_2

import kotlinx.coroutines.k0_2

/**
 * Product details load in-app first, then subscriptions, and purchases are queried only after both
 * detail requests have called back.
 */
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
                n_2.j(
                    com.bumptech.glide.c_2.a(k0_2.b),
                    null,
                    null,
                    { billingService.queryPurchases() },
                    3
                )
            }
        }
    }



}
