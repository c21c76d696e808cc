/*
 * An editing screen where the user paints over the picture with a brush in the fixed accent color,
 * and the painted pixels are then replaced by copies of pixels three steps away. onCreate posts
 * ResizeRunnable at 500 ms, which fits SolroVik_Constant.clicked to the draw view, and
 * CopyRunnable at 2000 ms, which captures that view into the static working bitmap. remove()
 * captures the painted view and hands it to EraseTask, which runs nearPixel off the UI thread to
 * rewrite the working bitmap wherever the capture holds fix_color, then shows the result. The
 * static touch flag marks a running erase and gates most handlers, while undo, keep, done and the
 * brush panel act on the shared bitmap, temp and SolroVik_Constant state.
 */
package solrovik.appclearimg.editorphoto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import solrovik.appclearimg.editorphoto.Constant;
import solrovik.appclearimg.editorphoto.R;
import solrovik.appclearimg.editorphoto.util.SolroVik_Constant;
import solrovik.appclearimg.editorphoto.util.SolroVik_Helper;
import solrovik.appclearimg.editorphoto.view.SolroVik_DrawView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements OnTouchListener so the activity itself handles press and release on the original
 * button, which is registered in onCreate.
 */
public class SolroVik_Edit extends Activity implements View.OnTouchListener {

    private LinearLayout adView;
    public static ImageView ivp, ivpr;
    /**
     * Busy flag: 1 from EraseTask construction until its onPostExecute, 0 otherwise; most handlers
     * below do nothing unless it is 0.
     */
    static public int touch = 0;
    static ProgressBar bar;
    TextView header;
    ImageView ivoriginal, ivsample, ivbrush;
    /**
     * Static so the static EraseTask and the static nearPixel can reach the view and the working
     * image without an activity instance.
     */
    static SolroVik_DrawView ivdraw;
    LinearLayout linearbrush;
    SeekBar sb;
    TextView tvsize;
    /**
     * The original image resized to the draw view by ResizeRunnable; keep restores it.
     */
    Bitmap temp;
    Context context;
    public static RelativeLayout relmain;
    /**
     * Accent color read in onCreate; the brush paints with it and nearPixel treats an exact ARGB
     * match with it as a pixel to repair.
     */
    static int fix_color;
    ProgressDialog dialog;
    /**
     * Working image that nearPixel edits in place and that the draw view shows after each erase;
     * CopyRunnable, keep's delayed capture and undo replace it.
     */
    static Bitmap bitmap;
    int lwidth, lheight;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;
    private InterstitialAd mInterstitialAd;
    ProgressDialog progressDialog;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Brush width passed to the draw view; the seek bar sets it to progress * 5, so the default 60
     * matches progress 12.
     */
    int brushWidth = 60;

    /**
     * Creates and loads the native banner; once it loads, its layout is inflated into the banner
     * container and filled from the ad's fields. onCreate calls this only when
     * Constant.isDisplayed is set.
     */
    public void ShowNativeBanner() {

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                nativeBannerAd.unregisterView();

                nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(SolroVik_Edit.this);
                adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);

                // Add the AdChoicesView
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(SolroVik_Edit.this, nativeBannerAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when the ad has no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeBannerAd.registerViewForInteraction(
                        adView, nativeAdIconView, clickableViews);
                Log.d("c", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("d", "Native ad impression logged!");
            }
        });


        // Request an ad
        nativeBannerAd.loadAd();

    }

    /**
     * Shows a full-screen ad and saves in either adHidden or adNotDisplayed, so the save runs
     * whether or not the ad appears. touch is checked when the callback fires, not when the button
     * is pressed.
     */
    public void done(View view) {

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                if (touch == 0) {
                    // The saved image is taken from the draw view as it looks now, including any
                    // strokes not yet erased, and is also kept in SolroVik_Constant.edited.
                    Bitmap tBitmap = SolroVik_Helper.getBitmap(ivdraw);
                    SolroVik_Constant.edited = tBitmap;
                    // Folder under the external storage root; mkdirs does nothing when it already
                    // exists, and its result is not checked.
                    File root = new File(Environment.getExternalStorageDirectory().toString() + "/Touch Eraser");
                    root.mkdirs();
                    // The name is random in 0..9999; a name that an earlier save holds is drawn
                    // again, so no saved photo is replaced.
                    String s = "TE-" + new Random().nextInt(10000) + ".jpg";
                    File outFile = new File(root, s);
                    while (outFile.exists()) {
                        outFile = new File(root, "TE-" + new Random().nextInt(10000) + ".jpg");
                    }
                    // Set before the write, so it holds the chosen path even if writing fails
                    // below.
                    SolroVik_Constant.saved_file = outFile;
                    // Try-with-resources closes the stream on every path. JPEG at quality 100
                    // stores no alpha channel, so transparent areas lose their transparency.
                    try (FileOutputStream out = new FileOutputStream(outFile)) {
                        tBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        SolroVik_Helper.show(SolroVik_Edit.this, "Image Saved");
                        SolroVik_Constant.from = 0;
                        // This activity is not finished, so returning from the editor comes back
                        // here.
                        Intent intent = new Intent(SolroVik_Edit.this, SolroVikImageEditorActivity.class);
                        intent.putExtra("IMAGE_SOURCE", "" + outFile.getAbsolutePath());
                        startActivity(intent);
                    } catch (FileNotFoundException e) {
                        SolroVik_Helper.show(SolroVik_Edit.this, e.toString());
                    } catch (IOException e) {
                        SolroVik_Helper.show(SolroVik_Edit.this, e.toString());
                    }
                }

            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                // Same save-and-open steps as adHidden, for the case where the ad could not be
                // shown.
                if (touch == 0) {
                    Bitmap tBitmap = SolroVik_Helper.getBitmap(ivdraw);
                    SolroVik_Constant.edited = tBitmap;
                    File root = new File(Environment.getExternalStorageDirectory().toString() + "/Touch Eraser");
                    root.mkdirs();
                    String s = "TE-" + new Random().nextInt(10000) + ".jpg";
                    File outFile = new File(root, s);
                    while (outFile.exists()) {
                        outFile = new File(root, "TE-" + new Random().nextInt(10000) + ".jpg");
                    }
                    SolroVik_Constant.saved_file = outFile;
                    try (FileOutputStream out = new FileOutputStream(outFile)) {
                        tBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        SolroVik_Helper.show(SolroVik_Edit.this, "Image Saved");
                        SolroVik_Constant.from = 0;
                        Intent intent = new Intent(SolroVik_Edit.this, SolroVikImageEditorActivity.class);
                        intent.putExtra("IMAGE_SOURCE", "" + outFile.getAbsolutePath());
                        startActivity(intent);
                    } catch (FileNotFoundException e) {
                        SolroVik_Helper.show(SolroVik_Edit.this, e.toString());
                    } catch (IOException e) {
                        SolroVik_Helper.show(SolroVik_Edit.this, e.toString());
                    }
                }

            }
        });
    }

    public void back(View view) {

        // Leaves only when no erase is running; the system back key in onBackPressed does not
        // check the flag.
        if (touch == 0) {

            finish();

        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its custom fonts to views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Runs nearPixel off the UI thread against the shared static bitmap. While touch is 1, erase,
     * undo, back, keep, done, close, the brush panel and the preview touch all do nothing.
     */
    public static class EraseTask extends AsyncTask<Void, Void, Void> {
        /**
         * Painted snapshot of the draw view; nearPixel only reads it to find marked pixels and
         * writes to the static bitmap instead.
         */
        Bitmap bm;

        public EraseTask(Bitmap bm) {
            this.bm = bm;
            // Set in the constructor on the UI thread, so the flag is up before execute() starts
            // and before any other tap is handled.
            touch = 1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread: strokes are cleared first so they are not drawn
            // over the repaired image, then the edited bitmap is shown and the flag is released.
            ivdraw.resetPaths();
            ivdraw.setImageBitmap(bitmap);
            bar.setVisibility(View.GONE);
            touch = 0;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread and mutates the shared static bitmap, which the UI thread
            // shows only after this returns.
            nearPixel(bm);
            return null;
        }
    }

    public void remove(View view) {
        if (touch == 0) {
            // The capture includes the painted strokes, which is what lets nearPixel find
            // fix_color pixels; the working bitmap itself has no strokes.
            Bitmap mb = SolroVik_Helper.getBitmap(ivdraw);
            Bitmap mb1 = Bitmap.createBitmap(mb);

            EraseTask et = new EraseTask(mb1);
            et.execute();
        }
    }

    public void reset(View view) {
        // Clears unerased strokes only; it does not check touch and leaves the working bitmap as
        // it is.
        ivdraw.resetPaths();
    }

    public void undo(View view) {
        if (touch == 0) {
            // Pops the newest entry of SolroVik_Constant.albitmap and makes it both the shown and
            // the working image. Example: size 3 shows index 2 and removes it, leaving 2; an empty
            // list does nothing.
            int asize = SolroVik_Constant.albitmap.size();
            if (asize > 0) {
                System.out.println("OOO : size -> " + asize);
                ivdraw.setImageBitmap(SolroVik_Constant.albitmap.get(asize - 1));
                bitmap = SolroVik_Constant.albitmap.get(asize - 1);
                SolroVik_Constant.albitmap.remove(asize - 1);
            }
        }
    }

    public void bsize(View view) {
        // When the interstitial is ready, a wait dialog shows for one second before it; the panel
        // toggle then happens in onAdClosed. Without Constant.isDisplayed the ad never gets a unit
        // or a load, so the panel toggles directly.
        if (mInterstitialAd.isLoaded()) {
            progressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                }
            }, 1000);
        } else {
            if (touch == 0) {
                if (linearbrush.getVisibility() == View.GONE) {
                    linearbrush.setVisibility(View.VISIBLE);
                    ivbrush.setImageResource(R.drawable.brush_pressed);
                } else {
                    close(null);
                }
            }
        }
    }

    /**
     * Asks for confirmation, then puts back the resized original and drops all strokes; deny just
     * closes the dialog.
     */
    public void keep(View view) {
        if (touch == 0) {
            LayoutInflater li = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View dialogView = li.inflate(R.layout.solrovik_dialog_new, null);
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(dialogView);

            ImageView ivallow = dialogView.findViewById(R.id.ivallow);
            ImageView ivdeny = dialogView.findViewById(R.id.ivdeny);
            TextView tvalert = dialogView.findViewById(R.id.tvalert);
            TextView tvtitle = dialogView.findViewById(R.id.tvtitle);
            tvtitle.setText("Reset All Changes");
            tvalert.setText("Are you sure you want to undone all the changes you have made in image ?");

            ivallow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restores the original image, resized to the view as at the start, and clears
                    // all strokes. The working bitmap is replaced only after the delayed capture below.
                    ivdraw.setImageBitmap(temp);
                    ivdraw.resetPaths();
                    // Keeps the confirmation dialog on screen through the two-second wait, until
                    // the delayed capture dismisses it.
                    dialog.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The capture waits two seconds so the view has redrawn with temp; the
                            // capture then becomes the working bitmap.
                            Bitmap mb = SolroVik_Helper.getBitmap(ivdraw);
                            Bitmap mb1 = Bitmap.createBitmap(mb);

                            if (mb1 != null) {
                                // A mutable ARGB_8888 copy is needed because nearPixel calls
                                // setPixel on it, which an immutable bitmap rejects.
                                bitmap = mb1.copy(Bitmap.Config.ARGB_8888, true);
                            } else {
                                SolroVik_Helper.showLog("drawingCache null");
                            }
                            dialog.dismiss();
                        }
                    }, 2 * 1000);
                }
            });

            ivdeny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar s, int progress, boolean fromTouch) {
            // Example: progress 12 gives width 60, shown in the label and sent to the draw view;
            // the upper bound comes from the seek bar's maximum in the layout.
            brushWidth = progress * 5;
            tvsize.setText("" + brushWidth);
            ivdraw.setWidth(brushWidth);
        }

        public void onStartTrackingTouch(SeekBar s) {
        }

        public void onStopTrackingTouch(SeekBar s) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.solrovik_activity_edit_new);

        // Keeps the display awake while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = SolroVik_Edit.this;

        header = findViewById(R.id.my_header_text);
        ivoriginal = findViewById(R.id.ivoriginal);
        relmain = findViewById(R.id.relmain);

        ivp = findViewById(R.id.ivpreview1);
        ivpr = findViewById(R.id.ivpreview2);

        ivsample = findViewById(R.id.ivsample);
        ivdraw = findViewById(R.id.ivdraw);
        bar = findViewById(R.id.progress);
        ivbrush = findViewById(R.id.ivbrush);
        linearbrush = findViewById(R.id.linearbrush);
        sb = findViewById(R.id.seeksize);
        tvsize = findViewById(R.id.tvsize);
        header.setText(R.string.edit);

        // 60 / 5 = 12 sets the bar, and the label shows 12 * 5 = 60.
        sb.setProgress(brushWidth / 5);
        tvsize.setText("" + (sb.getProgress() * 5));

        fix_color = getResources().getColor(R.color.colorAccent);
        ivdraw.setBrushColor(fix_color);
        ivdraw.setWidth(brushWidth);

        // Order matters: resizing waits 500 ms so the draw view has been laid out and reports a
        // non-zero size, and the copy at 2000 ms captures the resized image as the working bitmap.
        // The progress dialog covers that wait, and CopyRunnable dismisses it.
        try {
            //resize image
            Handler hand = new Handler();
            hand.postDelayed(new ResizeRunnable(), 500);
            dialog = new ProgressDialog(this);
            dialog.setMessage("Please Wait.......");
            dialog.show();
            Handler h = new Handler();
            h.postDelayed(new CopyRunnable(), 2000);
        } catch (Exception e) {
        }

        // Pressing the original button is handled in onTouch to show the unedited image while
        // held.
        ivoriginal.setOnTouchListener(this);
        sb.setOnSeekBarChangeListener(new BrushSizeListener());

        /********Ad Work*******/

        progressDialog = new ProgressDialog(SolroVik_Edit.this);
        progressDialog.setMessage("Please Wait Ads is Loading");

        mInterstitialAd = new InterstitialAd(SolroVik_Edit.this);
        if (Constant.isDisplayed) {
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            mInterstitialAd.setAdListener(new AdListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onAdClosed() {
                    progressDialog.dismiss();
                    // Performs the panel toggle that bsize skipped while the ad was showing; a new
                    // ad is requested only on the branch that closes the panel.
                    if (touch == 0) {
                        if (linearbrush.getVisibility() == View.GONE) {
                            linearbrush.setVisibility(View.VISIBLE);
                            ivbrush.setImageResource(R.drawable.brush_pressed);
                        } else {
                            close(null);
                            AdRequest adRequest1 = new AdRequest.Builder()
                                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                                    .build();

                            mInterstitialAd.loadAd(adRequest1);
                        }
                    }
                }

                @Override
                public void onAdLoaded() {

                }
            });

            AdRequest interstitialAdRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(interstitialAdRequest);
        }

        if (Constant.isDisplayed) {
            ShowNativeBanner();
        }
    }

    /**
     * Captures the draw view after the resize and stores a mutable copy as the working bitmap,
     * then closes the wait dialog shown in onCreate.
     */
    class CopyRunnable implements Runnable {
        public void run() {
            Bitmap mb = SolroVik_Helper.getBitmap(ivdraw);
            Bitmap mb1 = Bitmap.createBitmap(mb);

            if (mb1 != null) {
                bitmap = mb1.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                SolroVik_Helper.showLog("drawingCache null");
            }
            dialog.dismiss();
        }
    }

    /**
     * Measures the laid-out draw view, fits the clicked image to that size, and gives both the
     * draw and sample views the exact size of the result, so the two show the same image at the
     * same size.
     */
    class ResizeRunnable implements Runnable {
        public void run() {
            lwidth = ivdraw.getWidth();
            lheight = ivdraw.getHeight();
            temp = SolroVik_Helper.bitmapResize(SolroVik_Constant.clicked, lwidth, lheight);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(temp.getWidth(), temp.getHeight());
            ivdraw.setLayoutParams(params);
            ivsample.setLayoutParams(params);
            ivdraw.setImageBitmap(temp);
            ivsample.setImageBitmap(temp);
        }
    }

    /**
     * Walks the image column by column (i is x, j is y) and, for each pixel of m equal to
     * fix_color, overwrites that pixel of the working bitmap with a pixel three steps away. Width
     * and height come from the working bitmap, so m is expected to be at least that size. Because
     * the bitmap is edited in place, a source pixel may itself have been repaired earlier in the
     * scan.
     */
    public static void nearPixel(Bitmap m) {
        int limit = 3;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int lastColumn = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (m.getPixel(i, j) == fix_color) {
                    // lastColumn holds the column of the previous match. Since i only grows,
                    // i <= lastColumn means this match is in the same column as the last one, and
                    // i > lastColumn means it is the first match in a new column.
                    if (i <= lastColumn) {
                        // Later match in the same column: copy from 3 to the left when i > 3, else
                        // from 3 below. Example: a match at (10,6) right after one at (10,5)
                        // copies (7,6); at i = 3 the test fails and (3, j+3) is used.
                        if (((i - limit) > 0) && (i - limit < width)) {
                            bitmap.setPixel(i, j, bitmap.getPixel(i - limit, j));
                        } else {
                            if (((j + limit) > 0) && (j + limit < height)) {
                                bitmap.setPixel(i, j, bitmap.getPixel(i, j + limit));
                            }
                        }
                    } else if (i > lastColumn) {
                        // First match in a column: copy from 3 above when j > 3, else from 3 to
                        // the right. Example: a first match at (10,5) copies (10,2). If neither
                        // source fits inside the image, the pixel stays unchanged.
                        if (((j - limit) < height) && (j - limit > 0)) {
                            bitmap.setPixel(i, j, bitmap.getPixel(i, j - limit));
                        } else {
                            if (((i + limit) < width) && ((i + limit) > 0)) {
                                bitmap.setPixel(i, j, bitmap.getPixel(i + limit, j));
                            }
                        }
                    }
                    // Recorded for every match, so the next match can tell whether it is still in
                    // this column.
                    lastColumn = i;
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touch == 0) {
                    ivdraw.setVisibility(View.GONE);
                    ivsample.setVisibility(View.VISIBLE);
                    ivoriginal.setImageResource(R.drawable.original_pressed);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touch == 0) {
                    ivdraw.setVisibility(View.VISIBLE);
                    ivsample.setVisibility(View.GONE);
                    ivoriginal.setImageResource(R.drawable.original_unpressed);
                }
                break;
        }
        return true;
    }

    /**
     * Hides the brush size panel and resets the brush icon; bsize and onAdClosed call it with
     * null.
     */
    public void close(View view) {
        if (touch == 0) {
            ivbrush.setImageResource(R.drawable.brush_unpressed);
            linearbrush.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves even while an erase is running, then passes the back press on to the interstitial
        // object.
        super.onBackPressed();
        finish();
        startAppAd.onBackPressed();
    }

}
