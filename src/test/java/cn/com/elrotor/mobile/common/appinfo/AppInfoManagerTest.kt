/*
 * Checks how AppInfoManager.refresh compares the privacy-policy version from the backend with the
 * version stored in SharedPreferencesTools. setUp starts the backend, creates an activity for
 * popups to attach to, and sets the served version to 3. refresh() forces the local version to 0,
 * refreshes and waits until 3 arrives. It then advances a further second so a popup shown after a
 * delay can attach to the decor view. tearDown resets the served data so each test starts from the
 * same values.
 */
package cn.com.elrotor.mobile.common.appinfo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.views.BenPopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.UserGrowData
import testing.idleMainLooperUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppInfoManagerTest {
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        Backend.start()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        UserGrowData.APP_INFO["1"]!!["privacyPolicyVersion"] = 3
    }

    @After
    fun tearDown() = UserGrowData.reset()

    /** Refreshes, waits for the answer and the popup's delay; the privacy popup shown, if any. */
    private fun refresh(): BenPopupView? {
        // Setting 0 first gives the wait below meaning: it ends only once the refreshed value 3
        // has been stored.
        AppInfoManager.getAppInfoData().privacyPolicyVersion = 0
        AppInfoManager.refresh()
        idleMainLooperUntil { AppInfoManager.getAppInfoData().privacyPolicyVersion == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val decor = activity.window.decorView as ViewGroup
        // Only direct children of the decor view are searched, and the first BenPopupView among
        // them is returned, or null.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BenPopupView>().firstOrNull()
    }

    @Test
    fun aNewerPrivacyPolicyAsksForAgreementAndRecordsIt() {
        SharedPreferencesTools.setPrivacyPolicyVersion(2)

        val popup = refresh()!!
        // Neither back nor an outside touch may dismiss it, so the agree button is the way out
        // shown here.
        assertFalse(popup.popupInfo.isDismissOnBackPressed || popup.popupInfo.isDismissOnTouchOutside)
        popup.findViewById<View>(R.id.btn_privacy_agree).performClick()
        assertEquals(3, SharedPreferencesTools.getPrivacyPolicyVersion())
        assertNull(popup.parent)
        // Points are on for this app, so the points data is loaded too.
        assertEquals(true, AppInfoManager.isPointsEnabled())
    }

    @Test
    fun theSameVersionOrASkippedCheckAsksNothing() {
        SharedPreferencesTools.setPrivacyPolicyVersion(3)
        // A stored version equal to the served one asks nothing.
        assertNull(refresh())

        SharedPreferencesTools.setPrivacyPolicyVersion(1)
        // Version 1 is older than 3, but the skip flag suppresses the popup; the refresh still
        // stores 3 and clears the flag, so the skip applies only once.
        SharedPreferencesTools.setSkipCheckPrivacyPolicyVersion(true)
        assertNull(refresh())
        assertEquals(3, SharedPreferencesTools.getPrivacyPolicyVersion())
        assertFalse(SharedPreferencesTools.isSkipCheckPrivacyPolicyVersion())
    }
}
