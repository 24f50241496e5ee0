/*
 * Fans each lifecycle step out to a list of life circles: register appends to the list, and each
 * step method walks the list in that order and calls the same step on every entry. The manager is
 * itself a life circle, so one instance can take the activity's steps and pass them on. If one
 * entry throws, the entries after it miss that step.
 */
package com.pp.fishing.payment.impl;

import android.app.Activity;

import com.pp.fishing.payment.IUnityActivityLifeCircleObserver;
import com.pp.fishing.payment.IUnityActivityLifeCirle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each lifecycle call on to every registered life circle, in the order they were registered.
 */
public class DefaultUnityActivityLifeCircleManager implements IUnityActivityLifeCirle, IUnityActivityLifeCircleObserver {
	/**
	 * Only register adds to this list and the step methods only read it. A life circle registered
	 * twice is called twice for each step.
	 */
	private final List<IUnityActivityLifeCirle> lifeCircles = new ArrayList<IUnityActivityLifeCirle>();

	@Override
	public void register(IUnityActivityLifeCirle lifeCircle) {
		lifeCircles.add(lifeCircle);
	}

	@Override
	public void onCreate(Activity activity) {
		for(IUnityActivityLifeCirle lifeCircle : lifeCircles) {
			lifeCircle.onCreate(activity);
		}
	}

	@Override
	public void onStart() {
		for(IUnityActivityLifeCirle lifeCircle : lifeCircles) {
			lifeCircle.onStart();
		}
	}

	@Override
	public void onResume() {
		for(IUnityActivityLifeCirle lifeCircle : lifeCircles) {
			lifeCircle.onResume();
		}
	}

	@Override
	public void onPause() {
		for(IUnityActivityLifeCirle lifeCircle : lifeCircles) {
			lifeCircle.onPause();
		}
	}

	@Override
	public void onStop() {
		for(IUnityActivityLifeCirle lifeCircle : lifeCircles) {
			lifeCircle.onStop();
		}
	}

	@Override
	public void onRestart() {
		for(IUnityActivityLifeCirle lifeCircle : lifeCircles) {
			lifeCircle.onRestart();
		}
	}

	@Override
	public void onDestory() {
		for(IUnityActivityLifeCirle lifeCircle : lifeCircles) {
			lifeCircle.onDestory();
		}
	}
}
