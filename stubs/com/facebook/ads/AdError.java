// Stand-in for the ad network SDK's AdError, which no registry here serves; only what Splash calls.
package com.facebook.ads;

public class AdError {

	private final int errorCode;
	private final String errorMessage;

	public AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
