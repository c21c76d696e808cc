/*
 * Callbacks that report a text sticker view being held, moved, focused or removed, plus a flag
 * passed to the removal animation.
 */
package solrovik.appclearimg.editorphoto;

import android.view.View;

public interface OnTextStickerListeners {

    void onRemoveHold(View view);

    void onTextRemoved(View view);

    void onTextRemovedAnimation(boolean isFont);

    void onTextHoldAndMove(View view);

    void onTextFocusChanged(View view);
}
