/*
 * Accepts a nullable product-details object and does nothing with it, since invoke has an empty
 * body.
 */
package com.fenreto.vpn.wireguard.handler.iap

import com.android.billingclient.api.q

internal object ToProductDetails : Function1<q?, Unit> {
    override fun invoke(productDetails: q?) {
    }
}
