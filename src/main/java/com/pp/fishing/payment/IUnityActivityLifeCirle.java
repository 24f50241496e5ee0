package com.pp.fishing.payment;

import android.app.Activity;

/**
 * The Unity activity's lifecycle steps, handed on to the plug-ins.
 */
public interface IUnityActivityLifeCirle {
	void onCreate(Activity activity);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestory();
}
