/*
 * Click handler that hides the given fragment's collapse layout by setting it to GONE, which also
 * frees its layout space.
 */
package listener;

import android.view.View;

import com.lorvotra.easychat.fragment.MainFragment;

public class CollapseClickListener implements View.OnClickListener {

    public MainFragment fragment;

    public CollapseClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.collapseLayout.setVisibility(View.GONE);
    }
}
