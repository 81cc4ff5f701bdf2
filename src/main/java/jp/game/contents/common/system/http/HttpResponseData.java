package jp.game.contents.common.system.http;

/** The result of an HTTP request. */
public class HttpResponseData {
	private final byte[] responseData;

	public HttpResponseData(byte[] responseData) {
		// Null becomes an empty array; a given array is kept as is, not copied.
		this.responseData = (responseData != null) ? responseData : new byte[0];
	}

	/** The raw response body (empty, never null). */
	public byte[] getResponseData() {
		return this.responseData;
	}
}
