/*
 * Validates the typed mobile number and password, then posts them to "user/login" with a progress
 * dialog. A response whose "success" flag is true leads to onLoggedIn, which stores the token,
 * user id, mobile and the whole user object in preferences and clears the password field. It then
 * switches a parent MainFragment to its "my" tab, or pops this fragment when it is hosted
 * elsewhere. Server refusals show the server's "msg", and parse errors show the exception text.
 */
package com.lorvotra.easychat.fragment;

import config.AppConstants;

import http.ISuccess;
import http.RequestBuilder;

import toast.ToastUtils;

import util.PreferenceUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvotra.easychat.R;
import com.lorvotra.easychat.base.RainBowDelagate;

import org.json.JSONObject;

public class LoginFragment extends RainBowDelagate implements View.OnClickListener {

    public EditText mobileEdit;
    public EditText passwordEdit;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // onClick reads these two fields, so they must be bound here before the login button can
        // be tapped.
        mobileEdit = (EditText) view.findViewById(R.id.et_login_mobile);
        passwordEdit = (EditText) view.findViewById(R.id.et_login_password);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a value of only spaces count as empty, so it is rejected by the checks
        // below.
        String mobile = mobileEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(activity, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(activity, "请输入密码");
            return;
        }
        // The success callback is posted to the main thread by RequestBuilder, so it may touch
        // views and toast directly. No error callback is set, so network or HTTP failures get
        // RequestBuilder's default toast.
        RequestBuilder.create().url("user/login")
                .params("mobile", mobile)
                .params("password", password)
                .loader(activity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            // getBoolean throws when "success" is missing or not a boolean, which
                            // lands in the catch below rather than being treated as a failed
                            // login.
                            if (resultObject.getBoolean("success")) {
                                onLoggedIn(resultObject.getJSONObject("data"));
                            } else {
                                ToastUtils.show(activity, resultObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // This also catches exceptions thrown inside onLoggedIn, for example
                            // when "data" lacks "token" or "id".
                            ToastUtils.show(activity, "解析异常" + e.toString());
                        }
                    }
                })
                .build().post();
    }

    private void onLoggedIn(JSONObject data) throws Exception {
        // Keys are written one at a time in this order, so a missing "id" throws after the token
        // has already been stored.
        PreferenceUtils.put(activity, AppConstants.TOKEN, data.getString("token"));
        PreferenceUtils.put(activity, AppConstants.USER_ID, data.getString("id"));
        PreferenceUtils.put(activity, AppConstants.USER_ACCOUNT, data.getString("mobile"));
        // The full user object is kept as a JSON string under USER_PROFILE, alongside the three
        // single fields above.
        PreferenceUtils.put(activity, AppConstants.USER_PROFILE, data.toString());
        passwordEdit.setText("");
        // Inside MainFragment a successful login switches tabs instead of leaving the screen;
        // anywhere else the fragment is popped off the stack.
        if (getParentFragment() instanceof MainFragment) {
            ((MainFragment) getParentFragment()).selectMyTab();
        } else {
            pop();
        }
    }
}
