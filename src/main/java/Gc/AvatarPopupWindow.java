/*
 * Bottom-anchored dialog that offers to take a photo with the camera or pick one from the gallery,
 * both launched on the owning activity. Each choice first checks its permission; if it is missing,
 * it requests it and stops, so nothing launches until a later call after the grant. The camera
 * path writes to the file given through setPhotoFile, shared through FileProvider. Permission and
 * activity results reach the activity with code 1 for the camera and 2 for the gallery.
 */
package Gc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotra.easychat.R;

import java.io.File;

public class AvatarPopupWindow extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private File photoFile;

    public AvatarPopupWindow(Activity activity, int style, View.OnClickListener listener) {
        super(activity, style);
        this.activity = activity;
        setContentView(R.layout.layout_avatar_popup);
        findViewById(R.id.avatar_popup_take).setOnClickListener(this);
        findViewById(R.id.avatar_popup_pick).setOnClickListener(this);
        findViewById(R.id.avatar_popup_cancel).setOnClickListener(this);
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public void showPop(View parent) {
        // Full width and wrap-content height, anchored to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog before any action, and cancel needs nothing more.
        dismiss();
        if (v.getId() == R.id.avatar_popup_take) {
            takePhoto();
        } else if (v.getId() == R.id.avatar_popup_pick) {
            pickPhoto();
        }
    }

    public void takePhoto() {
        if (!granted(Manifest.permission.CAMERA, 1)) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // setPhotoFile must have been called first; the authority must match the provider declared
        // in the manifest.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", photoFile));
        // Lets the camera app write its output to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    public void pickPhoto() {
        // From API 33 the gallery needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (!granted(permission, 2)) return;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * Returns true when already granted; otherwise it starts the system request with the same code
     * the caller uses for its activity result, and returns false.
     */
    private boolean granted(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
