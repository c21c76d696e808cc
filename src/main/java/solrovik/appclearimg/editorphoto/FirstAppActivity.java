package solrovik.appclearimg.editorphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import solrovik.appclearimg.editorphoto.activity.SolroVik_Edit;
import solrovik.appclearimg.editorphoto.util.SolroVik_Constant;
import solrovik.appclearimg.editorphoto.util.SolroVik_Helper;

/**
 * Home screen: the user picks a photo, which opens in the touch eraser.
 */
public class FirstAppActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_app);
    }

    public void pick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user here.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                SolroVik_Constant.clicked = BitmapFactory.decodeStream(in);
                in.close();
                // The undo stack belongs to the photo before, which is no longer edited.
                SolroVik_Constant.albitmap.clear();
                startActivity(new Intent(this, SolroVik_Edit.class));
            } catch (IOException e) {
                SolroVik_Helper.show(this, e.toString());
            }
        }
    }
}
