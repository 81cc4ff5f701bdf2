package jp.game.contents.common.iab;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing of consumable products over the Play Billing client. Every call is made on the
 * main thread, and every listener is called back on the main thread (the client delivers its
 * callbacks there), so the game sees them on its own thread.
 */
public class Billing {

	/** A call that waits for the connection. */
	private interface Task {
		void run();

		void fail(String err);
	}

	private BillingClient client = null;
	// 接続中
	private boolean connecting = false;
	// 接続待ちの処理
	private final List<Task> pending = new ArrayList<>();
	// 進行中の購入フローのリスナー
	private BillingFlowListener flowListener = null;

	private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
		@Override
		public void onPurchasesUpdated(final BillingResult result, List<Purchase> purchases) {
			int code = result.getResponseCode();
			if (code == BillingResponseCode.OK) {
				// PENDING purchases get no callback yet; they come back here once paid.
				if (purchases != null) {
					consumePurchased(purchases);
				}
			} else if (code == BillingResponseCode.ITEM_ALREADY_OWNED) {
				// An earlier purchase of the product was not consumed: consume it now.
				client.queryPurchasesAsync(SkuType.INAPP, new PurchasesResponseListener() {
					@Override
					public void onQueryPurchasesResponse(BillingResult r, List<Purchase> owned) {
						// This succeeds only if a flow is in progress and an owned purchase is
						// paid. Otherwise the flow fails with the original response's message.
						if (r.getResponseCode() == BillingResponseCode.OK && owned != null && consumePurchased(owned)) {
							return;
						}
						fail(message(result));
					}
				});
			} else {
				fail(message(result));
			}
		}
	};

	/**
	 * Builds the client and connects it.
	 *
	 * @param ctx the application context
	 */
	public void initialize(Context ctx) {
		// The client requires enablePendingPurchases. Pending purchases then reach the listener
		// once they are paid.
		client = BillingClient.newBuilder(ctx)
				.setListener(purchasesUpdatedListener)
				.enablePendingPurchases()
				.build();
		connect();
	}

	/**
	 * Queries the in-app product details of the given ids, connecting first when needed.
	 */
	public void querySkuDetails(final List<String> skuIds, final QuerySkuDetailsResponseListener listener) {
		whenConnected(new Task() {
			@Override
			public void run() {
				SkuDetailsParams params = SkuDetailsParams.newBuilder()
						.setSkusList(skuIds)
						.setType(SkuType.INAPP)
						.build();
				client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
					@Override
					public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
						if (result.getResponseCode() == BillingResponseCode.OK) {
							listener.onSuccess((list != null) ? list : new ArrayList<SkuDetails>());
						} else {
							listener.onFailed(message(result));
						}
					}
				});
			}

			@Override
			public void fail(String err) {
				listener.onFailed(err);
			}
		});
	}

	/**
	 * Starts the purchase of one product. The listener hears onConsume once the purchase is paid
	 * and consumed, or onFail when it is cancelled or fails.
	 */
	public void launchBillingFlow(Activity activity, SkuDetails details, BillingFlowListener listener) {
		// Any earlier flow's listener is replaced here and hears nothing more.
		flowListener = listener;
		BillingFlowParams params = BillingFlowParams.newBuilder()
				.setSkuDetails(details)
				.build();
		BillingResult result = client.launchBillingFlow(activity, params);
		// OK only means the purchase screen opened. The outcome arrives through
		// purchasesUpdatedListener.
		if (result.getResponseCode() != BillingResponseCode.OK) {
			fail(message(result));
		}
	}

	private void connect() {
		connecting = true;
		client.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult result) {
				connecting = false;
				// The list is copied and cleared first, so a task that queues another call during
				// run() does not change the list being walked.
				List<Task> tasks = new ArrayList<>(pending);
				pending.clear();
				for (Task task : tasks) {
					// Every waiting task gets the same setup result.
					if (result.getResponseCode() == BillingResponseCode.OK) {
						task.run();
					} else {
						task.fail(message(result));
					}
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// The next call connects again.
				connecting = false;
			}
		});
	}

	private void whenConnected(Task task) {
		if (client.isReady()) {
			task.run();
			return;
		}
		// The task is queued before connecting so the setup callback finds it. While a connection
		// is under way, no second one starts.
		pending.add(task);
		if (!connecting) {
			connect();
		}
	}

	/**
	 * Consumes the paid purchases for the listener of the flow in progress.
	 *
	 * @return false when there is no flow in progress or no paid purchase
	 */
	private boolean consumePurchased(List<Purchase> purchases) {
		BillingFlowListener listener = flowListener;
		if (listener == null) {
			// Nobody can credit it: it stays owned and is consumed at the next purchase.
			return false;
		}
		boolean any = false;
		for (Purchase purchase : purchases) {
			// PENDING purchases are skipped and stay unconsumed.
			if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
				consume(purchase, listener);
				any = true;
			}
		}
		if (any) {
			// The listener is cleared once a consume is under way; the consume callback keeps its
			// own reference.
			flowListener = null;
		}
		return any;
	}

	private void consume(final Purchase purchase, final BillingFlowListener listener) {
		ConsumeParams params = ConsumeParams.newBuilder()
				.setPurchaseToken(purchase.getPurchaseToken())
				.build();
		client.consumeAsync(params, new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult result, String purchaseToken) {
				if (result.getResponseCode() == BillingResponseCode.OK) {
					// The listener hears one onConsume per product id in the purchase.
					for (String sku : purchase.getSkus()) {
						listener.onConsume(sku);
					}
				} else {
					listener.onFail(message(result));
				}
			}
		});
	}

	private void fail(String err) {
		BillingFlowListener listener = flowListener;
		// The listener is cleared before the call, so one that starts a new flow from onFail keeps
		// the new flow's listener.
		flowListener = null;
		if (listener != null) {
			listener.onFail(err);
		}
	}

	private static String message(BillingResult result) {
		String msg = result.getDebugMessage();
		if (msg != null && msg.length() > 0) {
			return msg;
		}
		// This is the fallback text when the client gives no debug message.
		return "billing response code " + result.getResponseCode();
	}
}
