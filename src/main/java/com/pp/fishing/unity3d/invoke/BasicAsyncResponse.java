/*
 * Turns a method id, a numeric state and a message into one JSON object text, such as
 * {"methodId":"Wallet.pay","state":1,"message":"hi"}, with any quotes in the message escaped.
 */
package com.pp.fishing.unity3d.invoke;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plug-in's later answer to Unity, sent as a JSON object.
 */
public class BasicAsyncResponse {
	private final String methodId;
	private final int state;
	private final String message;

	public BasicAsyncResponse(String methodId, int state, String message) {
		this.methodId = methodId;
		this.state = state;
		this.message = message;
	}

	@Override
	public String toString() {
		try {
			// A null message leaves its key out, because JSONObject.put removes a key that is
			// given null.
			return new JSONObject().put("methodId", methodId).put("state", state)
					.put("message", message).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
