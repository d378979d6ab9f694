/*
 * Robolectric test for the login activity: with no phone number, tapping login shows the
 * login_phone_empty toast, sends no user/login request and leaves the user logged out, while with
 * a number entered it logs in and finishes.
 */
package com.renvatix.shoppingguide.page.personal.login;

import android.widget.EditText;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.ApiTestSupport;
import com.renvatix.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest extends ApiTestSupport {

    @Test
    public void numberLogsInAndEmptyNumberIsRefused() throws Exception {
        final UserLoginActivity activity = Robolectric.setupActivity(UserLoginActivity.class);
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("user/login"));
        assertFalse(LoginChecker.isLoggedIn(activity));

        ((EditText) activity.findViewById(R.id.edit_login_phone)).setText("13800000000");
        // With a number entered, the activity finishes once login succeeds, and only then does
        // LoginChecker report a login.
        activity.findViewById(R.id.btn_login).performClick();
        await(activity::isFinishing);
        assertTrue(LoginChecker.isLoggedIn(activity));
    }
}
