/*
 * Downloads a QR image into the app's files directory and sends message 0 to the fragment's
 * handler only when the save succeeded. saveQrImage is shared with PayQrImageRunnable. Its call
 * blocks on the network, so it must run off the main thread.
 */
package callback;

import config.AppConstants;

import util.PreferenceUtils;

import android.content.Context;

import com.lorvotra.easychat.fragment.OpenMemberFragment;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MemberQrImageRunnable implements Runnable {

    public OpenMemberFragment fragment;
    public String url;

    public MemberQrImageRunnable(OpenMemberFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        if (saveQrImage(fragment.activity, url)) {
            fragment.handler.sendEmptyMessage(0);
        }
    }

    public static boolean saveQrImage(Context context, String url) {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                return false;
            }
            // Each download overwrites the same file.
            File file = new File(context.getFilesDir(), "wechat_qr_code.png");
            FileOutputStream out = new FileOutputStream(file);
            out.write(response.body().bytes());
            out.close();
            // Replaces the value IndexFragment stores under this key with the local file path.
            PreferenceUtils.put(context, AppConstants.WECHAT_QR_CODE, file.getAbsolutePath());
            return true;
        } catch (Exception e) {
            // Non-success responses and any exception return false, so no message is sent.
            return false;
        }
    }
}
