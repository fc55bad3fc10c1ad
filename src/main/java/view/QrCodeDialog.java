package view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import loader.ImageLoader;
import util.ScreenUtils;

public class QrCodeDialog extends Dialog {

    private final TextView messageText;
    private final Button button;
    private final Button cancelButton;

    public QrCodeDialog(Context context, String qrUrl, final View.OnClickListener listener, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = ScreenUtils.dp2px(context, 16f);
        int size = ScreenUtils.dp2px(context, 200f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = new TextView(context);
            titleText.setText(title);
            titleText.setTextSize(18);
            root.addView(titleText);
        }
        ImageView qrImage = new ImageView(context);
        root.addView(qrImage, new LinearLayout.LayoutParams(size, size));
        ImageLoader.with(context).load(qrUrl).into(qrImage);
        messageText = new TextView(context);
        messageText.setVisibility(View.GONE);
        root.addView(messageText);

        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button = new Button(context);
        button.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(button);
        root.addView(buttons);
        setContentView(root);
        show();
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    public void setMessageVisibility(int visibility) {
        messageText.setVisibility(visibility);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
