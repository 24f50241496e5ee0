package com.pp.fishing.payment;

/**
 * Where a plug-in joins the Unity activity's lifecycle.
 */
public interface IUnityActivityLifeCircleObserver {
	void register(IUnityActivityLifeCirle lifeCircle);
}
