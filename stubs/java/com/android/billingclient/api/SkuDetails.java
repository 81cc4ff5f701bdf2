// Stand-in for a class of the Play Billing library (com.android.billingclient:billing), which no
// registry here serves. It carries only the members the project calls; see BillingClient for what
// the stand-in answers.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** The store details of one product, read from its JSON as the library does. */
public class SkuDetails {
	private final JSONObject json;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		this.json = new JSONObject(jsonSkuDetails);
	}

	public String getSku() {
		return json.optString("productId");
	}

	/** The formatted price, e.g. "￥100". */
	public String getPrice() {
		return json.optString("price");
	}
}
