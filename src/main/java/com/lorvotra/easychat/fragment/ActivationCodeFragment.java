/*
 * Screen where the user enters an activation code, which is sent with the stored token to
 * user/activation. When the success flag is true, it hands result code 200 with an empty bundle
 * back to the fragment that started it and then closes itself. Otherwise it shows the server
 * message, or a parse error, as a toast.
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

public class ActivationCodeFragment extends RainBowDelagate {

    public EditText codeEdit;

    public static ActivationCodeFragment newInstance() {
        Bundle args = new Bundle();
        ActivationCodeFragment fragment = new ActivationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_activation_code;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        initTitle(view, "激活码兑换");
        codeEdit = (EditText) view.findViewById(R.id.et_activation_code);
        view.findViewById(R.id.btn_activation_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
    }

    private void activate() {
        // Surrounding spaces are trimmed, and blank input stops here with a toast and no request.
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(activity, "请输入激活码");
            return;
        }
        // A missing token is sent as an empty string.
        String token = (String) PreferenceUtils.get(activity, AppConstants.TOKEN, "");
        RequestBuilder.create().url("user/activation")
                .params("token", token)
                .params("code", code)
                .loader(activity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            if (resultObject.getBoolean("success")) {
                                // Set before pop so the result is in place when this fragment
                                // leaves.
                                setFragmentResult(200, new Bundle());
                                pop();
                            } else {
                                ToastUtils.show(activity, resultObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing success or msg key ends up here.
                            ToastUtils.show(activity, "解析异常" + e.toString());
                        }
                    }
                })
                .build().post();
    }
}
