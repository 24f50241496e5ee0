/*
 * Robolectric tests of MainActivity's device queries: the operator read from the subscriber id,
 * channel id and IMEI, disk space in MiB, network kind, and vibration. Each test first sets the
 * shadowed phone, disks, network or vibrator, then builds a created activity through start and
 * compares what the activity returns.
 */
package com.pp.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	@Before
	public void grantPhoneState() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	private MainActivity start(String subscriberId) {
		// The subscriber id is set before the activity is built, and each call builds a new
		// activity, so each assert gets an activity made after its own id.
		shadowOf(phone).setSubscriberId(subscriberId);
		return Robolectric.buildActivity(MainActivity.class).create().get();
	}

	@Test
	public void detectsTheOperatorFromTheSubscriberId() {
		// The expected answer turns on the digits after "460": three prefixes give "123", "456"
		// and "789", an id with another start gives "", and a four-digit id gives PhoneType.Nil.
		assertEquals("123", start("460070123456789").GetPhoneModel());
		assertEquals("456", start("460010123456789").GetPhoneModel());
		assertEquals("789", start("460110123456789").GetPhoneModel());
		assertEquals("", start("310260123456789").GetPhoneModel());
		assertEquals(MainActivity.PhoneType.Nil, start("4600").getPhoneType());
	}

	@Test
	public void readsTheChannelIdAndTheDevice() {
		shadowOf(phone).setDeviceId("860000000000001");
		MainActivity activity = start(null);
		// Even with no subscriber id set, the channel id is expected to be "10000000", and
		// OnlineChannelId is expected to be null.
		assertEquals("10000000", activity.GetTelecomChannelId());
		assertEquals("860000000000001", activity.GetIMEI());
		assertNull(activity.OnlineChannelId());
		// newer Android refuses the device id to apps
		shadowOf(phone).setReadPhoneStatePermission(false);
		assertEquals("", activity.GetIMEI());
	}

	@Test
	public void givesTheSpaceInMiB() {
		// ShadowStatFs's blocks are 4096 bytes: 256 blocks a MiB.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 256000, 25600, 2560);
		ShadowStatFs.registerStats(Environment.getRootDirectory(), 512, 256, 0);
		MainActivity activity = start(null);
		// External disk: 256000 / 256 = 1000 MiB in all and 2560 / 256 = 10 MiB available. Busy is
		// (256000 - 25600 free) / 256 = 900, so busy counts free blocks, not available ones. Root
		// disk: 512 / 256 = 2.
		assertEquals(1000, activity.TotalSpace(true));
		assertEquals(10, activity.AvailableSpace(true));
		assertEquals(900, activity.BusySpace(true));
		assertEquals(2, activity.TotalSpace(false));
	}

	/** sets which networks are connected; the start sets the device with it too */
	static void connect(boolean wifi, boolean mobile) {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each network is marked available with subtype 0; only its state switches between
		// connected and disconnected.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_MOBILE, 0, true, mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void tellsWifiFromMobile() {
		MainActivity activity = start(null);
		connect(true, true);
		// The answer is 1 while Wi-Fi is up, whatever mobile does, 2 with mobile only, and 3 with
		// neither.
		assertEquals(1, activity.IsWifiConnect());
		connect(false, true);
		assertEquals(2, activity.IsWifiConnect());
		connect(false, false);
		assertEquals(3, activity.IsWifiConnect());
		// a Wi-Fi-only tablet has no mobile network
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// A null mobile entry must still give 3, not an exception.
		assertEquals(3, activity.IsWifiConnect());
	}

	@Test
	public void vibratesOnlyAfterInitAfterCreate() {
		ShadowVibrator vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
		MainActivity activity = start(null);
		activity.Vibrate(300);
		activity.Cancel();
		// Before InitAfterCreate, Vibrate and Cancel are expected to leave the vibrator idle.
		assertFalse(vibrator.isVibrating());

		activity.InitAfterCreate();
		activity.VibratePattern(new long[] {0, 100, 50, 100}, -1);
		// All 4 pattern values must reach the vibrator; a repeat of -1 means the pattern plays
		// once.
		assertEquals(4, vibrator.getPattern().length);
		activity.Vibrate(300);
		assertEquals(300, vibrator.getMilliseconds());
		activity.Cancel();
		assertTrue(vibrator.isCancelled());
	}
}
