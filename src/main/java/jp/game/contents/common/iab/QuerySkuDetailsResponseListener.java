package jp.game.contents.common.iab;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Result of Billing.querySkuDetails. Exactly one of the two is called, on the main thread.
 */
public interface QuerySkuDetailsResponseListener {
	/** The list holds the details of the known ids; it is never null and may be empty. */
	void onSuccess(List<SkuDetails> skuDetailsList);

	/** The query failed; error is a debug text. */
	void onFailed(String error);
}
