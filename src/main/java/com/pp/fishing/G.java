package com.pp.fishing;

import android.app.Activity;

import com.pp.fishing.payment.IUnityActivityLifeCircleObserver;
import com.pp.fishing.payment.IUnityActivityLifeCirle;
import com.pp.fishing.unity3d.AndroidCallUnityContext;
import com.pp.fishing.unity3d.AndroidMethodInvokeContext;
import com.pp.fishing.unity3d.IMethodIdentityId;
import com.pp.fishing.unity3d.impl.AndroidMethodDispatcher;
import com.pp.fishing.unity3d.invoke.BasicAsyncResponse;

/**
 * Static shortcuts to the shared dispatcher and lifecycle manager held by PaymentGlobalContext.
 */
public class G {
	public final static String PTAG = "TY";
	
	public static AndroidMethodDispatcher d() {
		return PaymentGlobalContext.getMethodDispatcher();
	}
	
	/** register a java method of the plugin by name for Unity3D, such as PurchaseProxy.buy
	 */
	public static void dr(Object plugin,String methodName){
		d().registerMethod(plugin, methodName);
	}

	/**
	 * Registers each name in array order through the single-name overload.
	 */
	public static void dr(Object plugin,String methodNames[]){
		for(String methodName : methodNames) {
			dr(plugin, methodName);
		}
	}

	/** return a android method invoke context by method id
	 */
	public static AndroidMethodInvokeContext dAMIC(IMethodIdentityId identityId, String methodName) {
		// The id is "identityId.methodName", e.g. "PurchaseProxy" and "buy" give
		// "PurchaseProxy.buy". It must match the id the context was registered under, or the
		// lookup finds nothing.
		String methodId = identityId.getId() + "." + methodName;
		return d().getAndroidMethodInvokeContext(methodId);
	}
	
	/** return a android call unity context for call callback on Unity3D
	 * @param activity current activity
	 * @return null when no invoke context is registered for the method
	 */
	public static AndroidCallUnityContext dACC(IMethodIdentityId identityId, String methodName, Activity activity) {
		AndroidMethodInvokeContext context = dAMIC(identityId, methodName);
		return context != null ? context.getAndroidCallUnityContext(activity) : null;
	}
	
	/** @return the activity life circle manager
	 */
	public static IUnityActivityLifeCirle dUALC() {
		return PaymentGlobalContext.getUnityActivityLifeCirleManager();
	}
	
	/** loads the given activity class by name
	 * @param clazz class  name
	 */
	public static void uploadActivityLifeCircle(String clazz) {
		log("upload the activity life circle:" + clazz);
		try {
			// Loading by name runs the class's static initializer. An unknown name is only
			// printed, not thrown.
			Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/** @return IUnityActivityLifeCircleObserver instance singletone
	 */
	public static IUnityActivityLifeCircleObserver dUALCO() {
		return PaymentGlobalContext.getUnityActivityLifeCircleObserver();
	}

	public static void onAsyncResponse(IMethodIdentityId identityId, Activity activity, String methodName, int state, String msg) {
		log("G.onAsyncResponse(" + identityId.getId() + "," + methodName + "(state=" 
				+ state + ",message=" + msg);
		
		// With no registered context, the response is silently dropped.
		AndroidCallUnityContext acc = dACC(identityId, methodName, activity);
		if(acc != null) {
			// The response key uses the same "identityId.methodName" form as dAMIC.
			acc.callback(new BasicAsyncResponse(identityId.getId() + "." 
					+ methodName, state, msg).toString());
		}
	}
	
	/**
	 * Both log methods discard their message.
	 */
	public static void log(String msg) {
	}
	
	public static void logE(String msg) {
	}
}
