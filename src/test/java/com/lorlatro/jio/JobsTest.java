/*
 * Drives the app under Robolectric along its screen chain: the launcher opens SecondActivity for a
 * mobile number, a valid number starts ThirdActivity, ThirdActivity's timed progress dialog opens
 * ShareScreen, and ShareScreen's next button leads to CaptchaScreen. The helpers chain together:
 * launch() resolves the launcher intent, enterNumber() fills and submits the number and returns
 * whatever intent the click started, and start() builds the activity that intent names. Ad calls
 * are checked through the stub's log lines under the tag "StartAppAd". shareScreen() reaches
 * ShareScreen only after idling 12 seconds, the full length of the connecting sequence.
 */
package com.lorlatro.jio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Ten digits, which passes the number check, while the nine-digit value in
     * shortNumberTurnsScreenRedAndClearsField is rejected.
     */
    private static final String NUMBER = "9876543210";
    /**
     * Toast text that every action expects while goOffline() is in effect.
     */
    private static final String OFFLINE = "You must be connected to the internet";

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        // The intent must name an explicit component, or getComponent() gives null and this
        // throws; setup() then runs the full create, start, resume and visible sequence.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static SecondActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If the launcher activity is not SecondActivity, assigning the result of get() throws
        // ClassCastException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return JobsTest.<SecondActivity>start(launcher).get();
    }

    private static Intent started(Activity activity) {
        // Each call pops one intent from the shadow's queue and gives null once it is empty, so a
        // second call can prove that nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Gives null when the click starts no activity, which is how the rejected-number and offline
     * cases are asserted.
     */
    private static Intent enterNumber(SecondActivity second, String number) {
        ((EditText) second.findViewById(R.id.etmobile)).setText(number);
        second.findViewById(R.id.second_next_btn).performClick();
        return started(second);
    }

    private static void idle(Duration duration) {
        // The main looper is paused, so delayed posts run only when this advances its clock, and
        // only those that fall due within the duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static ActivityController<ShareScreen> shareScreen() throws Exception {
        ThirdActivity third = JobsTest.<ThirdActivity>start(enterNumber(launch(), NUMBER)).get();
        // The connecting messages take 3 + 3 + 1 + 4 + 1 = 12 seconds before ShareScreen is
        // started.
        idle(Duration.ofSeconds(12));
        return start(started(third));
    }

    /** Wi-Fi off on a device without a mobile radio. */
    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as available but disconnected, and removing the mobile entry leaves no
        // connected network of any type.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    private static boolean adCalled(String call) {
        // Matches the whole message, so the mode must be the enum name, e.g. "showAd OFFERWALL".
        return ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(item -> item.msg.equals(call));
    }

    @Test
    public void launcherOpensMobileNumberScreenWithItsBarHidden() throws Exception {
        SecondActivity second = launch();
        assertNotNull(second.getSupportActionBar());
        assertFalse(second.getSupportActionBar().isShowing());
    }

    @Test
    public void fullNumberShowsRewardedVideoAndStartsConnecting() throws Exception {
        SecondActivity second = launch();
        Intent intent = enterNumber(second, NUMBER);
        assertEquals(ThirdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(NUMBER, intent.getStringExtra("mobile"));
        assertEquals(Color.BLACK, ((Button) second.findViewById(R.id.second_next_btn)).getCurrentTextColor());
        assertTrue(adCalled("loadAd REWARDED_VIDEO"));
        assertTrue(adCalled("showAd REWARDED_VIDEO"));
    }

    @Test
    public void shortNumberTurnsScreenRedAndClearsField() throws Exception {
        SecondActivity second = launch();
        // Nine digits start nothing; the screen instead turns this red and empties the field.
        assertNull(enterNumber(second, "987654321"));
        assertEquals(Color.rgb(183, 28, 28),
                ((ColorDrawable) second.findViewById(R.id.linear).getBackground()).getColor());
        assertEquals("", ((EditText) second.findViewById(R.id.etmobile)).getText().toString());
    }

    @Test
    public void offlineClicksOnlyToast() throws Exception {
        ShareScreen share = shareScreen().get();
        // Going offline only after ShareScreen is up shows that connectivity is checked at click
        // time, not when the screen is created.
        goOffline();
        for (int id : new int[] {R.id.btngroup, R.id.btnindividual, R.id.btnnext}) {
            // Resetting before each click ties every toast to the button just clicked.
            ShadowToast.reset();
            share.findViewById(id).performClick();
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        }
        assertNull(started(share));
        assertFalse(adCalled("loadAd OFFERWALL"));

        ShadowToast.reset();
        // A fresh number screen, also offline, must refuse to move on.
        assertNull(enterNumber(launch(), NUMBER));
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectingStepsThroughMessagesThenOpensShareScreen() throws Exception {
        Intent intent = enterNumber(launch(), NUMBER);
        // Only create() runs, so the dialog's first message can be read before the main looper has
        // run anything.
        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class, intent).create().get();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Connecting to server...", message.getText().toString());
        // Running only the tasks that are due now already advances the message, with no time
        // passing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sending Packets...", message.getText().toString());
        idle(Duration.ofSeconds(3));
        assertEquals("Fetching response...", message.getText().toString());
        idle(Duration.ofSeconds(3));
        assertEquals("Downloading response...", message.getText().toString());
        idle(Duration.ofSeconds(1));
        assertEquals("Decrypting files...", message.getText().toString());
        idle(Duration.ofSeconds(4));
        assertEquals("Finalising Downloads....", message.getText().toString());
        // After 11 seconds the dialog is still at its last message and nothing has been started.
        assertNull(started(third));
        idle(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertEquals(ShareScreen.class.getName(), started(third).getComponent().getClassName());

        // Turned while connecting: only the new screen's countdown opens ShareScreen.
        ThirdActivity turned = Robolectric.buildActivity(ThirdActivity.class, intent).setup().recreate().get();
        idle(Duration.ofSeconds(12));
        assertEquals(ShareScreen.class.getName(), started(turned).getComponent().getClassName());
        // A second null shows that only one ShareScreen start was queued.
        assertNull(started(turned));
    }

    @Test
    public void shareCountsDownAndSendsLinkToWhatsApp() throws Exception {
        ShareScreen share = shareScreen().get();
        TextView counter = share.findViewById(R.id.groupcounter);
        // The counter's starting value is read from the screen rather than assumed, so the test
        // holds for any start value.
        int count = Integer.parseInt(counter.getText().toString());
        share.findViewById(R.id.btngroup).performClick();
        assertEquals(String.valueOf(count - 1), counter.getText().toString());
        Intent send = started(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        // The shared text must carry this app's own Play Store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.lorlatro.jio"));
        assertTrue(adCalled("showAd OFFERWALL"));
    }

    @Test
    public void nextShowsOnlyOnceACounterIsAtZero() throws Exception {
        ShareScreen share = shareScreen().get();
        View next = share.findViewById(R.id.btnnext);
        TextView counter = share.findViewById(R.id.groupcounter);
        // Next stays hidden for every click until the counter reads "0"; it appears only on the
        // click made after that.
        while (!counter.getText().toString().equals("0")) {
            share.findViewById(R.id.btngroup).performClick();
            assertEquals(View.INVISIBLE, next.getVisibility());
        }
        share.findViewById(R.id.btngroup).performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
        assertTrue(next.isClickable());

        ActivityController<ShareScreen> controller = shareScreen();
        share = controller.get();
        counter = share.findViewById(R.id.individualcounter);
        // The individual counter gets no extra click at zero; its effect on next only appears
        // after the pause and resume below.
        while (!counter.getText().toString().equals("0")) {
            share.findViewById(R.id.btnindividual).performClick();
        }
        assertEquals(View.INVISIBLE, share.findViewById(R.id.btnnext).getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, share.findViewById(R.id.btnnext).getVisibility());
    }

    @Test
    public void nextOpensCaptchaAndBackClosesAfterAdSdk() throws Exception {
        ShareScreen share = shareScreen().get();
        Button next = share.findViewById(R.id.btnnext);
        // performClick() calls the listener even while next is invisible, so counters need not
        // reach zero for this test.
        next.performClick();
        assertEquals(Color.WHITE, next.getCurrentTextColor());
        assertEquals(CaptchaScreen.class.getName(), started(share).getComponent().getClassName());
        assertTrue(adCalled("showAd OFFERWALL"));

        // Back goes through the ad SDK's onBackPressed and then finishes the screen.
        share.onBackPressed();
        assertTrue(adCalled("onBackPressed"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void captchaGivesThreeChancesThenSendsBackToNumber() throws Exception {
        ShareScreen share = shareScreen().get();
        share.findViewById(R.id.btnnext).performClick();
        CaptchaScreen captcha = JobsTest.<CaptchaScreen>start(started(share)).get();
        View submit = captcha.findViewById(R.id.btnnext);
        // No captcha is entered, so every submit is wrong; the toast counts down 2, then 1.
        for (int left = 2; left >= 1; left--) {
            submit.performClick();
            assertEquals("WRONG CAPTCHA!!\nYou have " + left + " chance(s) left.", ShadowToast.getTextOfLatestToast());
            assertNull(started(captcha));
        }
        submit.performClick();
        // The third wrong submit shows both toasts, the chances-left one last, and sends the user
        // back to the number screen.
        assertTrue(ShadowToast.showedToast("Chance Over ..Try Next Time.."));
        assertEquals("WRONG CAPTCHA!!\nYou have 0 chance(s) left.", ShadowToast.getTextOfLatestToast());
        Intent back = started(captcha);
        assertEquals(SecondActivity.class.getName(), back.getComponent().getClassName());
        // Only these two flags may be set on the intent back to the number screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());

        // Once the chances are spent, a further submit shows no toast and starts nothing.
        int toasts = ShadowToast.shownToastCount();
        submit.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(started(captcha));
    }
}
