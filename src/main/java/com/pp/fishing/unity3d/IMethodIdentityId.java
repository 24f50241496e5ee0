package com.pp.fishing.unity3d;

/**
 * A plug-in's id: the part before the dot of a method id, "PurchaseProxy" in "PurchaseProxy.buy".
 */
public interface IMethodIdentityId {
	String getId();
}
