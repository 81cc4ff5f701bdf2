package jp.game.contents.common.view.adapter;

import jp.game.contents.common.iab.BillingFlowListener;

/** In-app billing, implemented by the Activity. */
public interface IABAdapter {
	/** Sets up billing. */
	void billingInitialize();

	/** Starts the purchase of productId; the listener hears the result. */
	void billingFlowStart(String productId, BillingFlowListener listener);
}
