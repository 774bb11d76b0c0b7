package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ConditionalHttpClient extends HttpClientBase {

	/**
	 * Constructs a ConditionalHttpClient that also accepts 304 responses.
	 *
	 * @param timeoutMillis the timeout passed to the base client
	 */
	public ConditionalHttpClient(int timeoutMillis) {
		super(SdkConfig.getSldbServerUrl(), timeoutMillis);
		// 304 is accepted so conditional requests answered with no body count as successful
		// responses.
		this.acceptedResponseCodes.add(304);
	}

	/**
	 * Sets the If-None-Match header to an etag value. If a REST resource supports etags and has not changed, it will
	 * respond with a 304 response code and no body. This avoids downloading unchanged resource data.
	 *
	 * @param etag the etag to use in the If-None-Match header (can be null)
	 */
	public void setIfNoneMatch(String etag) {
		// Stored on the client, so ZoneLoader sets it before every request.
		this.headers.put("If-None-Match", etag);
	}
}
