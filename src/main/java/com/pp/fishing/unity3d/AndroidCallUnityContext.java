package com.pp.fishing.unity3d;

import com.unity3d.player.UnityPlayer;

/**
 * The Unity object and its method that receive a callback.
 */
public class AndroidCallUnityContext {
	private final String identityId;
	private final String onCallBackMethod;

	public AndroidCallUnityContext(String identityId, String onCallBackMethod) {
		this.identityId = identityId;
		this.onCallBackMethod = onCallBackMethod;
	}

	public void callback(String message) {
		UnityPlayer.UnitySendMessage(identityId, onCallBackMethod, message);
	}
}
