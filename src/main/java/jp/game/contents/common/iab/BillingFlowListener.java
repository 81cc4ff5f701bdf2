package jp.game.contents.common.iab;

/**
 * Outcome of one purchase flow started with Billing.launchBillingFlow. Exactly one of the two is
 * called per flow, on the main thread.
 */
public interface BillingFlowListener {
	/** The purchase was paid and consumed; productId is the product id (SKU). */
	void onConsume(String productId);

	/** The purchase was cancelled or failed; err is a debug text. */
	void onFail(String err);
}
