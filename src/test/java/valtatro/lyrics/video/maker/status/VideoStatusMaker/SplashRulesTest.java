/*
 * Drives the splash screen's two server-response listeners directly and checks what they leave in
 * shared static state. The ad config response is parsed into AdConfig's static rates and unit ids.
 * The version response either sets CVM_SplashActivity.canProceed or shows an update dialog.
 * Because AdConfig and canProceed are statics, each assertion reads values written just before it,
 * and canProceed is reset before every response it checks.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.CVM_SplashActivity;

/** The splash's rules: how the ad config fills AdConfig, and which server version forces an update. */
@RunWith(RobolectricTestRunner.class)
public class SplashRulesTest {
    private CVM_SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so the splash's requests have
        // somewhere to go.
        AppTestSupport.startServer();
        splash = Robolectric.buildActivity(CVM_SplashActivity.class).setup().get(); // its requests answer only when the loop runs
    }

    @Test
    public void configFillsAdConfigPerTypeAndNetwork() {
        String banner = AdConfig.bannerAdId;
        // Single quotes are swapped for double quotes to keep the JSON readable. The entries mix
        // network ids 1, 2 and 3, a banner with only a network-2 unit, an empty Reward list, a
        // second Native entry without show_network, and a Video type.
        new ConfigResponseListener(splash).onResponse(("{'package_name':'p','types':["
                + "{'type_name':'Interstitial','show_network':1,'units':[{'u_id':'ai','network_id':1},{'u_id':'fi','network_id':2},{'u_id':'x','network_id':3}]},"
                + "{'type_name':'Native','show_network':2,'units':[{'u_id':'an','network_id':1},{'u_id':'fn','network_id':2}]},"
                + "{'type_name':'Banner','show_network':100,'units':[{'u_id':'b','network_id':2}]},"
                + "{'type_name':'Reward','show_network':2,'units':[]},"
                + "{'type_name':'Native','units':[{'u_id':'z','network_id':1}]},"
                + "{'type_name':'Video','show_network':5,'units':[{'u_id':'v','network_id':1}]}]}").replace('\'', '"'));
        // For Interstitial, show_network 1 becomes the rate, the network-1 unit fills
        // interstitialAdId and the network-2 unit fills interstitialFbId, while 'x' on network 3
        // lands in neither.
        assertEquals("1 ai fi", AdConfig.interstitialRate + " " + AdConfig.interstitialAdId + " " + AdConfig.interstitialFbId);
        // The later Native entry with unit 'z' and no show_network leaves the first entry's values
        // standing, as the expected "2 an fn" shows.
        assertEquals("2 an fn", AdConfig.nativeRate + " " + AdConfig.nativeAdId + " " + AdConfig.nativeFbId);
        // The banner had no network-1 unit, so bannerAdId keeps the value read before the call
        // while bannerRate takes 100; Reward's rate of 2 is kept even with no units.
        assertEquals("100 2 " + banner, AdConfig.bannerRate + " " + AdConfig.rewardRate + " " + AdConfig.bannerAdId);
    }

    @Test
    public void versionAboveNineForcesTheUpdate() {
        VersionResponseListener listener = new VersionResponseListener(new VersionCheckRunnable(splash));
        CVM_SplashActivity.canProceed = false;
        listener.onResponse("{'version':9,'update_message':'m','redirect_link':'l'}".replace('\'', '"'));
        assertTrue(CVM_SplashActivity.canProceed);
        // Version 9 gives no dialog even though a message and link are present.
        assertNull(ShadowDialog.getLatestDialog());
        CVM_SplashActivity.canProceed = false;
        listener.onResponse("{\"version\":10}"); // without message and link: goes on
        assertTrue(CVM_SplashActivity.canProceed);
        for (String notAnObject : new String[]{"[10]", "\"10\"", "null"}) { // goes on too
            CVM_SplashActivity.canProceed = false;
            listener.onResponse(notAnObject);
            assertTrue(notAnObject, CVM_SplashActivity.canProceed);
        }
        CVM_SplashActivity.canProceed = false;
        // Only version 10 together with an update message and a redirect link blocks the flow,
        // showing the dialog with the message in txtDescription.
        listener.onResponse("{'version':10,'update_message':'m','redirect_link':'l'}".replace('\'', '"'));
        assertFalse(CVM_SplashActivity.canProceed);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("m", ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
    }
}
