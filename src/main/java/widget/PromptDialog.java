/*
 * Confirm dialog built entirely in code, with an optional title, a message of up to 15 lines that
 * scrolls, and right-aligned cancel and confirm buttons. The constructor shows the dialog at once,
 * so callers and subclasses change texts and visibility on a dialog that is already visible. Both
 * buttons dismiss the dialog, and confirm then runs the caller's listener if one was given.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ScreenUtils;

public class PromptDialog extends Dialog {

    /**
     * Exposed to subclasses so they can add views around messageText.
     */
    protected final LinearLayout root;
    protected final TextView messageText;
    private final Button confirmButton;
    private final Button cancelButton;

    public PromptDialog(Context context, String message, final View.OnClickListener confirm, String title) {
        super(context);
        // A window feature must be requested before setContentView, which is why this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = ScreenUtils.dp2px(context, 16f);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // A null or empty title adds no view, so messageText becomes the first child.
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = new TextView(context);
            titleText.setText(title);
            titleText.setTextSize(18);
            root.addView(titleText);
        }
        messageText = new TextView(context);
        messageText.setText(message);
        messageText.setMaxLines(15);
        // Without a movement method the text would not scroll once it passes 15 lines.
        messageText.setMovementMethod(new ScrollingMovementMethod());
        root.addView(messageText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs after the dialog closes, and the
                // listener receives the confirm button as its view.
                dismiss();
                if (confirm != null) {
                    confirm.onClick(v);
                }
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
        // The dialog is shown here, so anything a subclass constructor does happens after it is
        // displayed.
        show();
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmVisibility(int visibility) {
        confirmButton.setVisibility(visibility);
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }
}
