package com.pp.fishing.unity3d;

import android.app.Activity;

/**
 * What Unity registered for a method's asynchronous answer: its object and the method to call.
 */
public class AndroidMethodInvokeContext {
	private final AndroidCallUnityContext androidCallUnityContext;

	public AndroidMethodInvokeContext(String identityId, String onCallBackMethod) {
		androidCallUnityContext = new AndroidCallUnityContext(identityId, onCallBackMethod);
	}

	public AndroidCallUnityContext getAndroidCallUnityContext(Activity activity) {
		return androidCallUnityContext;
	}
}
