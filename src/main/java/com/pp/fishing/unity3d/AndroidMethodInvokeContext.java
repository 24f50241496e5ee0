package com.pp.fishing.unity3d;

import android.app.Activity;

/**
 * What Unity registered for a method's asynchronous answer: its object and the method to call.
 */
public class AndroidMethodInvokeContext {
	private final String identityId;
	private final String onCallBackMethod;

	public AndroidMethodInvokeContext(String identityId, String onCallBackMethod) {
		this.identityId = identityId;
		this.onCallBackMethod = onCallBackMethod;
	}

	public AndroidCallUnityContext getAndroidCallUnityContext(Activity activity) {
		return new AndroidCallUnityContext(identityId, onCallBackMethod);
	}
}
