/*
 * Hosts the Unity player and gives the game access to device helpers. Lifecycle callbacks call the
 * superclass first and then forward to the shared life-circle manager obtained through G. The four
 * IUnityCallAndroid methods pass Unity's calls to the shared method dispatcher. onCreate detects
 * the SIM operator. InitAfterCreate registers the activity with the manager, starts the analytics
 * agent and fetches the vibrator that the vibration methods use. The remaining methods report
 * storage in megabytes, network type, device id and a manifest channel id.
 */
package com.pp.fishing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pp.fishing.unity3d.IUnityCallAndroid;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayerActivity;

import java.math.BigInteger;

public class MainActivity extends UnityPlayerActivity implements IUnityCallAndroid {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Detection runs here so getPhoneType has a value once the activity exists; GetPhoneModel
        // repeats it later if nothing was found.
        InitWithPhoneType();
        
    }
	
	// Initialise life circle manager, analytics and vibrator
	public void InitAfterCreate()
	{
		// The manager receives this activity only here; the later lifecycle forwards pass no
		// activity.
		G.dUALC().onCreate(this);

        //友盟统计
        UMGameAgent.setDebugMode(false);
        UMGameAgent.init(this);
        try {
            // If this fails, mVibrator stays null, and Vibrate and VibratePattern then return
            // without doing anything.
            mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@Override
	  public void onStart() {
	    super.onStart();
	    G.dUALC().onStart();
	  }

	@Override
	public void onResume() 
	{
		super.onResume();
		UMGameAgent.onResume(this);
		G.dUALC().onResume();
	}
	
	  @Override
	  public void onPause() 
	  {
		super.onPause();
        UMGameAgent.onPause(this);
	    G.dUALC().onPause(); 
	  }
	
	@Override
	public void onStop() {
	    super.onStop();
	    G.dUALC().onStop(); 
	  }
	  
	@Override
	  public void onRestart() {
	    super.onRestart();
	    G.dUALC().onRestart(); 
	  }

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		G.dUALC().onDestory();
	}
	
	@Override
	public String invoke(String methodName, String parameters) {
		// This is a synchronous call from Unity, and the dispatcher's string result goes back to
		// Unity unchanged.
		return G.d().invoke(methodName, parameters);
	}

	@Override
	public String getMethodSignatureOfMethodInvokerPlugin() {
		return G.d().getMethodSignatureOfMethodInvokerPlugin();
	}
	
	@Override
	public void invokeAsync(String methodName,String parameters){
		G.d().invokeAsync(methodName, parameters);		
	}
	
	@Override
	public void registerAsync(String methodId,String onCallBackMethod,String identityId) {
		// The dispatcher records the callback method and identity id for an async method id.
		// G.onAsyncResponse later looks these up under the id built as identityId + "." +
		// methodName.
		G.d().registerAsync(methodId, onCallBackMethod, identityId);
	}

    private Vibrator mVibrator;

    public void Vibrate(long ms){
        if (mVibrator == null) return;
        try{
            mVibrator.vibrate(ms);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void VibratePattern(long[] pattern,int repeat){
        if(mVibrator == null)return;

        try{
            // repeat is the index in pattern to loop from, or -1 to play the pattern once, as the
            // platform Vibrator API defines.
            mVibrator.vibrate(pattern, repeat);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void Cancel(){
        try {
            mVibrator.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The operator is derived from the subscriber id; state holds a numeric code, and Nil (-1)
     * means no operator was recognised.
     */
    public enum PhoneType{
		Nil(-1),
		MM(0),
		Union(1),
		Telcom(2);
		PhoneType(int state){
			this.state = state;
		}
		public int state;
	}



	public String OnlineChannelId() {
		return null;
	}

	public String GetPhoneModel() {
		// Detection runs again when an earlier attempt found nothing, so a subscriber id that
		// becomes readable later can still be matched. Each operator maps to a fixed string, and
		// an unknown operator gives "".
		if(m_PhoneType == PhoneType.Nil) InitWithPhoneType();
		
		switch(m_PhoneType){
			case MM:return "123";
			case Union:return "456";
			case Telcom:return "789";
			default:return "";
		}
	}
	
	private PhoneType m_PhoneType;
	
	public PhoneType getPhoneType() {
		
		return m_PhoneType;
	}
	
	// Detects the operator from the MCC+MNC prefix of the subscriber id
	private void InitWithPhoneType(){
		// Runs until an operator is found. Nil is set first, so a missing subscriber id, one shorter
		// than five characters, or a non-numeric prefix leaves Nil.
		if(m_PhoneType != null && m_PhoneType != PhoneType.Nil) return;
		m_PhoneType = PhoneType.Nil;
		String mccmnc = "";
		try{
			TelephonyManager phone = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			mccmnc = phone.getSubscriberId();
			// For example, the prefix "46006" parses to 46006 and selects Union. A numeric prefix
			// that is not listed falls to default and keeps Nil.
			mccmnc = mccmnc.substring(0, 5);
			switch(Integer.parseInt(mccmnc)){
				case 46000:
				case 46002:
					m_PhoneType = PhoneType.MM; break;
				case 46007:
					m_PhoneType = PhoneType.MM; break;
				case 46020:
					m_PhoneType = PhoneType.MM; break;
				case 46001:
				case 46006:
					m_PhoneType = PhoneType.Union; break;
				case 46005:
				case 46003:
					m_PhoneType = PhoneType.Telcom; break;
				case 46011:
					m_PhoneType = PhoneType.Telcom; break;
				default:break;
			}
		}catch(Exception ex){
			G.logE("OperatorConstants mccmnc = "+mccmnc);
		}
	}
	
	public String GetTelecomChannelId() {
		G.logE("Try GetTelecomChannelId");
        PackageManager packageManager = getPackageManager();
        Object objChannelId = null;

        try {
            // The channel id comes from the application's manifest meta-data and is returned
            // through toString, so a numeric entry comes back as its digits.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null){
                objChannelId = appInfo.metaData.get("EGAME_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Both failure paths throw unchecked exceptions, so a caller gets either a non-null
            // channel id or an exception, never null.
            throw new RuntimeException("Could not read the name in the manifest file.",e);
        }

        if(objChannelId == null) {
            throw new RuntimeException("The name EGAME_CHANNEL is not defined in the manifest file's meta data.");
        }
        
        return objChannelId.toString();
    }
	
	public String GetIMEI()
	{
		//获取Phone-IMEI
        String sDeviceId = "";
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        try {
            sDeviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            // Newer Android keeps the device id from apps; "" is returned then.
        }
        Log.i("SDK", String.valueOf(sDeviceId));
    
        return sDeviceId;
    }
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public int TotalSpace(boolean external) {
		StatFs stats = this.getStats(external);

		final long blockCount;
		final long blockSize;
		
		// Below API 18 only the int-returning StatFs getters are used; from API 18 the long
		// versions are used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			blockCount = stats.getBlockCount();
			blockSize = stats.getBlockSize();
		} else {
			blockCount = stats.getBlockCountLong();
			blockSize = stats.getBlockSizeLong();
		}
		
		// The product is formed as a BigInteger so it cannot overflow before the division.
		// Example: 1,000,000 blocks × 4096 bytes = 4,096,000,000 bytes; divided by 1,048,576 this
		// gives 3906 MB, with the fraction truncated.
		return BigInteger.valueOf(blockCount).multiply(BigInteger.valueOf(blockSize)).divide(BigInteger.valueOf(1024 * 1024)).intValue();
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public int AvailableSpace(boolean external) {

		StatFs stats = this.getStats(external);
		
		final long availableBlocks;
		final long blockSize;
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			availableBlocks = stats.getAvailableBlocks();
			blockSize = stats.getBlockSize();
		} else {
			availableBlocks = stats.getAvailableBlocksLong();
			blockSize = stats.getBlockSizeLong();
		}
		
		// Same calculation as TotalSpace, but only the blocks available to apps are counted.
		return BigInteger.valueOf(availableBlocks).multiply(BigInteger.valueOf(blockSize)).divide(BigInteger.valueOf(1024 * 1024)).intValue();
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public int BusySpace(boolean external) {

		StatFs stats = this.getStats(external);
		
		final BigInteger totalCount;
		final BigInteger availableCount;
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			totalCount = BigInteger.valueOf(stats.getBlockCount()).multiply(BigInteger.valueOf(stats.getBlockSize()));
			// Busy space uses free blocks, which include blocks reserved from apps, so it can
			// differ from TotalSpace minus AvailableSpace.
			availableCount = BigInteger.valueOf(stats.getFreeBlocks()).multiply(BigInteger.valueOf(stats.getBlockSize()));
		} else {
			totalCount = BigInteger.valueOf(stats.getBlockCountLong()).multiply(BigInteger.valueOf(stats.getBlockSizeLong()));
			availableCount = BigInteger.valueOf(stats.getFreeBlocksLong()).multiply(BigInteger.valueOf(stats.getBlockSizeLong()));
		}
		BigInteger busySpaceByte = totalCount.subtract(availableCount);
		// The subtraction happens in bytes before dividing, so truncation to whole megabytes
		// happens only once.
		BigInteger busySpaceMB = busySpaceByte.divide(BigInteger.valueOf(1024 * 1024));
		
		return busySpaceMB.intValue();
	}

	private StatFs getStats(boolean external) {

		String path = null;
		
		if (external) {
			// When external is true, the primary external storage directory is measured; otherwise
			// the system root directory is measured, not the app's data partition.
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			path = Environment.getRootDirectory().getAbsolutePath();
		}
		
		return new StatFs(path);
	}
	
	 
	public int IsWifiConnect(){
		 ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		 
		 NetworkInfo wifiNetWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		 NetworkInfo mobileNetWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 
		 // Wi-Fi is checked first, so 1 is returned even when mobile data is also connected. 2
		 // means mobile only, 3 neither, or no mobile radio.
		 if(wifiNetWorkInfo.isConnected()){
			return 1;
		 }else if(mobileNetWorkInfo != null && mobileNetWorkInfo.isConnected()){
			return 2;
		 }else{
			return 3; 
		 }
	}




}
