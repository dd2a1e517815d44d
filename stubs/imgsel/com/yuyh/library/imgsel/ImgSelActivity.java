/*
 * Stand-in for the image selector com.yuyh.library.imgsel, which stands for the device's gallery:
 * lists the .png/.jpg files of one folder (the system property "imgsel.dir", else the app's external
 * pictures folder); tapping one returns its path in the INTENT_RESULT string list.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImgSelActivity extends Activity {
    public static final String INTENT_RESULT = "result";
    private static ImgSelConfig config;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(config.title);
        // This stub reads a single folder, whereas the library lists the device's images through
        // the media store.
        String dir = System.getProperty("imgsel.dir");
        File folder = dir != null ? new File(dir) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        final List<String> paths = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        for (File f : files == null ? new File[0] : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                paths.add(f.getAbsolutePath());
            }
        }
        Collections.sort(paths);
        final int size = (int) (64 * getResources().getDisplayMetrics().density);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(getContext());
                name.setPadding(size / 4, 0, 0, 0);
                name.setText(new File(paths.get(position)).getName());
                row.addView(name);
                config.loader.displayImage(getContext(), paths.get(position), image);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // This stub always returns exactly one path, whereas the library can return several in
            // multi-select mode, up to maxNum.
            data.putStringArrayListExtra(INTENT_RESULT, new ArrayList<>(Arrays.asList(paths.get(position))));
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(list);
    }
}
