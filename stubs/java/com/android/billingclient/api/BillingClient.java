// Stand-in for a class of the Play Billing library (com.android.billingclient:billing), which no
// registry here serves. It carries only the members the project calls.
//
// What it answers: it knows the four stone packs game_dungeon_quest_4_01..04 (100, 500, 900 and
// 2700 yen), delivers every callback later on the main looper as the real client does (a test
// advances the looper), and answers every purchase unpaid (USER_CANCELED). Only a test's own call
// of setPaidForTest(true) makes it answer paid; nothing in the program calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
	public @interface BillingResponseCode {
		int SERVICE_DISCONNECTED = -1;
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_UNAVAILABLE = 4;
		int ITEM_ALREADY_OWNED = 7;
		int ITEM_NOT_OWNED = 8;
	}

	public @interface SkuType {
		String INAPP = "inapp";
	}

	// 商品ID -> 価格（円）
	private static final Map<String, Integer> PRICES = new LinkedHashMap<>();
	static {
		PRICES.put("game_dungeon_quest_4_01", 100);
		PRICES.put("game_dungeon_quest_4_02", 500);
		PRICES.put("game_dungeon_quest_4_03", 900);
		PRICES.put("game_dungeon_quest_4_04", 2700);
	}

	// テスト専用：購入を支払い済みで返す
	private static boolean paidForTest = false;

	/**
	 * Test-only switch: true makes later purchases answer paid (PURCHASED), false (the default)
	 * answers them unpaid (USER_CANCELED). It stays set until the test resets it.
	 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener listener;
	// 消費前の購入
	private final List<Purchase> owned = new ArrayList<>();
	private boolean ready = false;
	private int tokenCount = 0;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	/**
	 * The context is ignored here; the library's client binds to the Play Store service through
	 * it.
	 */
	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Connecting always succeeds here and never reports a lost service; the library's setup can
	 * fail or disconnect later.
	 */
	public void startConnection(final BillingClientStateListener stateListener) {
		handler.post(() -> {
			ready = true;
			stateListener.onBillingSetupFinished(ok());
		});
	}

	public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
		handler.post(() -> {
			List<SkuDetails> list = new ArrayList<>();
			for (String sku : params.getSkusList()) {
				Integer yen = PRICES.get(sku);
				if (yen != null && SkuType.INAPP.equals(params.getSkuType())) {
					list.add(details(sku, yen));
				}
			}
			responseListener.onSkuDetailsResponse(ok(), list);
		});
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!ready) {
			return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "stand-in: not connected");
		}
		final String sku = params.skuDetails.getSku();
		if (!PRICES.containsKey(sku)) {
			return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "stand-in: unknown product " + sku);
		}
		final boolean paid = paidForTest;
		handler.post(() -> {
			if (!paid) {
				listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "stand-in: the purchase was not paid"), null);
				return;
			}
			for (Purchase p : owned) {
				if (sku.equals(p.getSkus().get(0))) {
					listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "stand-in: item already owned"), null);
					return;
				}
			}
			tokenCount++;
			Purchase purchase = new Purchase(sku, "stand-in-token-" + tokenCount, Purchase.PurchaseState.PURCHASED);
			owned.add(purchase);
			List<Purchase> purchases = new ArrayList<>();
			purchases.add(purchase);
			listener.onPurchasesUpdated(ok(), purchases);
		});
		return ok();
	}

	public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
		handler.post(() -> {
			for (Purchase p : owned) {
				if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
					owned.remove(p);
					responseListener.onConsumeResponse(ok(), params.getPurchaseToken());
					return;
				}
			}
			responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "stand-in: not owned"), params.getPurchaseToken());
		});
	}

	public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener responseListener) {
		handler.post(() -> responseListener.onQueryPurchasesResponse(ok(), new ArrayList<>(owned)));
	}

	private static BillingResult ok() {
		return new BillingResult(BillingResponseCode.OK, "");
	}

	private static SkuDetails details(String sku, int yen) {
		try {
			return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"￥" + yen
					+ "\",\"price_amount_micros\":" + (yen * 1000000L) + ",\"price_currency_code\":\"JPY\"}");
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		/**
		 * A missing listener is accepted here, unlike the library, whose build throws without one.
		 */
		public BillingClient build() {
			return new BillingClient(listener);
		}
	}
}
