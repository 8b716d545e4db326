// Stand-in for Play Billing's BillingClient together with its implementation class
// (BillingClientImpl), whose R8-named members LaunchBillingFlow reads (a() ready, b version,
// c UI handler, d(result), e context, f logger, g(...) async call, feature flags i..s). The
// billing library and the Play Store billing service are not used for real: this client talks to
// a small in-process store, the product catalogue /billing/catalogue.json (stubs/billing/) plus
// the purchases recorded by recordPurchaseForTest. It answers unpaid: there are no purchases, and
// a buy-intent request ends with USER_CANCELED, because the stand-in has no purchase screen.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /**
     * Omits Play Billing's SERVICE_UNAVAILABLE (2), BILLING_UNAVAILABLE (3), DEVELOPER_ERROR (5)
     * and ITEM_NOT_OWNED (8); the codes present keep Play Billing's values.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    /** The failure records LaunchBillingFlow builds (okio.x_2.q) go to the log. */
    public static final class Logger {
        public void x(String record) {
            Log.w(TAG, record);
        }
    }

    private static final String TAG = "BillingClient";
    private static final String CATALOGUE = "/billing/catalogue.json";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    // The store's state, shared by every client (as the Play Store is): guarded by BillingClient.class.
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static final List<WeakReference<BillingClient>> CLIENTS = new ArrayList<>();
    private static JSONArray catalogue;

    public final String b = "billing-stand-in-1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final Logger f = new Logger();
    // Feature flags: all set, except alternative billing, so a subscription purchase passes
    // LaunchBillingFlow's checks. Public and writable, so a test can switch one off.
    public boolean i = true;
    public boolean k = true;
    public boolean l = true;
    public boolean m = true;
    public boolean n = true;
    public boolean o = true;
    public boolean p = true;
    public boolean s = false;

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    /**
     * Public here, whereas Play Billing's client is abstract and made through
     * BillingClient.newBuilder(context).
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /** Whether startConnection has connected this client. */
    public boolean a() {
        return ready;
    }

    /** Delivers a billing-flow result (no purchases) to the PurchasesUpdatedListener. */
    public void d(k_2 result) {
        deliver(result, null);
    }

    /** Runs task on a background thread; onTimeout (if any) runs on handler when it is not done in time. */
    public Future<?> g(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        final Future<?> future = EXECUTOR.submit(task);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }

    /**
     * Reports OK at once on the calling thread and never fails or disconnects, whereas Play
     * Billing binds to the Play Store service and calls back later, possibly with an error.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        synchronized (BillingClient.class) {
            CLIENTS.removeIf(ref -> ref.get() == null || ref.get() == this);
            CLIENTS.add(new WeakReference<>(this));
            ready = true;
        }
        stateListener.onBillingSetupFinished(a0_2.a);
    }

    /** Details of the catalogue products among productIds whose type is productType. */
    public void queryProductDetails(List<String> productIds, String productType,
                                    ProductDetailsResponseListener responseListener) {
        List<q> found = new ArrayList<>();
        if (!ready) {
            responseListener.onProductDetailsResponse(a0_2.j, found);
            return;
        }
        for (String productId : productIds) {
            JSONObject product = findProduct(productId);
            if (product != null && productType.equals(product.optString("type"))) {
                found.add(new q(product, e.getPackageName()));
            }
        }
        responseListener.onProductDetailsResponse(a0_2.a, found);
    }

    /** The recorded purchases of productType. */
    public void queryPurchases(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        if (!ready) {
            responseListener.onQueryPurchasesResponse(a0_2.j, found);
            return;
        }
        synchronized (BillingClient.class) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getProductType().equals(productType)) found.add(purchase);
            }
        }
        responseListener.onQueryPurchasesResponse(a0_2.a, found);
    }

    /** The store's answer to a buy-intent request (h0_2, i0_2): never a purchase. */
    Bundle getBuyIntent(String productId, String productType) {
        JSONObject product = findProduct(productId);
        int code;
        String message;
        if (product == null || !product.optString("type").equals(productType)) {
            code = BillingResponseCode.ITEM_UNAVAILABLE;
            message = "Product " + productId + " of type " + productType + " is not in the catalogue.";
        } else if (owns(productId)) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
            message = "Product " + productId + " is already owned.";
        } else {
            code = BillingResponseCode.USER_CANCELED;
            message = "The billing stand-in has no purchase screen: the flow ends without a purchase.";
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        answer.putString("DEBUG_MESSAGE", message);
        return answer;
    }

    /**
     * TEST ONLY (no app code calls this): records that productId was bought. From then on the
     * purchases query returns it, and every connected client's PurchasesUpdatedListener hears of
     * it (on the main thread; at once when called there, as Robolectric tests are).
     */
    public static void recordPurchaseForTest(String productId) {
        JSONObject product = findProduct(productId);
        if (product == null) throw new IllegalArgumentException("Not in the catalogue: " + productId);
        Purchase purchase = new Purchase(productId, product.optString("type"));
        List<BillingClient> connected = new ArrayList<>();
        synchronized (BillingClient.class) {
            if (!owns(productId)) PURCHASES.add(purchase);
            for (WeakReference<BillingClient> ref : CLIENTS) {
                BillingClient client = ref.get();
                if (client != null && client.ready) connected.add(client);
            }
        }
        for (BillingClient client : connected) {
            client.deliver(a0_2.a, Collections.singletonList(purchase));
        }
    }

    /**
     * TEST ONLY: forgets the recorded purchases and disconnects every client, since this state
     * outlives a Robolectric test. Call it before the activity starts (e.g. in @Before).
     */
    public static void resetForTest() {
        synchronized (BillingClient.class) {
            PURCHASES.clear();
            for (WeakReference<BillingClient> ref : CLIENTS) {
                BillingClient client = ref.get();
                if (client != null) client.ready = false;
            }
            CLIENTS.clear();
        }
    }

    private void deliver(k_2 result, List<Purchase> purchases) {
        if (Looper.myLooper() == c.getLooper()) {
            listener.onPurchasesUpdated(result, purchases);
        } else {
            c.post(() -> listener.onPurchasesUpdated(result, purchases));
        }
    }

    private static synchronized boolean owns(String productId) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.getProductId().equals(productId)) return true;
        }
        return false;
    }

    private static synchronized JSONObject findProduct(String productId) {
        if (catalogue == null) {
            try (InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE)) {
                if (in == null) throw new IllegalStateException(CATALOGUE + " is not on the class path");
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) text.write(buffer, 0, read);
                catalogue = new JSONObject(text.toString("UTF-8")).getJSONArray("products");
            } catch (IOException | JSONException ex) {
                throw new IllegalStateException("Cannot read " + CATALOGUE, ex);
            }
        }
        for (int index = 0; index < catalogue.length(); index++) {
            JSONObject product = catalogue.optJSONObject(index);
            if (product != null && product.optString("productId").equals(productId)) return product;
        }
        return null;
    }
}
