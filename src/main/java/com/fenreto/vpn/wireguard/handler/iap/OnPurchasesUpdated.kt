/*
 * Reacts to a purchase update by running queryPurchases on the BillingService again, suspending
 * until it returns.
 */
package com.fenreto.vpn.wireguard.handler.iap

internal suspend fun BillingService.onPurchasesUpdated() {
    queryPurchases()
}
