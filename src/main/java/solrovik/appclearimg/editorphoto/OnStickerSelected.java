/*
 * Callback for sticker touches by id and for typeface changes on text.
 */
package solrovik.appclearimg.editorphoto;

import android.graphics.Typeface;

public interface OnStickerSelected {

    void onStickerTouch(int id);

    void onTextStyleChange(Typeface typeface);
}
