/*
 * Bottom tab view built in code, with an icon placed above a title and both centered in a vertical
 * LinearLayout. Overriding setSelected keeps the normal selected state and updates the title color
 * and icon opacity to match it.
 */
package tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabItem extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;

    public TabItem(Context context, int iconRes, String title, int textSizeSp) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageResource(iconRes);
        addView(iconView);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(textSizeSp);
        addView(titleView);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleView.setTextColor(selected ? 0xFFFF5A5F : 0xFF999999);
        // Unselected icons are drawn at half opacity.
        iconView.setAlpha(selected ? 1f : 0.5f);
    }
}
