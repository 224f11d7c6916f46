/*
 * Connects a Play Billing client for one in-app product, reports ownership through a
 * PremiumStatusListener, and starts the purchase flow on request. The constructor builds the
 * client with this object as its purchases listener and starts the connection at once. When setup
 * finishes, owned purchases are queried and the product's details are fetched into skuDetails.
 * Both the startup query and later purchase updates go through handlePurchases, which marks
 * premium and acknowledges new purchases. launchPurchaseFlow needs cached details and a ready
 * client; otherwise it shows a toast and reconnects.
 */
package com.quanevex.inappbilling;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MyBillingImpl implements
        PurchasesUpdatedListener,
        BillingClientStateListener,
        AcknowledgePurchaseResponseListener {

    /**
     * Created in the constructor and set to null by onDestroy; getSkuDetails, handlePurchases and
     * launchPurchaseFlow test it for null before use.
     */
    private BillingClient billingClient;
    /**
     * The Activity handed to launchBillingFlow and used as the Toast context.
     */
    Activity mContext;
    /**
     * Receives setPremium(true) once for each purchased item in a result list; this class never
     * passes false.
     */
    PremiumStatusListener mPremiumStatusListener;
    /**
     * Details for SKU_PREMIUM, null until a query returns exactly one entry; it stops
     * getSkuDetails from querying again and gates launchPurchaseFlow.
     */
    SkuDetails skuDetails;

    /**
     * Pending purchases are enabled on the client, but handlePurchases grants premium only in the
     * PURCHASED state. Connecting from the constructor starts the ownership check with no further
     * call needed.
     */
    public MyBillingImpl(Activity context, PremiumStatusListener myPremiumStatusListener){
        mContext = context;
        mPremiumStatusListener = myPremiumStatusListener;
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        connectToGooglePlay();
    }

    private void getSkuDetails(){
        //Retrieve sku details from Google Play
        if(skuDetails != null){return;}
        // A client that is not ready skips the query; onBillingSetupFinished calls this method
        // again after a later successful setup.
        if (billingClient != null && billingClient.isReady()) {
            Log.d(TAG, "retrieving sku details from Google Play");
            List<String> skuList = new ArrayList<>();
            skuList.add(SKU_PREMIUM);
            final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            // Only one SKU is requested, so any other count is treated as failure.
                            // For example, an empty list leaves skuDetails null, and
                            // launchPurchaseFlow then takes its toast-and-reconnect path.
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                                    || skuDetailsList == null || skuDetailsList.size() != 1) {
                                Log.d(TAG, "Unable to retrieve sku details from Google Play");
                                return;
                            }
                            else {
                                Log.d(TAG, "sku details retrieved from Google Play ok");
                            }
                            // This is set from an asynchronous callback, so a launchPurchaseFlow
                            // call made before the response arrives still sees null.
                            skuDetails = skuDetailsList.get(0);
                            Log.d(TAG, skuDetails.getTitle());
                            Log.d(TAG, skuDetails.getDescription());
                        }
                    });
        }
    }
    /**
     * Called by the constructor and again by launchPurchaseFlow whenever it cannot start a
     * purchase.
     */
    private void connectToGooglePlay(){
        // If Google Play is available, this will call onBillingSetupFinished()
        // If not, it will call onBillingServiceDisconnected()
        billingClient.startConnection(this);
    }
    /**
     * Owned INAPP purchases are queried first so an earlier purchase restores premium status, then
     * product details are fetched. Each query's own callback checks its result code.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "MyBillingImpl connection to Google Play established; checking user purchases for premium status");
        billingClient.queryPurchasesAsync(
                BillingClient.SkuType.INAPP,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult,
                                                         List<Purchase> purchases) {
                        handlePurchases(billingResult, purchases);
                    }
                });
        getSkuDetails();
    }
    @Override
    public void onBillingServiceDisconnected() {
        // launchPurchaseFlow is the path that calls connectToGooglePlay again after this.
        Log.d(TAG, "MyBillingImpl lost connection to Google Play ");
        // Try to restart the connection on the next request to
        // Google Play by calling the startConnection() method.
    }
    /**
     * Shared by the startup query and onPurchasesUpdated. A non-OK code or a null list is ignored.
     * Any PURCHASED item sets premium, with no comparison against SKU_PREMIUM. A PENDING item is
     * skipped until a later update reports it PURCHASED.
     */
    private void handlePurchases(BillingResult billingResult, List<Purchase> purchases){
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Log.d(TAG, purchase.toString());
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.d(TAG, "premium purchased ok!");
                    Log.d(TAG, String.valueOf(purchase.isAcknowledged()));
                    mPremiumStatusListener.setPremium(true);
                    // Note it is necessary to acknowledge the purchase
                    // if not, it will be ROLLED BACK.
                    if (!purchase.isAcknowledged() && billingClient != null) {
                        Log.d(TAG, "acknowledging!");
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        // Purchases the startup query reports as already acknowledged skip this
                        // call. The response arrives in onAcknowledgePurchaseResponse.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                    }
                }
            }
        }
    }
    /**
     * Delivers the outcome of launchBillingFlow; a cancelled or failed flow carries a non-OK code,
     * so handlePurchases does nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        handlePurchases(billingResult, purchases);
    }
    // implements AcknowledgePurchaseResponseListener
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only logs that the response arrived; the result code is not read.
        Log.d(TAG, "received AcknowledgePurchaseResponse");
    }

    /**
     * Both checks must pass to launch. For example, with a ready client but null skuDetails,
     * control falls through to the toast and a new connection attempt, whose setup callback
     * fetches the details again.
     */
    public void launchPurchaseFlow(){
        if(skuDetails != null){
            if (billingClient != null && billingClient.isReady()) {
                Log.d(TAG, "MyBillingImpl.launchPurchaseFlow");
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                billingClient.launchBillingFlow(mContext, flowParams);
                // Returning here keeps a successful launch off the failure path below.
                return;
            }
        }
        Log.d(TAG, "MyBillingImpl.launchPurchaseFlow problem with Google Play connection. Attempting reconnect");
        Toast.makeText(mContext, "No connection (Google Play). Try again later!", Toast.LENGTH_SHORT).show();
        connectToGooglePlay();
    }

    /**
     * Only drops the reference; no endConnection call is made on the client.
     */
    public void onDestroy() {
        if (billingClient != null) {
            billingClient = null;
        }
    }

    /**
     * Consumes by purchase token so the item can be bought again; the null listener means the
     * result is not observed.
     */
    private void consume(Purchase purchase)
    {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, null);
    }

    /**
     * Implemented by the owner to learn premium status.
     */
    public interface PremiumStatusListener {
         void setPremium(boolean isPremium);
    }
    /**
     * The single product id requested by getSkuDetails.
     */
    static final String SKU_PREMIUM = "premium";

    /**
     * Tag for every Log.d call in this class.
     */
    static final String TAG = "nbr";
}
