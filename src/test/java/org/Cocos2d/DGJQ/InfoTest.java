/*
 * Checks DGJQ's device, network and app-info getters against values planted in Robolectric's
 * shadows. Each test launches the activity, sets a build model, system property, telephony device
 * id, Wi-Fi connection or active network, and reads the value back through DGJQ's static and
 * instance getters. The IP check can't plant a value, so it compares against the JVM host's own
 * interfaces.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    @Test
    public void deviceAndNetworkInfoComeFromTheHost() throws Exception {
        DGJQ dgjq = launch();
        // These values are set after launch, so the getters pass only if they read them on each
        // call rather than keeping what they saw at start.
        ShadowBuild.setModel("Tab X2");
        ShadowSystemProperties.override("ro.serialno", "SN0042");
        shadowOf((TelephonyManager) dgjq.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000042");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) dgjq.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        assertEquals("Tab X2", DGJQ.GetDeviceMode());
        // GetAndroidId is expected to return the ro.serialno system property.
        assertEquals("SN0042", DGJQ.GetAndroidId());
        assertEquals("860000000000042", dgjq.GetDeviceId());
        assertEquals("02:11:22:33:44:55", dgjq.getLocalMacAddress());
        // GetInstance must hand back the very activity that launch created.
        assertSame(dgjq, DGJQ.GetInstance());

        // The java.net interfaces walked here belong to the host machine running the test.
        List<String> hostIPv4 = new ArrayList<>();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                    hostIPv4.add(address.getHostAddress());
                }
            }
        }
        String ip = DGJQ.getLocalIpAddress();
        // If the host has no non-loopback IPv4 address, the getter must return null; otherwise any
        // one of those addresses is accepted. Passing ip as the message shows the actual value
        // when the check fails.
        assertTrue(ip, hostIPv4.isEmpty() ? ip == null : hostIPv4.contains(ip));
    }

    @Test
    public void apnTypeTellsWifiMobileAndNoNetwork() {
        DGJQ dgjq = launch();
        ConnectivityManager connectivity = (ConnectivityManager) dgjq.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, network type, subtype 0, available true and state.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // Wi-Fi gives the literal WIFI, mobile gives the network's extra info (cmnet here), and no
        // active network gives the four-letter string null, not a null reference.
        assertEquals("WIFI", dgjq.GetAPNType());
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        assertEquals("cmnet", dgjq.GetAPNType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("null", dgjq.GetAPNType());
    }

    @Test
    public void appInfoComesFromTheManifest() throws Exception {
        DGJQ dgjq = launch();
        // These come from the package info and manifest of the test build, and GetAbsolutePath is
        // the app's private files directory.
        assertEquals("1.0.0", dgjq.GetAppVersion());
        assertEquals("1001", dgjq.GetChildChannelId());
        assertEquals(2, dgjq.GetPlatformNum());
        assertEquals(dgjq.getFilesDir().getAbsolutePath(), dgjq.GetAbsolutePath());
    }
}
