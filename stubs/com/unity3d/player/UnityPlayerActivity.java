// Stand-in for Unity's engine class, which the real game builds against: a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
