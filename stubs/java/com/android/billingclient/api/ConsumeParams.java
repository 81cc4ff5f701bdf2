// Stand-in for a class of the Play Billing library (com.android.billingclient:billing), which no
// registry here serves. It carries only the members the project calls; see BillingClient for what
// the stand-in answers.
package com.android.billingclient.api;

public class ConsumeParams {
	private String purchaseToken;

	public static Builder newBuilder() {
		return new Builder();
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public static class Builder {
		private final ConsumeParams params = new ConsumeParams();

		public Builder setPurchaseToken(String purchaseToken) {
			params.purchaseToken = purchaseToken;
			return this;
		}

		/**
		 * Unlike the library, this stub never checks for a token; the library throws when none is
		 * set.
		 */
		public ConsumeParams build() {
			return params;
		}
	}
}
