package solrovik.appclearimg.editorphoto.util;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

/**
 * State shared between the home screen, the eraser and the editor.
 */
public class SolroVik_Constant {

    /**
     * The photo picked on the home screen, the one SolroVik_Edit edits.
     */
    public static Bitmap clicked;
    /**
     * The last saved bitmap and its file.
     */
    public static Bitmap edited;
    public static File saved_file;
    public static int from;
    /**
     * Undo stack: the image as it was before each stroke.
     */
    public static ArrayList<Bitmap> albitmap = new ArrayList<>();
}
