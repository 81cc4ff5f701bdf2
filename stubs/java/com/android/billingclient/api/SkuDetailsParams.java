// Stand-in for a class of the Play Billing library (com.android.billingclient:billing), which no
// registry here serves. It carries only the members the project calls; see BillingClient for what
// the stand-in answers.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
	private List<String> skusList;
	private String skuType;

	public static Builder newBuilder() {
		return new Builder();
	}

	public List<String> getSkusList() {
		return skusList;
	}

	public String getSkuType() {
		return skuType;
	}

	public static class Builder {
		private final SkuDetailsParams params = new SkuDetailsParams();

		public Builder setSkusList(List<String> skusList) {
			params.skusList = new ArrayList<>(skusList);
			return this;
		}

		public Builder setType(String type) {
			params.skuType = type;
			return this;
		}

		/**
		 * Unlike the library, this stub builds with the type or list unset instead of throwing.
		 */
		public SkuDetailsParams build() {
			return params;
		}
	}
}
