/*
 * Loads the JPEG at the path in the IMAGE_SOURCE extra and shows it at full size. It then puts one
 * thumbnail of that image into the static preview list before it attaches the horizontal strip's
 * adapter. The adapter shows the entries of that list, so the list has to be refilled before
 * setAdapter for the strip to show the new image.
 */
package solrovik.appclearimg.editorphoto.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import solrovik.appclearimg.editorphoto.R;
import solrovik.appclearimg.editorphoto.SolroVikImageEffectsAdapter;
import solrovik.appclearimg.editorphoto.util.SolroVik_Helper;

/**
 * Shows the image that SolroVik_Edit saved, at the path in IMAGE_SOURCE, with a strip of preview
 * thumbnails under it.
 */
public class SolroVikImageEditorActivity extends Activity {

    /**
     * The preview thumbnails that SolroVikImageEffectsAdapter shows, one a row.
     */
    public static List<Bitmap> objectremovebitmapPreview = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solrovik_activity_image_editor);

        Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra("IMAGE_SOURCE"));
        ((ImageView) findViewById(R.id.image_preview)).setImageBitmap(image);
        // The list is static and outlives each activity, so without this clear every reopening
        // would add one more thumbnail to the strip.
        objectremovebitmapPreview.clear();
        // bitmapResize fits the image inside 150x150 and keeps its aspect ratio: a 300x200 image
        // gets scale min(0.5, 0.75) = 0.5, which gives a 150x100 thumbnail.
        objectremovebitmapPreview.add(SolroVik_Helper.bitmapResize(image, 150, 150));

        RecyclerView strip = findViewById(R.id.preview_strip);
        // Horizontal and not reversed, so the first preview sits at the left end of the strip.
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(new SolroVikImageEffectsAdapter(this));
    }
}
