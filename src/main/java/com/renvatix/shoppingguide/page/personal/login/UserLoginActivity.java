/*
 * Signs a user in by phone number: the button reads the trimmed input, login rejects an empty
 * value with a toast, and otherwise sends it to user/login. On success the returned token is
 * stored through LoginChecker and the screen closes. A non-OK response and a request error both
 * show the same failure toast.
 */
package com.renvatix.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1310584.R;
import com.google.gson.JsonObject;
import com.renvatix.shoppingguide.network.ApiClient;
import com.renvatix.shoppingguide.network.ApiParams;
import com.renvatix.shoppingguide.network.ApiResponse;
import com.renvatix.shoppingguide.util.common.LogUtil;
import com.renvatix.shoppingguide.util.common.LoginChecker;


import rx.functions.Action1;

/**
 * 手机号登录
 */
public class UserLoginActivity extends AppCompatActivity {

    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        phoneEdit = (EditText) findViewById(R.id.edit_login_phone);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input made only of spaces counts as empty, e.g. "  " becomes "" and
                // is rejected.
                login(phoneEdit.getText().toString().trim());
            }
        });
    }

    private void login(String phone) {
        // An empty number stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.onMainThread(ApiClient.getService(ApiClient.BASE_URL).getObject(ApiParams.route(null, "user/login", "phone", phone)))
                .subscribe(new Action1<ApiResponse<JsonObject>>() {
                    @Override
                    public void call(ApiResponse<JsonObject> response) {
                        if (response.isOk()) {
                            // The token field of the response data is saved before finish, so it
                            // is stored by the time this screen closes.
                            LoginChecker.saveToken(UserLoginActivity.this, response.getData().get("token").getAsString());
                            finish();
                        } else {
                            Toast.makeText(UserLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("UserLoginActivity-login-->" + throwable);
                        Toast.makeText(UserLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
