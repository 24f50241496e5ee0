/*
 * Robolectric tests of the bridge between Unity and Java plug-ins: calling plug-in methods by id,
 * refusing a missing method, sending a later answer as JSON through UnitySendMessage, passing
 * every activity step to plug-ins in order, and loading a plug-in class by name. Each test checks
 * only what Unity would see: returned text, printed messages and the steps each plug-in records.
 */
package com.pp.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pp.fishing.payment.IUnityActivityLifeCirle;
import com.pp.fishing.unity3d.IMethodIdentityId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	/**
	 * In this test plug-in, buy answers at once, pay answers later through the activity that
	 * onCreate keeps, and each lifecycle step is appended to calls so the order can be compared.
	 */
	public static class Plugin implements IMethodIdentityId, IUnityActivityLifeCirle {
		final String id;
		final List<String> calls = new ArrayList<String>();
		Activity activity;

		Plugin(String id) { this.id = id; }
		public String getId() { return id; }
		public String buy(String parameters) { return "bought " + parameters; }
		public void pay(String parameters) { G.onAsyncResponse(this, activity, "pay", 1, parameters); }

		public void onCreate(Activity activity) { this.activity = activity; calls.add("onCreate"); }
		public void onStart() { calls.add("onStart"); }
		public void onResume() { calls.add("onResume"); }
		public void onPause() { calls.add("onPause"); }
		public void onStop() { calls.add("onStop"); }
		public void onRestart() { calls.add("onRestart"); }
		public void onDestory() { calls.add("onDestory"); }
	}

	public static class Loaded {
		/**
		 * The static block runs once, when Loaded is first initialized; loadsAPluginByName expects
		 * that naming this class is enough for PLUGIN to receive the activity.
		 */
		static final Plugin PLUGIN = new Plugin("Loaded");
		static {
			G.dUALCO().register(PLUGIN);
		}
	}

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
	private final MainActivity activity = controller.get();

	@Test
	public void invokesTheRegisteredMethods() {
		G.dr("bait ", "concat");
		G.dr(new Plugin("Shop"), new String[] {"pay", "buy"});
		// endsWith leaves room for ids that were already there. The three must follow in the order
		// given, pay before buy, and a plain String, which has no getId, is expected under its
		// simple class name.
		assertTrue(activity.getMethodSignatureOfMethodInvokerPlugin().endsWith("String.concat,Shop.pay,Shop.buy"));
		assertEquals("bought rod", activity.invoke("Shop.buy", "rod"));
		assertEquals("bait fish", activity.invoke("String.concat", "fish"));
		// An id that was never registered gives null, not an exception.
		assertNull(activity.invoke("Shop.sell", "rod"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAMethodThePluginLacks() {
		G.dr(new Plugin("Broken"), "steal");
	}

	/**
	 * Captures what is printed. Nothing may appear before the main looper is idled, which proves
	 * the call was posted rather than run at once. The finally block puts System.out back even
	 * when an assert fails.
	 */
	private String sentLater(String methodId, String parameters) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			activity.invokeAsync(methodId, parameters);
			assertEquals("", buffer.toString());
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.setOut(out);
		}
		return buffer.toString().trim();
	}

	@Test
	public void answersUnityLater() throws Exception {
		G.dr(new Plugin("Wallet"), "pay");
		activity.registerAsync("Wallet.pay", "OnPaid", "Cashier");
		String line = sentLater("Wallet.pay", "say \"hi\"");
		String prefix = "UnitySendMessage(Cashier, OnPaid, ";
		assertTrue(line, line.startsWith(prefix));
		// Cuts off the prefix and the closing parenthesis to leave only the JSON; the quotes in
		// the message must come back unchanged.
		JSONObject json = new JSONObject(line.substring(prefix.length(), line.length() - 1));
		assertEquals("Wallet.pay", json.getString("methodId"));
		assertEquals(1, json.getInt("state"));
		assertEquals("say \"hi\"", json.getString("message"));

		G.dr(new Plugin("Purse"), "pay");
		// Purse.pay had no registerAsync, so nothing is expected to be sent.
		assertEquals("", sentLater("Purse.pay", "coins"));
	}

	@Test
	public void handsEveryLifecycleStepOnInOrder() {
		Plugin first = new Plugin("First");
		Plugin second = new Plugin("Second");
		G.dUALCO().register(first);
		G.dUALCO().register(second);
		activity.InitAfterCreate();
		controller.start().resume().pause().stop().restart().destroy();
		// onStart appears again after onRestart because restarting runs start again. onCreate
		// arrives through InitAfterCreate, since create() ran before these plug-ins were
		// registered.
		String steps = "[onCreate, onStart, onResume, onPause, onStop, onRestart, onStart, onDestory]";
		assertEquals(steps, first.calls.toString());
		assertEquals(steps, second.calls.toString());
		assertSame(activity, first.activity);
	}

	@Test
	public void loadsAPluginByName() {
		G.uploadActivityLifeCircle(Loaded.class.getName());
		G.uploadActivityLifeCircle("com.pp.fishing.NoSuchPlugin");
		activity.InitAfterCreate();
		assertSame(activity, Loaded.PLUGIN.activity);
	}
}
