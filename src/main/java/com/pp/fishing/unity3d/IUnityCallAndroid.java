package com.pp.fishing.unity3d;

/**
 * The calls Unity's scripts make on the Android side.
 */
public interface IUnityCallAndroid {
	String invoke(String methodName, String parameters);

	String getMethodSignatureOfMethodInvokerPlugin();

	void invokeAsync(String methodName, String parameters);

	void registerAsync(String methodId, String onCallBackMethod, String identityId);
}
