/*
 * Clears the app cache from the profile screen and confirms with a toast. It reads the size back
 * through CacheUtils afterwards, so the label shows the post-clearing value.
 */
package yc;

import Gc.CacheUtils;

import toast.ToastUtils;

import android.view.View;

import com.lorvotra.easychat.activity.PersonInfoNewActivity;

public class ClearCacheListener implements View.OnClickListener {

    public PersonInfoNewActivity activity;

    public ClearCacheListener(PersonInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CacheUtils.clearCache(activity);
        PersonInfoNewActivity.getCacheSizeText(activity).setText(CacheUtils.getCacheSize(activity));
        ToastUtils.show(activity, "缓存已清除");
    }
}
