/*
 * Drives the home screen under Robolectric with a real 40x30 JPEG in a temporary folder. It taps
 * the pick button, checks the picker intent, and then returns that intent's result twice: once as
 * a cancel and once as a success. A cancel must start nothing. A success must decode the photo
 * into SolroVik_Constant.clicked, empty the undo stack and open SolroVik_Edit.
 */
package solrovik.appclearimg.editorphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import solrovik.appclearimg.editorphoto.activity.SolroVik_Edit;
import solrovik.appclearimg.editorphoto.util.SolroVik_Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode encodes and decodes the JPEG for real, so the decoded size can be checked
 * against what was written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstAppActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedPhotoOpensInTheEraserWithAnEmptyUndoStackAndCancelOpensNothing() throws Exception {
        File photo = folder.newFile("photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        Activity home = Robolectric.buildActivity(FirstAppActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.pick).performClick();
        Intent picker = shadow.getNextStartedActivity();
        assertEquals("image/*", picker.getType());

        // RESULT_CANCELED with null data fails the guard in onActivityResult, so no activity may
        // be started.
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // A leftover entry plays the part of strokes made on an earlier photo; the success path
        // must clear it.
        SolroVik_Constant.albitmap.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // A file Uri works here because ContentResolver.openInputStream accepts the file scheme as
        // well as content Uris.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(SolroVik_Edit.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // 40 by 30 shows that clicked is the written photo, decoded at full size and not scaled.
        assertEquals(40, SolroVik_Constant.clicked.getWidth());
        assertEquals(30, SolroVik_Constant.clicked.getHeight());
        assertTrue(SolroVik_Constant.albitmap.isEmpty());
    }
}
