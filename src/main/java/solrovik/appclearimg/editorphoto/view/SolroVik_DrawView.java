/*
 * Records finger strokes as paths drawn over the image and, while a finger is down, renders the
 * view's own drawing cache magnified 2x around the touch point into one of SolroVik_Edit's two
 * preview views. onTouchEvent stores the touch position, picks the preview by screen region,
 * extends the current stroke and invalidates; onDraw then paints every stroke and, when zooming,
 * builds the magnifier bitmap. Both methods do this work only while SolroVik_Edit.touch is 0. On
 * release the drawing cache is rebuilt and passed to SolroVik_Edit.EraseTask.
 */
package solrovik.appclearimg.editorphoto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import solrovik.appclearimg.editorphoto.activity.SolroVik_Edit;
import solrovik.appclearimg.editorphoto.util.SolroVik_Constant;
import solrovik.appclearimg.editorphoto.util.SolroVik_Helper;

/**
 * ImageView that records finger strokes over its image, shows a 2x magnifier in one of two preview
 * views while a finger is down, and hands the drawing cache to SolroVik_Edit.EraseTask on
 * release.
 */
public class SolroVik_DrawView extends ImageView {

    /**
     * Half the view width and a quarter of its height, set by onDraw when not zooming; they bound
     * the top-left region that selects the preview. Until that first non-zooming draw both are 0,
     * so every touch selects ivp. Example: a 1080x1600 view gives 540 and 400.
     */
    int iwidth;
    int iheight;
    int zoomStep = 0;
    Bitmap bitmap,bitmapzoom,magnifierBitmap;
    private BitmapShader shader;
    Canvas bitmapCanvas;
    private PointF zoomPos;
    private Matrix matrix;
    private Paint paint;

    public SolroVik_DrawView(Context context) {
        super(context);
        init();
    }

    public SolroVik_DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SolroVik_DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    private int color = Color.parseColor("#0000FF");
    /**
     * One Holder per stroke, drawn in list order; init seeds one so ACTION_MOVE always has a last
     * entry to extend.
     */
    private List<Holder> holderList = new ArrayList<>();

    private float width = 4.0f;

    private void init() {
        holderList.add(new Holder(color, width));
        zoomPos = new PointF(0, 0);
        matrix = new Matrix();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With touch not 0 only the image itself is drawn, without strokes or magnifier.
        if (SolroVik_Edit.touch==0) {

            for (Holder holder : holderList) {
                canvas.drawPath(holder.path, holder.paint);
            }
            if (zooming) {

                buildDrawingCache();
                bitmapzoom = getDrawingCache();
                if (bitmapzoom != null) {
                    SolroVik_Helper.showLog("not null");
                }else{
                    SolroVik_Helper.showLog("null cache");
                }
                SolroVik_Helper.showLog("Get Drawing Cache");

                // Magnifier: the view's drawing cache scaled 2x around the touch point
                shader = new BitmapShader(bitmapzoom, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint = new Paint();
                paint.setShader(shader);
                matrix.reset();
                matrix.postScale(2, 2, zoomPos.x, zoomPos.y);
                paint.getShader().setLocalMatrix(matrix);

                // At least 1200 px wide to match the 600 px circle radius, and never narrower than
                // the view, so that the circle at zoomPos lies inside; the height follows the view.
                magnifierBitmap = Bitmap.createBitmap(Math.max(1200, getWidth()), getHeight(), Bitmap.Config.ARGB_8888);

                bitmapCanvas = new Canvas(magnifierBitmap);
                bitmapCanvas.drawCircle(zoomPos.x, zoomPos.y, 600, paint);

                // The magnifier goes to whichever preview onTouchEvent just made visible.
                if (SolroVik_Edit.ivp.getVisibility()==View.VISIBLE) {
                    SolroVik_Edit.ivp.setImageBitmap(magnifierBitmap);
                    SolroVik_Edit.ivp.invalidate();
                } else {
                    SolroVik_Edit.ivpr.setImageBitmap(magnifierBitmap);
                    SolroVik_Edit.ivpr.invalidate();
                }
            } else {
                // Reached when no finger is down, so the region bounds are refreshed here and both
                // previews are hidden.
                iwidth = getWidth() / 2;
                iheight = getHeight()/4;
                System.out.println("III : "+iwidth+" : "+iheight);
                SolroVik_Edit.ivpr.setVisibility(View.GONE);
                SolroVik_Edit.ivp.setVisibility(View.GONE);
            }

        }

    }

    boolean zooming = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (SolroVik_Edit.touch==0) {

            int action = event.getAction();
            zoomPos.x = event.getX();
            zoomPos.y = event.getY();

            int x = (int) event.getX();
            int y = (int) event.getY();
            SolroVik_Helper.showLog("x : " + x + "y: " + y);


            // With bounds 540 and 400, a touch at (100, 200) shows ivpr and one at (700, 200)
            // shows ivp.
            if (x < iwidth && y < iheight) {
                SolroVik_Edit.ivp.setVisibility(View.GONE);
                SolroVik_Edit.ivpr.setVisibility(View.VISIBLE);
                System.out.println("III : left gone"+x+" : "+y);
            } else {
                SolroVik_Edit.ivpr.setVisibility(View.GONE);
                SolroVik_Edit.ivp.setVisibility(View.VISIBLE);

                System.out.println("III : right gone"+x+" : "+y);
            }
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    // At the start of every stroke a bitmap made from the current image is added
                    // to SolroVik_Constant.albitmap; the cast requires the drawable to be a
                    // BitmapDrawable.
                    SolroVik_Constant.albitmap.add(Bitmap.createBitmap(((BitmapDrawable) getDrawable()).getBitmap()));

                    zooming = true;
                    // Dropping the cache makes the next buildDrawingCache in onDraw capture the
                    // stroke as it now stands rather than an earlier bitmap.
                    destroyDrawingCache();
                    SolroVik_Helper.showLog("Zooming True_down");
                    // The new stroke takes the current colour and width, so setBrushColor and
                    // setWidth only affect strokes begun afterwards.
                    holderList.add(new Holder(color, width));
                    holderList.get(holderList.size() - 1).path.moveTo(x, y);
                    invalidate();

                    break;
                case MotionEvent.ACTION_MOVE:
                    zooming = true;
                    destroyDrawingCache();
                    SolroVik_Helper.showLog("Zooming True");
                    holderList.get(holderList.size() - 1).path.lineTo(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // zooming is cleared before the cache is rebuilt, so the redraw done by
                    // buildDrawingCache takes the non-zooming branch: strokes are painted and both
                    // previews hidden, and the captured bitmap includes the finished stroke.
                    zooming = false;
                    destroyDrawingCache();
                    SolroVik_Helper.showLog("Zooming false");
                    invalidate();
                    buildDrawingCache();
                    bitmapzoom = getDrawingCache();
                    new SolroVik_Edit.EraseTask(bitmapzoom).execute();
                    break;

            }
        }
        // Returning true also for ACTION_DOWN keeps the rest of the gesture coming to this view.
        invalidate();
        return true;
    }


    /**
     * Paths are emptied but their Holders stay in the list.
     */
    public void resetPaths() {
        for (Holder holder : holderList) holder.path.reset();
        invalidate();
    }

    public void setBrushColor(int value) {
        color = value;
    }

    public void setWidth(float value) {
        width = value;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Keeps its own reference to the bitmap last set.
        this.bitmap = bitmap;
    }

    /**
     * Paint and path of one stroke: a stroke-style, anti-aliased line with round joins and caps.
     */
    public class Holder {

        Paint paint = new Paint();
        Path path = new Path();

        Holder(int color, float pathWidth) {
            paint.setAntiAlias(true);
            paint.setStrokeWidth(pathWidth);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }
}
