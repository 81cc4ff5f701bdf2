// Stand-in for a class of the Play Billing library (com.android.billingclient:billing), which no
// registry here serves. It carries only the members the project calls; see BillingClient for what
// the stand-in answers.
package com.android.billingclient.api;

import java.util.ArrayList;

/** One purchase of one product. */
public class Purchase {
	public @interface PurchaseState {
		int UNSPECIFIED_STATE = 0;
		int PURCHASED = 1;
		int PENDING = 2;
	}

	private final String sku;
	private final String purchaseToken;
	private final int purchaseState;

	/**
	 * The library's Purchase is built from the purchase JSON and signature instead.
	 */
	Purchase(String sku, String purchaseToken, int purchaseState) {
		this.sku = sku;
		this.purchaseToken = purchaseToken;
		this.purchaseState = purchaseState;
	}

	public ArrayList<String> getSkus() {
		ArrayList<String> skus = new ArrayList<>();
		skus.add(sku);
		return skus;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public int getPurchaseState() {
		return purchaseState;
	}
}
