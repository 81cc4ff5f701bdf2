// Stand-in for a class of the Play Billing library (com.android.billingclient:billing), which no
// registry here serves. It carries only the members the project calls; see BillingClient for what
// the stand-in answers.
package com.android.billingclient.api;

/** The response code and debug message of a billing call. */
public final class BillingResult {
	private final int responseCode;
	private final String debugMessage;

	BillingResult(int responseCode, String debugMessage) {
		this.responseCode = responseCode;
		this.debugMessage = debugMessage;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getDebugMessage() {
		return debugMessage;
	}
}
