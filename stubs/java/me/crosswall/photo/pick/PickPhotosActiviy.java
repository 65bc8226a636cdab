/*
 * Stand-in for crosswall's picker screen (not served here): opens the system image picker, copies
 * each chosen image into the app's cache and returns their paths under
 * PickConfig.EXTRA_STRING_ARRAYLIST.
 */
package me.crosswall.photo.pick;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickPhotosActiviy extends Activity {

    private static final int SYSTEM_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(PickConfig.EXTRA_PICK_MODE, 0) == PickConfig.MODE_MULTIP_PICK);
            startActivityForResult(pick, SYSTEM_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = getIntent().getIntExtra(PickConfig.EXTRA_MAX_SIZE, 1);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Only the first EXTRA_MAX_SIZE images are kept, and the rest are dropped after the
            // system picker returns, since the system picker does not stop the user at that count;
            // crosswall's own picker grid stops selection at the maximum.
            if (paths.size() >= max) {
                break;
            }
            File copy = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(copy.getPath());
            } catch (IOException | NullPointerException e) {
                // an image that cannot be read is left out
            }
        }
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                new Intent().putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST, paths));
        finish();
    }
}
