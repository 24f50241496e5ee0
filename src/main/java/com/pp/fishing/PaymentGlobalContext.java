/*
 * Holds the life-circle manager and the method dispatcher as static singletons created when the
 * class loads, so every caller that goes through G shares the same instances. The observer getter
 * returns the same manager object cast to the observer interface.
 */
package com.pp.fishing;

import com.pp.fishing.payment.IUnityActivityLifeCircleObserver;
import com.pp.fishing.payment.IUnityActivityLifeCirle;
import com.pp.fishing.payment.impl.DefaultUnityActivityLifeCircleManager;
import com.pp.fishing.unity3d.impl.AndroidMethodDispatcher;

public class PaymentGlobalContext {
	private static final IUnityActivityLifeCirle UNITY_ACTIVITY_LIFE_CIRLE_MANAGER = 
			new DefaultUnityActivityLifeCircleManager();
	
	private static final AndroidMethodDispatcher ANDROID_METHOD_DISPATCHER = new AndroidMethodDispatcher();
	
	public static IUnityActivityLifeCirle getUnityActivityLifeCirleManager() {
		return UNITY_ACTIVITY_LIFE_CIRLE_MANAGER;
	}
	
	public static IUnityActivityLifeCircleObserver getUnityActivityLifeCircleObserver() {
		return (IUnityActivityLifeCircleObserver)UNITY_ACTIVITY_LIFE_CIRLE_MANAGER;
	}
	
	public static AndroidMethodDispatcher getMethodDispatcher() {
		return ANDROID_METHOD_DISPATCHER;
	}
}
