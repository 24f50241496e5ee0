/*
 * Runs the whole bridge once in Robolectric and prints each result. It sets the phone, network and
 * disks from system properties that have defaults, then starts MainActivity and loads
 * FishingPlugin by class name. Next it calls the plug-in both at once and later, asks every device
 * query, and drives the activity to destruction. The output is the printed lines, which include
 * the plug-in's lifecycle steps and the UnitySendMessage text.
 */
package com.pp.fishing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.pp.fishing.payment.IUnityActivityLifeCirle;
import com.pp.fishing.unity3d.IMethodIdentityId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The start: plays Unity's and the device's part around MainActivity, the device set from system
 * properties (see the README). Run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	/** What a game's Java plug-in is: loaded by name, it joins the lifecycle and registers its methods. */
	public static class FishingPlugin implements IMethodIdentityId, IUnityActivityLifeCirle {
		static {
			// Runs once, when the class is first initialized. This is the only FishingPlugin
			// instance, and it receives both the lifecycle steps and the calls to cast and reel.
			FishingPlugin plugin = new FishingPlugin();
			G.dUALCO().register(plugin);
			G.dr(plugin, new String[] {"cast", "reel"});
		}

		/**
		 * onCreate sets this and reel reads it, so reel's answer needs onCreate to have run first.
		 */
		private Activity activity;

		public String getId() { return "FishingPlugin"; }
		public String cast(String parameters) { return "caught a fish with " + parameters; }
		public void reel(String parameters) { G.onAsyncResponse(this, activity, "reel", 0, "reeled in with " + parameters); }

		public void onCreate(Activity activity) { this.activity = activity; System.out.println("plug-in onCreate"); }
		public void onStart() { System.out.println("plug-in onStart"); }
		public void onResume() { System.out.println("plug-in onResume"); }
		public void onPause() { System.out.println("plug-in onPause"); }
		public void onStop() { System.out.println("plug-in onStop"); }
		public void onRestart() { System.out.println("plug-in onRestart"); }
		public void onDestory() { System.out.println("plug-in onDestory"); }
	}

	private static void print(String name, Object value) {
		System.out.println(name + " = " + value);
	}

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Each value can be overridden with -D. For example, -Dwifi=false -Dmobile=false makes
		// IsWifiConnect report neither network. Integer.getInteger falls back to the default when
		// a property is missing or is not a number.
		shadowOf(phone).setSubscriberId(System.getProperty("sim", "460020123456789"));
		shadowOf(phone).setDeviceId(System.getProperty("imei", "860000000000001"));
		MainActivityTest.connect(Boolean.parseBoolean(System.getProperty("wifi", "true")),
				Boolean.parseBoolean(System.getProperty("mobile", "true")));
		// Both disks get the same counts, so the true and false rows below print the same numbers.
		for(File disk : new File[] {Environment.getExternalStorageDirectory(), Environment.getRootDirectory()}) {
			ShadowStatFs.registerStats(disk, Integer.getInteger("blocks", 1000000),
					Integer.getInteger("free", 600000), Integer.getInteger("available", 500000));
		}
		String parameters = System.getProperty("params", "worm");

		// The activity is already created, started and resumed before the plug-in loads, so the
		// plug-in prints none of those steps. InitAfterCreate is what hands it onCreate and the
		// activity.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		MainActivity activity = controller.get();
		G.uploadActivityLifeCircle(FishingPlugin.class.getName());
		activity.InitAfterCreate();

		print("getMethodSignatureOfMethodInvokerPlugin", activity.getMethodSignatureOfMethodInvokerPlugin());
		print("invoke FishingPlugin.cast", activity.invoke("FishingPlugin.cast", parameters));
		// Registered before the later call so that the answer has a Unity object and method.
		// Idling the main looper then runs the posted call, which prints
		// UnitySendMessage(FishingRod, OnReel, ...) with state 0.
		activity.registerAsync("FishingPlugin.reel", "OnReel", "FishingRod");
		activity.invokeAsync("FishingPlugin.reel", parameters);
		shadowOf(Looper.getMainLooper()).idle();
		print("GetPhoneModel", activity.GetPhoneModel());
		print("GetTelecomChannelId", activity.GetTelecomChannelId());
		print("GetIMEI", activity.GetIMEI());
		for(boolean external : new boolean[] {true, false}) {
			print("TotalSpace(" + external + ")", activity.TotalSpace(external));
			print("AvailableSpace(" + external + ")", activity.AvailableSpace(external));
			print("BusySpace(" + external + ")", activity.BusySpace(external));
		}
		print("IsWifiConnect", activity.IsWifiConnect());
		print("OnlineChannelId", activity.OnlineChannelId());
		// Done after InitAfterCreate, because MainActivityTest expects vibration to work only
		// after that call.
		activity.Vibrate(500);
		print("Vibrate(500), vibrating", shadowOf(context.getSystemService(Vibrator.class)).isVibrating());

		// Finishes the lifecycle, so the plug-in prints onPause, onStop, onRestart, onStart and
		// onDestory.
		controller.pause().stop().restart().destroy();
	}
}
