/*
 * Titled dialog with one text field that shows itself as soon as it is built and reports the
 * trimmed text to an OnConfirmListener. Confirming with blank input keeps the dialog open and
 * shows a toast. Confirming with text calls the listener and then closes, and cancel just closes.
 */
package Kc;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotra.easychat.R;

import toast.ToastUtils;

public class EditDialog extends Dialog implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    private final EditText input;
    private OnConfirmListener listener;

    public EditDialog(Activity activity, View anchor, String title) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_edit_dialog);
        ((TextView) findViewById(R.id.edit_dialog_title)).setText(title);
        input = (EditText) findViewById(R.id.edit_dialog_input);
        findViewById(R.id.edit_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.edit_dialog_confirm).setOnClickListener(this);
        // The dialog is already visible on return, so setOnConfirmListener runs after display; a
        // missing listener is skipped on confirm.
        show();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_dialog_confirm) {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(getContext(), "内容不能为空");
                return;
            }
            if (listener != null) listener.onConfirm(text);
        }
        dismiss();
    }
}
