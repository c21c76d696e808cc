/*
 * Writes a 300x200 JPEG, starts the editor with its path in IMAGE_SOURCE, and checks the full-size
 * image, the twelve-row strip and its selection border. Row 0 starts with the theme-colored border
 * and draws the very bitmap held in the static preview list. Tapping row 2 moves the theme border
 * to that row and makes row 0's border transparent.
 */
package solrovik.appclearimg.editorphoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import solrovik.appclearimg.editorphoto.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolroVikImageEditorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
     * this helper only works for rows the RecyclerView has bound.
     */
    private static RoundedImageView row(RecyclerView strip, int position) {
        return (RoundedImageView) strip.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheSavedImageAndMovesTheBorderToTheTappedRow() throws Exception {
        File saved = folder.newFile("TE-1.jpg");
        FileOutputStream out = new FileOutputStream(saved);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        SolroVikImageEditorActivity editor = Robolectric.buildActivity(SolroVikImageEditorActivity.class,
                new Intent().putExtra("IMAGE_SOURCE", saved.getPath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image_preview)).getDrawable()).getBitmap();
        // A width of 300 shows the preview is the decoded file itself, not the 150x100 thumbnail.
        assertEquals(300, shown.getWidth());

        RecyclerView strip = editor.findViewById(R.id.preview_strip);
        // The strip has twelve rows although the preview list holds one bitmap, so the row count
        // comes from the adapter and not from the list size.
        assertEquals(12, strip.getAdapter().getItemCount());
        int theme = editor.getResources().getColor(R.color.app_theme_color);
        // assertSame, not equality: RoundedImageView wraps the same Bitmap object in a
        // RoundedDrawable, whose source bitmap is read back here.
        assertSame(SolroVikImageEditorActivity.objectremovebitmapPreview.get(0),
                ((RoundedDrawable) row(strip, 0).getDrawable()).getSourceBitmap());
        assertEquals(theme, row(strip, 0).getBorderColor());

        row(strip, 2).performClick();
        // Runs any work the click posted to the main looper, so the borders are read after the
        // selection change has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(theme, row(strip, 2).getBorderColor());
        assertEquals(Color.TRANSPARENT, row(strip, 0).getBorderColor());
    }
}
