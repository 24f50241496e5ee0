package com.pp.fishing.unity3d.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pp.fishing.G;
import com.pp.fishing.unity3d.AndroidMethodInvokeContext;
import com.pp.fishing.unity3d.IMethodIdentityId;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the plug-in methods Unity can call under "pluginId.methodName" and calls them.
 */
public class AndroidMethodDispatcher {
	private final Map<String, Method> methods = new LinkedHashMap<String, Method>();
	private final Map<String, Object> plugins = new HashMap<String, Object>();
	private final Map<String, AndroidMethodInvokeContext> invokeContexts = new HashMap<String, AndroidMethodInvokeContext>();

	/** keeps the plugin's public method methodName(String parameters)
	 */
	public void registerMethod(Object plugin, String methodName) {
		String pluginId = plugin instanceof IMethodIdentityId ? ((IMethodIdentityId)plugin).getId()
				: plugin.getClass().getSimpleName();
		String methodId = pluginId + "." + methodName;
		try {
			methods.put(methodId, plugin.getClass().getMethod(methodName, String.class));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("No method " + methodName + "(String) in " + pluginId, e);
		}
		plugins.put(methodId, plugin);
	}

	/** @return the method's result as text, null when it gives none or the id is not registered
	 */
	public String invoke(String methodId, String parameters) {
		Method method = methods.get(methodId);
		if(method == null) {
			G.logE("No method registered as " + methodId);
			return null;
		}
		try {
			Object result = method.invoke(plugins.get(methodId), parameters);
			return result != null ? result.toString() : null;
		} catch (Exception e) {
			throw new RuntimeException("Calling " + methodId + " failed", e);
		}
	}

	/** calls the method later on the main thread; the plugin answers through G.onAsyncResponse
	 */
	public void invokeAsync(final String methodId, final String parameters) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				invoke(methodId, parameters);
			}
		});
	}

	public void registerAsync(String methodId, String onCallBackMethod, String identityId) {
		invokeContexts.put(methodId, new AndroidMethodInvokeContext(identityId, onCallBackMethod));
	}

	public AndroidMethodInvokeContext getAndroidMethodInvokeContext(String methodId) {
		return invokeContexts.get(methodId);
	}

	/** @return the registered method ids in the order they were registered, joined with ","
	 */
	public String getMethodSignatureOfMethodInvokerPlugin() {
		return TextUtils.join(",", methods.keySet());
	}
}
