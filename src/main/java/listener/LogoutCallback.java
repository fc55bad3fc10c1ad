/*
 * After a successful logout request, ignores the reply text and has the parent fragment log out
 * and show login. The parent must be a MainFragment for the cast to succeed.
 */
package listener;

import http.ISuccess;

import com.lorvotra.easychat.fragment.MainFragment;
import com.lorvotra.easychat.fragment.MyFragment;

public class LogoutCallback implements ISuccess {

    public MyFragment fragment;

    public LogoutCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ((MainFragment) fragment.getParentFragment()).logoutAndShowLogin();
    }
}
