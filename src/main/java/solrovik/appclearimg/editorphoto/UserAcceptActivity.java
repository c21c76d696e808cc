/*
 * Shows a one-time privacy consent screen and remembers acceptance in the private "First"
 * preferences under the "firstTime" key. On later launches the flag is false, so the activity
 * opens FirstAppActivity at once and finishes. Otherwise the checkbox only restyles the button,
 * and both links open the policy address in a browser. The button either stores acceptance and
 * moves on, or shows a toast if the box is unchecked.
 */
package solrovik.appclearimg.editorphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Asks the user to accept the privacy policy before first use.
 */
public class UserAcceptActivity extends Activity {

    TextView agreed;
    CheckBox checkBox;
    private boolean isAgreed = false;
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = getSharedPreferences("First", MODE_PRIVATE);
        // The key defaults to true, so a fresh install with no stored value shows the consent
        // screen.
        if (!sharedPref.getBoolean("firstTime", true)) {
            startActivity(new Intent(this, FirstAppActivity.class));
            finish();
        }

        setContentView(R.layout.activity_user_consent);

        final Button button = findViewById(R.id.button);
        checkBox = findViewById(R.id.checkBox);

        // Changes styling only: a filled look when checked and a plain outline look when
        // unchecked. The button click checks the box again on its own.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    button.setBackground(getResources().getDrawable(R.drawable.custom_backgound_button_filled));
                    button.setTextColor(getResources().getColor(R.color.colorWhite));

                } else {

                    button.setBackground(getResources().getDrawable(R.drawable.custom_backgound_button_simple));
                    button.setTextColor(getResources().getColor(R.color.colorPrimary));

                }
            }
        });

        RelativeLayout link = findViewById(R.id.link);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the policy URI lets the system choose an app to open it; the text
                // link below does the same.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.PRIVACY_POLICY2));
                startActivity(browserIntent);
            }
        });

        TextView link2 = findViewById(R.id.text2);
        link2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.PRIVACY_POLICY2));
                startActivity(browserIntent);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acceptance is written before leaving the screen, and apply() saves it in the
                // background without blocking the click.
                if (checkBox.isChecked()) {

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("firstTime", false);
                    editor.apply();

                    // Finishing removes the consent screen from the back stack, so Back does not
                    // return to it.
                    startActivity(new Intent(UserAcceptActivity.this, FirstAppActivity.class));
                    finish();
                } else {


                    Toast.makeText(getApplicationContext(), "you have to accept privacy policies first !", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }
}
