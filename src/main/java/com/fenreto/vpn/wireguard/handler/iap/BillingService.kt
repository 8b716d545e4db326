/*
 * Turns the billing client's callbacks into app state: an OK setup sets billingReady and continues
 * in OnBillingSetupFinished, product queries fill activity.productMap, and purchase results end in
 * savePlans writing each productId to prefsStore. queryPurchasesOf turns one callback query into a
 * suspending call.
 */
package com.fenreto.vpn.wireguard.handler.iap

import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PricingPhase
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.k_2
import com.android.billingclient.api.q
import com.fenreto.vpn.wireguard.handler.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Connects the billing client for the activity, loads product prices into activity.productMap and
 * saves every purchase as the subscription plan. It is the client's PurchasesUpdatedListener.
 */
class BillingService(
    private val activity: MainActivity,
    val inAppProductIds: List<String>,
    val subsProductIds: List<String>
) : PurchasesUpdatedListener {

    val mBillingClient = BillingClient(activity, this)

    /**
     * An IO scope for work after an update; SupervisorJob keeps one failed child from cancelling
     * the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * On a successful setup, billing is marked ready and OnBillingSetupFinished loads the products
     * and then the purchases. Connecting again repeats both.
     */
    fun connect() {
        mBillingClient.startConnection { result ->
            if (result.a == BillingClient.BillingResponseCode.OK) {
                // postValue works from whatever thread the setup callback is delivered on.
                activity.viewModel.billingReady.postValue(true)
                OnBillingSetupFinished(this).invoke()
            } else {
                Log.w(TAG, "Billing setup failed: ${result.a} ${result.b}")
            }
        }
    }

    /**
     * Stores each found product's pricing phases under its id: the first subscription offer's
     * phases, or the one-time price. done runs in every case, also for an empty id list.
     */
    fun queryProductDetails(productIds: List<String>, pType: String, done: () -> Unit) {
        fetchProductDetails(productIds, pType) { detailsList ->
            for (details in detailsList) {
                // Phases come from the first entry of i when present, otherwise from a() wrapped
                // as a one-element list of its price; when both are null the details are skipped.
                val phases: List<PricingPhase>? = details.i?.firstOrNull()?.pricingPhases
                    ?: details.a()?.let { listOf(it.price) }
                if (phases != null) {
                    // A later query for the same key replaces the earlier phases; with productMap
                    // null nothing is stored.
                    activity.productMap?.put(details.c, phases)
                }
            }
            done()
        }
    }

    /** Hands the details found (possibly none) to onResult. */
    fun fetchProductDetails(productIds: List<String>, pType: String, onResult: (List<q>) -> Unit) {
        // An empty id list answers synchronously with no details, without asking the client.
        if (productIds.isEmpty()) {
            onResult(emptyList())
            return
        }
        mBillingClient.queryProductDetails(productIds, pType) { result, detailsList ->
            if (result.a != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "Product details query failed: ${result.a} ${result.b}")
            }
            // A failed query is only logged; onResult still runs, with the list that came back or
            // an empty one.
            onResult(detailsList ?: emptyList())
        }
    }

    /** Saves every owned product, in-app and subscription, as the subscription plan. */
    suspend fun queryPurchases() {
        // The in-app query finishes before the subscription query starts; a failed type adds no
        // purchases instead of stopping the other.
        val purchases = queryPurchasesOf(BillingClient.SkuType.INAPP) +
                queryPurchasesOf(BillingClient.SkuType.SUBS)
        if (purchases.isNotEmpty()) {
            // Saving runs on the main thread; with nothing owned, nothing is saved and plans saved
            // earlier are left as they are.
            withContext(Dispatchers.Main) { savePlans(purchases) }
        }
    }

    private suspend fun queryPurchasesOf(type: String): List<Purchase> = suspendCoroutine { cont ->
        mBillingClient.queryPurchases(type) { result, purchases ->
            if (result.a != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "Purchases query failed: ${result.a} ${result.b}")
            }
            // The continuation is resumed once per client callback; a failed query resumes with an
            // empty list.
            cont.resume(if (result.a == BillingClient.BillingResponseCode.OK) purchases else emptyList())
        }
    }

    /**
     * A result with purchases saves them and reloads every purchase. Any other result (e.g. a flow
     * that ended without a purchase) is only logged.
     */
    override fun onPurchasesUpdated(result: k_2, purchases: List<Purchase>?) {
        if (result.a != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
            Log.i(TAG, "No purchase: ${result.a} ${result.b}")
            return
        }
        // Plans are saved on the UI thread, in the order the purchases arrived.
        activity.runOnUiThread { savePlans(purchases) }
        scope.launch { this@BillingService.onPurchasesUpdated() }
    }

    private fun savePlans(purchases: List<Purchase>) {
        for (purchase in purchases) {
            activity.prefsStore.saveSubscriptionPlan(purchase.productId)
        }
    }

    companion object {
        private const val TAG = "BillingService"
    }
}
