/*
 * Exercises the touch eraser with a 200x100 gradient photo in which each pixel's red and green
 * values are its own x and y, so a filled pixel tells where its color was copied from. Before each
 * test the photo and the undo stack are reset and touch is set to 0. AsyncTask work runs on the
 * calling thread, and the main looper idles two seconds after setup. The tests cover fitting the
 * photo to the view, drawing and erasing a stroke, the magnifier, undo, the reset dialog, the
 * brush panel, holding the original, saving, back, and nearPixel called directly on a small mask.
 */
package solrovik.appclearimg.editorphoto.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import solrovik.appclearimg.editorphoto.R;
import solrovik.appclearimg.editorphoto.util.SolroVik_Constant;
import solrovik.appclearimg.editorphoto.util.SolroVik_Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolroVik_EditTest {

    private SolroVik_Edit edit;

    @Before
    public void openPhoto() {
        // These statics outlive each test's activity, so they are set again here; otherwise one
        // test's photo or undo entries would leak into the next.
        SolroVik_Constant.clicked = gradient(200, 100);
        SolroVik_Constant.albitmap.clear();
        SolroVik_Edit.touch = 0;
        // Each AsyncTask's background step runs inline with no worker thread; anything it posts to
        // the main looper runs only when the tests call idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        edit = Robolectric.buildActivity(SolroVik_Edit.class).setup().get();
        // Advances the paused main looper by two seconds so that delayed work posted during setup
        // has run before any test reads the view.
        idle(2000);
    }

    /** A photo whose every pixel tells where it came from: red is x, green is y. */
    private static Bitmap gradient(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Color channels only hold 0 to 255, so the coordinate encoding holds only while x
                // and y stay below 256; the 200x100 and 10x10 photos fit.
                photo.setPixel(x, y, Color.rgb(x, y, 128));
            }
        }
        return photo;
    }

    private static void idle(long millis) {
        // The main looper is paused, so posted work runs only when its clock is advanced; this
        // runs everything due within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Bitmap shown() {
        return ((BitmapDrawable) SolroVik_Edit.ivdraw.getDrawable()).getBitmap();
    }

    @Test
    public void showsThePhotoResizedIntoTheView() {
        Bitmap shown = shown();
        assertEquals(SolroVik_Edit.ivdraw.getWidth(), shown.getWidth());
        // The 2:1 photo keeps its ratio when scaled to the view's width, so the shown width is
        // twice the shown height.
        assertEquals(2 * shown.getHeight(), shown.getWidth());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent sends the event through the view's touch handling just as a finger
        // would; each call gets a fresh MotionEvent with down time and event time both set to now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags a finger across the photo and releases it. */
    private static void stroke() {
        touch(SolroVik_Edit.ivdraw, MotionEvent.ACTION_DOWN, 100, 80);
        touch(SolroVik_Edit.ivdraw, MotionEvent.ACTION_MOVE, 250, 80);
        touch(SolroVik_Edit.ivdraw, MotionEvent.ACTION_UP, 250, 80);
        idle(100);
    }

    @Test
    public void dragDrawsWithMagnifierAndReleaseErasesTheStroke() {
        Bitmap before = shown().copy(Bitmap.Config.ARGB_8888, false);
        touch(SolroVik_Edit.ivdraw, MotionEvent.ACTION_DOWN, 100, 80);
        touch(SolroVik_Edit.ivdraw, MotionEvent.ACTION_MOVE, 250, 80);
        // While the finger is still down, the line from x=100 to x=250 at y=80 is drawn in
        // fix_color; (180, 80) lies on that line.
        assertEquals(SolroVik_Edit.fix_color, SolroVik_Helper.getBitmap(SolroVik_Edit.ivdraw).getPixel(180, 80));
        assertEquals(View.VISIBLE, SolroVik_Edit.ivp.getVisibility());
        assertNotNull(SolroVik_Edit.ivp.getDrawable());

        touch(SolroVik_Edit.ivdraw, MotionEvent.ACTION_UP, 250, 80);
        idle(100);
        Bitmap after = SolroVik_Helper.getBitmap(SolroVik_Edit.ivdraw);
        // After release and a short idle, every pixel in the view must differ from fix_color, so
        // each marked pixel has been replaced by an image color.
        for (int x = 0; x < after.getWidth(); x++) {
            for (int y = 0; y < after.getHeight(); y++) {
                assertNotEquals(SolroVik_Edit.fix_color, after.getPixel(x, y));
            }
        }
        // Pixel (180, 80) now differs from the photo before the stroke and matches its neighbour
        // at (177, 80) on the same stroke.
        assertNotEquals(before.getPixel(180, 80), after.getPixel(180, 80));
        assertEquals(after.getPixel(177, 80), after.getPixel(180, 80));
        // touch is back to 0 once the erase is done; back() checks this flag (see
        // backClosesTheScreenButNotWhileAnEraseRuns).
        assertEquals(0, SolroVik_Edit.touch);
    }

    @Test
    @Config(qualifiers = "w1400dp-h800dp")
    public void magnifierShowsTheFingerPast1200Pixels() {
        // The qualifier makes the screen 1400dp wide so that a touch at x=1250 lands on the view;
        // an alpha of 255 at that point means the magnifier image covers the finger there.
        touch(SolroVik_Edit.ivdraw, MotionEvent.ACTION_DOWN, 1250, 20);
        // The drawing view is drawn once before the magnifier's drawable is read.
        SolroVik_Helper.getBitmap(SolroVik_Edit.ivdraw);
        Bitmap magnifier = ((BitmapDrawable) SolroVik_Edit.ivp.getDrawable()).getBitmap();
        assertEquals(255, Color.alpha(magnifier.getPixel(1250, 20)));
    }

    @Test
    public void undoBringsBackTheImageBeforeTheStroke() {
        Bitmap before = shown();
        // With an empty undo stack, undo leaves the very same bitmap on screen.
        edit.undo(null);
        assertSame(before, shown());

        stroke();
        assertFalse(before.sameAs(shown()));
        edit.undo(null);
        // sameAs compares pixels, so undo restores the pre-stroke content, and the one entry the
        // stroke pushed has been popped off the stack.
        assertTrue(before.sameAs(shown()));
        assertTrue(SolroVik_Constant.albitmap.isEmpty());
    }

    @Test
    public void resetAllAllowRestoresThePhotoDenyOnlyCloses() {
        stroke();
        Bitmap erased = shown();
        edit.keep(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Deny only dismisses the dialog; the erased bitmap stays on screen as the same object.
        dialog.findViewById(R.id.ivdeny).performClick();
        assertFalse(dialog.isShowing());
        assertSame(erased, shown());

        edit.keep(null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivallow).performClick();
        // Allow shows edit.temp at once; the dialog closes only after the looper has run, and the
        // view then draws exactly SolroVik_Edit.bitmap.
        assertSame(edit.temp, shown());
        idle(2000);
        assertFalse(dialog.isShowing());
        assertTrue(SolroVik_Helper.getBitmap(SolroVik_Edit.ivdraw).sameAs(SolroVik_Edit.bitmap));

        stroke();
        edit.undo(null);
        // A stroke and an undo after the reset still leave bitmap at the view's width, so the
        // restored photo was sized like the first load.
        assertEquals(SolroVik_Edit.ivdraw.getWidth(), SolroVik_Edit.bitmap.getWidth());
    }

    @Test
    public void brushPanelOpensSetsTheWidthAndCloses() {
        View panel = edit.findViewById(R.id.linearbrush);
        edit.bsize(null);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((SeekBar) edit.findViewById(R.id.seeksize)).setProgress(8);
        assertEquals(40, edit.brushWidth);
        assertEquals("40", ((TextView) edit.findViewById(R.id.tvsize)).getText().toString());
        edit.close(null);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void holdingOriginalShowsThePhotoUntilRelease() {
        View original = edit.findViewById(R.id.ivoriginal);
        View sample = edit.findViewById(R.id.ivsample);
        // Holding the original button shows the sample view and hides the drawing view; releasing
        // reverses both.
        touch(original, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, sample.getVisibility());
        assertEquals(View.GONE, SolroVik_Edit.ivdraw.getVisibility());
        touch(original, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.GONE, sample.getVisibility());
        assertEquals(View.VISIBLE, SolroVik_Edit.ivdraw.getVisibility());
    }

    @Test
    public void doneSavesTheJpegAndOpensTheEditor() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Touch Eraser");
        folder.mkdirs();
        // TE-0.jpg to TE-9998.jpg are created first, so the saver has to pass over every taken
        // name; the first free name is TE-9999.jpg.
        for (int n = 0; n < 9999; n++) {
            new File(folder, "TE-" + n + ".jpg").createNewFile();
        }
        edit.done(null);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        Intent editor = shadowOf(edit).getNextStartedActivity();
        assertEquals(SolroVikImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        File saved = new File(editor.getStringExtra("IMAGE_SOURCE"));
        assertEquals(folder, saved.getParentFile());
        assertEquals("TE-9999.jpg", saved.getName());
        // The saved JPEG is as wide as the view, not as wide as the 200-pixel photo, so what is
        // saved is the resized image.
        assertEquals(SolroVik_Edit.ivdraw.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void backClosesTheScreenButNotWhileAnEraseRuns() {
        // touch set to 1 means an erase is in progress, and back must not finish the screen then.
        SolroVik_Edit.touch = 1;
        edit.back(null);
        assertFalse(edit.isFinishing());
        SolroVik_Edit.touch = 0;
        edit.back(null);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void nearPixelFillsFromAboveThenFromTheLeftOrRightAtTheTop() {
        Bitmap image = gradient(10, 10);
        // nearPixel writes its fills into SolroVik_Edit.bitmap; the separate mask marks the pixels
        // to fill with fix_color.
        SolroVik_Edit.bitmap = image;
        Bitmap mask = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        mask.setPixel(5, 5, SolroVik_Edit.fix_color);
        mask.setPixel(5, 6, SolroVik_Edit.fix_color);
        mask.setPixel(6, 1, SolroVik_Edit.fix_color);
        SolroVik_Edit.nearPixel(mask);
        // The gradient decodes each source: (5,5) takes (5,2), three rows above it; (5,6), whose
        // pixel above is the marked (5,5), takes (2,6), three to the left; (6,1), which has no row
        // three above it, takes (9,1), three to the right.
        assertEquals(Color.rgb(5, 2, 128), image.getPixel(5, 5));
        assertEquals(Color.rgb(2, 6, 128), image.getPixel(5, 6));
        assertEquals(Color.rgb(9, 1, 128), image.getPixel(6, 1));
    }
}
