/*
 * Runs the shared QR download for the payment screen and sends message 0 to its handler only when
 * the image was saved.
 */
package callback;

import com.lorvotra.easychat.fragment.PayFragment;

public class PayQrImageRunnable implements Runnable {

    public PayFragment fragment;
    public String url;

    public PayQrImageRunnable(PayFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        if (MemberQrImageRunnable.saveQrImage(fragment.activity, url)) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
