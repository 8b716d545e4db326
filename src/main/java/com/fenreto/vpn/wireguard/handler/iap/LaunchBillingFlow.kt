/*
 * Turns one product-details object into purchase parameters and starts a purchase through the Play
 * Billing library classes. invoke picks an offer token, checks product type and package name
 * across the parameter list and fills a parameter object. It then checks flags on
 * billingService.mBillingClient in a fixed order, stopping at the first that is missing. If all
 * pass, it submits a task to the client with a 5000 ms limit, either with a Bundle of extra
 * options and a chosen API version or as a simpler task, and waits for the result. A zero response
 * starts ProxyBillingActivity with the returned PendingIntent; from the client check onward, each
 * failure passes a result object to billingClient.f.x and billingClient.d and returns.
 */
package com.fenreto.vpn.wireguard.handler.iap

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz

import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import okio.x_2

/**
 * Used as a callback that receives a nullable product-details object; activity supplies both the
 * launching intent that is inspected for a proxy package and the context that starts
 * ProxyBillingActivity.
 */
internal class LaunchBillingFlow(
    private val accountId: String?,
    private val overrideAccountId: String?,
    private val billingService: BillingService,
    private val activity: FragmentActivity
) : Function1<q?, Unit> {

    /**
     * Fixed to "subs", so the subscription-offer branch in invoke always runs.
     */
    val productType = "subs"

    override operator fun invoke(productDetails: q?) {
        // A null argument ends the call silently: nothing is reported to the billing client.
        if (productDetails == null) return

        val productDetailsParamsList = ArrayList<com.android.billingclient.api.g_2>()
        val paramsBuilder = com.android.billingclient.api.f_2(null)
        paramsBuilder.g = productDetails
        // The offer token starts as the d field of productDetails.a() when that is non-null, and
        // the first subscription offer can override it just below.
        productDetails.a()?.let { paramsBuilder.h = it.d }
        if (productType == "subs") {
            val subscriptionOfferDetails = productDetails.i
            if (subscriptionOfferDetails != null) {
                // getOrNull(0) means an empty offer list leaves the earlier token in place, and
                // with two offers only the one at index 0 is used.
                val offer = subscriptionOfferDetails.getOrNull(0) as p_2?
                if (offer != null) {
                    paramsBuilder.h = offer.a
                }
            }
        }
        // These two checks carry the messages for a missing details object and a missing offer
        // token; if neither source set h, the second check receives null.
        zzm.zzc(
            paramsBuilder.g as q?,
            "ProductDetails is required for constructing ProductDetailsParams."
        )
        zzm.zzc(
            paramsBuilder.h as String?,
            "offerToken is required for constructing ProductDetailsParams."
        )
        productDetailsParamsList.add(com.android.billingclient.api.g_2(paramsBuilder))
        val paramsList = ArrayList<com.android.billingclient.api.g_2>(productDetailsParamsList)

        // overrideAccountId wins when non-null; for example, overrideAccountId null and accountId
        // "a1" gives "a1", and both null gives null.
        val finalOverrideAccountId: String? = overrideAccountId ?: accountId

        val hasProducts = paramsList.isNotEmpty()
        // paramsList always holds exactly the one entry added above, so this check passes and the
        // loops below each see a single item.
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = paramsList[0]
        for (index in paramsList.indices) {
            val paramsItem: com.android.billingclient.api.g_2? = paramsList[index]
            if (paramsItem == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (index != 0) {
                val details = paramsItem.a
                // Entries after the first must share the first entry's type unless their own type
                // is "play_pass_subs".
                if (details.d != firstParams.a.d && details.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        val packageName = firstParams.a.b.optString("packageName")
        for (paramsItem in paramsList) {
            // The package-name match is skipped whenever either the first entry or the current one
            // has type "play_pass_subs".
            if (firstParams.a.d != "play_pass_subs"
                && paramsItem.a.d != "play_pass_subs"
                && packageName != paramsItem.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val params = com.android.billingclient.api.i_2()
        // True only when the first entry's "packageName" value is non-empty; this flag later
        // counts as an extra parameter.
        params.a = hasProducts && paramsList[0].a.b.optString("packageName").isNotEmpty()
        params.b = finalOverrideAccountId
        params.c = null
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        val subscriptionUpdateParams = com.android.billingclient.api.h_2()
        subscriptionUpdateParams.a = null
        subscriptionUpdateParams.c = 0
        subscriptionUpdateParams.d = 0
        subscriptionUpdateParams.b = null
        params.d = subscriptionUpdateParams
        params.f = ArrayList()
        params.g = false
        // params.e is built from paramsList and is the list the launch steps read the product
        // from.
        params.e = zzu.zzj(paramsList)

        // Launch the billing flow
        val billingClient = billingService.mBillingClient
        // When billingClient.a() returns false, the call reports a0_2.j and returns without
        // launching anything.
        if (!billingClient.a()) {
            val billingResult = a0_2.j
            billingClient.f.x(x_2.q(2, 2, billingResult))
            billingClient.d(billingResult)
            return
        }

        // params.f was set to a new empty list above, so skuList is always empty here and the
        // product-details branch of the Bundle code runs.
        val skuList = ArrayList<Any?>()
        skuList.addAll(params.f)
        val productDetailsList = params.e
        androidx.activity.result.a_2.v(zzz.zza(skuList, null))
        // The first entry of params.e is the primary product; its c and d fields become productId
        // and itemType, which are passed to either task.
        val productDetailsParams = zzz.zza(productDetailsList, null) as com.android.billingclient.api.g_2
        val details = productDetailsParams.a
        val productId = details.c
        val itemType = details.d

        // Item is subscription and current client doesn't support subscription config.
        if (itemType == "subs" && !billingClient.i) {
            zzb.zzj("BillingClient", "Current client doesn't support subscriptions.")
            val billingResult = a0_2.l
            billingClient.f.x(x_2.q(9, 2, billingResult))
            billingClient.d(billingResult)
            return
        }

        val updateParams = params.d
        // True if any of these is set. For example, a non-null account id makes params.b non-null,
        // so the launch then requires billingClient.k.
        val hasExtraParams = !(params.b == null
                && params.c == null
                && updateParams.b == null
                && updateParams.c == 0
                && updateParams.d == 0
                && !params.a
                && !params.g)
        // These checks run in order and only the first failing one reports, each with its own
        // first argument to x_2.q (18, 19, 20).
        if (hasExtraParams && !billingClient.k) {
            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.")
            val billingResult = a0_2.f
            billingClient.f.x(x_2.q(18, 2, billingResult))
            billingClient.d(billingResult)
            return
        } else if (skuList.size > 1 && !billingClient.o) {
            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.")
            val billingResult = a0_2.m
            billingClient.f.x(x_2.q(19, 2, billingResult))
            billingClient.d(billingResult)
            return
        } else if (!productDetailsList.isEmpty() && !billingClient.p) {
            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.")
            val billingResult = a0_2.o
            billingClient.f.x(x_2.q(20, 2, billingResult))
            billingClient.d(billingResult)
            return
        }

        val handler: Handler = billingClient.c
        val purchaseResultFuture: Future<*>
        // With billingClient.k set, the full Bundle of options is built and an h0_2 task is used;
        // otherwise an i0_2 task gets only productId, itemType and 4.
        if (billingClient.k) {
            val pendingPurchasesEnabled = billingClient.l
            val alternativeBillingEnabled = billingClient.s
            val extraParams = Bundle()
            extraParams.putString("playBillingLibraryVersion", billingClient.b)
            val prorationParams = params.d
            // A non-zero d is preferred over c for "prorationMode"; both were set to 0 above, so
            // the key is never written here.
            if (prorationParams.d != 0) {
                extraParams.putInt("prorationMode", prorationParams.d)
            } else if (prorationParams.c != 0) {
                extraParams.putInt("prorationMode", prorationParams.c)
            }
            if (!TextUtils.isEmpty(params.b)) {
                extraParams.putString("accountId", params.b)
            }
            if (!TextUtils.isEmpty(params.c)) {
                extraParams.putString("obfuscatedProfileId", params.c)
            }
            if (params.g) {
                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putStringArrayList(
                    "skusToReplace",
                    ArrayList(Arrays.asList<String?>(null))
                )
            }
            if (!TextUtils.isEmpty(params.d.a)) {
                extraParams.putString("oldSkuPurchaseToken", params.d.a)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("oldSkuPurchaseId", null)
            }
            if (!TextUtils.isEmpty(params.d.b)) {
                extraParams.putString("originalExternalTransactionId", params.d.b)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("paymentsPurchaseParams", null)
            }
            if (pendingPurchasesEnabled) {
                extraParams.putBoolean("enablePendingPurchases", true)
            }
            if (alternativeBillingEnabled) {
                extraParams.putBoolean("enableAlternativeBilling", true)
            }

            if (skuList.isNotEmpty()) {
                val skuDetailsTokensList = ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                val iterator = skuList.iterator()
                if (iterator.hasNext()) {
                    androidx.activity.result.a_2.v(iterator.next())
                    throw NullPointerException()
                }
                if (skuDetailsTokensList.isNotEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokensList)
                }
                if (skuList.size > 1) {
                    val additionalSkusList = ArrayList<String>(skuList.size - 1)
                    val additionalSkuTypesList = ArrayList<String>(skuList.size - 1)
                    if (1 < skuList.size) {
                        androidx.activity.result.a_2.v(skuList[1])
                        throw NullPointerException()
                    }
                    extraParams.putStringArrayList("additionalSkus", additionalSkusList)
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypesList)
                }
            } else {
                val additionalSkusList = ArrayList<String>(productDetailsList.size - 1)
                val additionalSkuTypesList = ArrayList<String>(productDetailsList.size - 1)
                val skuDetailsTokensList = ArrayList<String>()
                val skuOfferIdTokenList = ArrayList<String>()
                val skuSerializedDocidList = ArrayList<String>()
                var productDetailsIndex = 0
                while (productDetailsIndex < productDetailsList.size) {
                    val paramItem = productDetailsList[productDetailsIndex] as com.android.billingclient.api.g_2
                    val productDetailsItem = paramItem.a
                    if (productDetailsItem.g.isNotEmpty()) {
                        skuDetailsTokensList.add(productDetailsItem.g)
                    }
                    skuOfferIdTokenList.add(paramItem.b)
                    val skuSerializedDocId = productDetailsItem.h
                    if (!TextUtils.isEmpty(skuSerializedDocId)) {
                        skuSerializedDocidList.add(skuSerializedDocId)
                    }
                    if (productDetailsIndex > 0) {
                        additionalSkusList.add((productDetailsList[productDetailsIndex] as com.android.billingclient.api.g_2).a.c)
                        additionalSkuTypesList.add((productDetailsList[productDetailsIndex] as com.android.billingclient.api.g_2).a.d)
                    }
                    productDetailsIndex++
                }
                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList)
                if (skuDetailsTokensList.isNotEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokensList)
                }
                if (skuSerializedDocidList.isNotEmpty()) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocidList)
                }
                if (additionalSkusList.isNotEmpty()) {
                    extraParams.putStringArrayList("additionalSkus", additionalSkusList)
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypesList)
                }
            }

            // SKU_OFFER_ID_TOKEN_LIST is written only by the product-details branch, and that
            // branch needs billingClient.m; otherwise the call stops with a0_2.n.
            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                val billingResult = a0_2.n
                billingClient.f.x(x_2.q(21, 2, billingResult))
                billingClient.d(billingResult)
                return
            }
            val offerDetails = productDetailsParams.a
            val isSkuDetailsPackageNameValid: Boolean
            // Records whether a package name was written, because that decides whether API version
            // 15 can be chosen below.
            if (!TextUtils.isEmpty(offerDetails.b.optString("packageName"))) {
                extraParams.putString("skuPackageName", offerDetails.b.optString("packageName"))
                isSkuDetailsPackageNameValid = true
            } else {
                isSkuDetailsPackageNameValid = false
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("accountName", null)
            }
            // A "PROXY_PACKAGE" extra on the launching activity's intent is forwarded together
            // with that package's versionName; a missing package writes "package not found"
            // instead of aborting.
            val intent: Intent? = activity.intent
            if (intent == null) {
                zzb.zzj("BillingClient", "Activity's intent is null.")
            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                extraParams.putString("proxyPackage", proxyPackage)
                try {
                    extraParams.putString(
                        "proxyPackageVersion",
                        billingClient.e.packageManager
                            .getPackageInfo(proxyPackage, 0)
                            .versionName
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    extraParams.putString("proxyPackageVersion", "package not found")
                }
            }

            // The first matching rule wins: p with a non-empty product list gives 17, otherwise n
            // with a package name gives 15, otherwise l gives 9, and 6 is the default.
            val apiVersion = if (billingClient.p && !productDetailsList.isEmpty()) {
                17
            } else if (billingClient.n && isSkuDetailsPackageNameValid) {
                15
            } else if (billingClient.l) {
                9
            } else {
                6
            }
            val billingTask = h0_2(billingClient, apiVersion, productId, itemType, params, extraParams)
            purchaseResultFuture = billingClient.g(billingTask, 5000L, null, handler)
        } else {
            purchaseResultFuture = billingClient.g(
                i0_2(billingClient, productId, itemType, 4),
                5000L,
                null,
                handler
            )
        }
        try {
            // Waits up to 5000 ms for the Bundle; a timeout or cancellation goes to the first
            // catch branch, and any other exception goes to the second.
            val result = purchaseResultFuture.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode = zzb.zzb(result, "BillingClient")
            val responseString = zzb.zzf(result, "BillingClient")
            // A non-zero response code is copied, with its message, into a new k_2 result that is
            // reported in place of launching.
            if (responseCode != 0) {
                zzb.zzj("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val billingPurchaseResult = k_2()
                billingPurchaseResult.a = responseCode
                billingPurchaseResult.b = responseString
                billingClient.f.x(x_2.q(3, 2, billingPurchaseResult))
                billingClient.d(billingPurchaseResult)
                return
            }
            // On success the PendingIntent under "BUY_INTENT" is handed to ProxyBillingActivity,
            // started from activity; this path passes no result to billingClient.d.
            val intent = Intent(activity, ProxyBillingActivity::class.java)
            intent.putExtra("BUY_INTENT", result!!.getParcelable<PendingIntent>("BUY_INTENT"))
            activity.startActivity(intent)
            val billingPurchaseResult = a0_2.a
        } catch (e: Exception) {
            // Timeouts and cancellations report a0_2.k with code 4; every other exception reports
            // a0_2.j with code 5.
            if (e is TimeoutException || e is CancellationException) {
                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val billingPurchaseResult = a0_2.k
                billingClient.f.x(x_2.q(4, 2, billingPurchaseResult))
                billingClient.d(billingPurchaseResult)
            } else {
                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val billingPurchaseResult = a0_2.j
                billingClient.f.x(x_2.q(5, 2, billingPurchaseResult))
                billingClient.d(billingPurchaseResult)
            }
        }
    }


}
