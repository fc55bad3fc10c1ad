/*
 * Shared entry point that hands its listener to TencentLoginHelper and starts the login on the
 * main activity registered in SdkInitializer. SdkInitializer.setMainActivity must have been called
 * first.
 */
package Jc;

import Fc.TencentLoginHelper;

import Oc.SdkInitializer;

import com.tencent.tauth.IUiListener;

public class QqLoginHelper {

    private static QqLoginHelper instance;

    private IUiListener listener;

    public static synchronized QqLoginHelper getInstance() {
        if (instance == null) instance = new QqLoginHelper();
        return instance;
    }

    public QqLoginHelper setListener(IUiListener listener) {
        this.listener = listener;
        return this;
    }

    public void login() {
        TencentLoginHelper.getInstance().setListener(listener).login(SdkInitializer.getMainActivity());
    }
}
