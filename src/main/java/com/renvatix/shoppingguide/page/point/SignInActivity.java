/*
 * Shows the sign-in state and lets the user sign in. onCreate points the button at the user/sign
 * route and immediately queries user/sign-state. Both routes go through request, which reads the
 * same signed flag from the response and updates the text and button from it.
 */
package com.renvatix.shoppingguide.page.point;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1310584.R;
import com.google.gson.JsonObject;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.util.common.LogUtil;


import rx.functions.Action1;

/**
 * 每日签到
 */
public class SignInActivity extends AppCompatActivity {

    private TextView stateText;
    private Button signButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        stateText = (TextView) findViewById(R.id.tv_sign_state);
        signButton = (Button) findViewById(R.id.btn_sign_in);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request("user/sign");
            }
        });
        // Runs once when the screen opens, so the button starts in the state the server reports.
        request("user/sign-state");
    }

    private void request(String route) {
        ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getObject(ApiParams.route(this, route)))
                .subscribe(new Action1<ApiResponse<JsonObject>>() {
                    @Override
                    public void call(ApiResponse<JsonObject> response) {
                        // A non-OK response counts as not signed, which shows the not-yet text and
                        // enables the button.
                        boolean signed = response.isOk() && response.getData().get("signed").getAsBoolean();
                        stateText.setText(signed ? R.string.sign_done : R.string.sign_not_yet);
                        // Disabled once signed, so the user can't sign again from this screen.
                        signButton.setEnabled(!signed);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SignInActivity-request-->" + throwable);
                        // Only the text changes on error; the button keeps its previous enabled
                        // state.
                        stateText.setText(R.string.net_error);
                    }
                });
    }
}
