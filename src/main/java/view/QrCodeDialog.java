/*
 * Prompt dialog with an empty message and a 200dp square image loaded from qrUrl. The image is
 * inserted at messageText's index, so it sits just above the message. The parent constructor has
 * already shown the dialog, so the image fills in on a visible dialog once it loads.
 */
package view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import loader.ImageLoader;
import util.ScreenUtils;
import widget.PromptDialog;

public class QrCodeDialog extends PromptDialog {

    public QrCodeDialog(Context context, String qrUrl, View.OnClickListener listener, String title) {
        super(context, "", listener, title);
        int size = ScreenUtils.dp2px(context, 200f);
        ImageView qrImage = new ImageView(context);
        root.addView(qrImage, root.indexOfChild(messageText), new LinearLayout.LayoutParams(size, size));
        ImageLoader.with(context).load(qrUrl).into(qrImage);
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    public void setMessageVisibility(int visibility) {
        messageText.setVisibility(visibility);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
