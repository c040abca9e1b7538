// Stand-in for the publisher's sign-in and billing SDK: the listeners through which it answers.
package com.locojoy.sdk;

import android.os.Bundle;

public interface SDKCallbackListener {
    interface OnInitProcessListener { void finishInitProcess(Bundle bd); }
    interface OnLoginProcessListener { void finishLoginProcess(Bundle bd); }
    interface OnLogoutProcessListener { void finishLogoutProcess(Bundle bd); }
    interface OnBuyProcessListener { void finishBuyProcess(Bundle bd); }
    interface OnExitProcessListener { void finishExitProcess(Bundle bd); }
    interface OnDoSthProcessListener { void finishDoSthProcess(Bundle bd); }
}
