/*
 * Robolectric tests for the favourites fragment. Without a saved token it opens the login screen
 * once and shows a not-logged-in block; after login, or with a token, it loads the favourites list
 * with its total and invalid counts. Manage mode reveals a delete bar, and ticking the invalid or
 * select-all checkbox before tapping delete removes those items through the server. loggedIn()
 * saves a token before showing the fragment, because the login check runs when the fragment
 * appears.
 */
package com.renvatix.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.ApiTestSupport;
import com.renvatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.renvatix.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest extends ApiTestSupport {

    /**
     * The token must be saved before show(); otherwise the fragment takes the logged-out path and
     * starts login.
     */
    private static IndexCollectFragment loggedIn() {
        LoginChecker.saveToken(RuntimeEnvironment.getApplication(), "tok-1");
        return show(IndexCollectFragment.newInstance("collect"));
    }

    @Test
    public void loggedOutOpensLoginOnceAndShowsNotLoggedInBlock() throws Exception {
        IndexCollectFragment page = show(IndexCollectFragment.newInstance("collect"));
        Intent login = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(View.VISIBLE, page.getNotLoginLayout().getVisibility());
        // Becoming visible again must not start a second login screen, so the next started intent
        // is null.
        page.setUserVisibleHint(true);
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());

        // The explicit login button does start login again, yet no favourites request has been
        // sent while logged out.
        page.getNotLoginLayout().findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.requests("user/favorites"));

        // Drives a real login activity from the captured intent; once it finishes, onResume on the
        // fragment picks up the login and loads the three favourites.
        final UserLoginActivity loginPage = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.edit_login_phone)).setText("13900000000");
        loginPage.findViewById(R.id.btn_login).performClick();
        await(loginPage::isFinishing);
        page.onResume();
        await(() -> page.getGoodsListView().getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, page.getNotLoginLayout().getVisibility());
        assertEquals("3", page.getCollectAllNumText().getText().toString());
    }

    @Test
    public void favouritesLoadWithCountsAndManageDeletesSelected() throws Exception {
        final IndexCollectFragment page = loggedIn();
        await(() -> page.getGoodsListView().getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, page.getNotLoginLayout().getVisibility());
        assertEquals("3", page.getCollectAllNumText().getText().toString());
        // Of the 3 favourites, 1 is counted as invalid.
        assertEquals("1", page.getInvalidNumText().getText().toString());

        assertEquals(View.GONE, page.getCollectDeleteLayout().getVisibility());
        page.getCollectManageLayout().performClick();
        assertEquals(View.VISIBLE, page.getCollectDeleteLayout().getVisibility());
        // Deleting with the invalid checkbox ticked removes that 1 item: the list drops from 3 to
        // 2, the invalid count to 0, and the checkbox clears.
        page.getInvalidCheckBox().performClick();
        page.getCollectDeleteLayout().performClick();
        await(() -> page.getGoodsListView().getAdapter().getItemCount() == 2);
        assertEquals("0", page.getInvalidNumText().getText().toString());
        assertFalse(page.getInvalidCheckBox().isChecked());

        // After select-all is ticked, a refresh must send a new favourites request and clear the
        // checkbox once its response arrives.
        page.getCollectAllCheckBox().performClick();
        int requests = server.requests("user/favorites");
        page.onRefresh();
        await(() -> server.requests("user/favorites") > requests && !page.getCollectAllCheckBox().isChecked());
        // Select-all then delete empties the list and zeroes the total; tapping manage again hides
        // the delete bar.
        page.getCollectAllCheckBox().performClick();
        page.getCollectDeleteLayout().performClick();
        await(() -> page.getGoodsListView().getAdapter().getItemCount() == 0);
        assertEquals("0", page.getCollectAllNumText().getText().toString());
        page.getCollectManageLayout().performClick();
        assertEquals(View.GONE, page.getCollectDeleteLayout().getVisibility());
    }

    @Test
    public void failedLoadShowsErrorBlockThatReloads() throws Exception {
        // An unreachable base URL makes the logged-in load fail; restoring the server URL lets the
        // reload button bring back the three items.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        final IndexCollectFragment page = loggedIn();
        await(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);

        System.setProperty("api.base.url", server.baseUrl());
        page.getErrorReloadButton().performClick();
        await(() -> page.getGoodsListView().getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
