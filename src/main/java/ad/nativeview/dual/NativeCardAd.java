/*
 * Builds a card ad whose three regions are placed from a JSON layout read from device config.
 * setupViews creates the views and the binder without sizing them. isReady needs those fields, so
 * it runs after setupViews. It reads up to two items and a root rect, colors and sizes the
 * regions, fits this view to the box around all three, and attaches the logo. The image and media
 * setters then fill the region that also holds the logo.
 */
package ad.nativeview.dual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;
import app.asset.loader.LogHelper;
import app.common.text.codec.impl.StringDecoder;

public class NativeCardAd extends BaseAdView {
    private static final String className;
    private View backgroundView;
    private FrameLayout wrapper;
    private TextView labelView;
    private FrameLayout imageContainer;
    private LinearLayout logoLayout;

    static {
        className = StringDecoder.decodeString(new byte[]{}, 83);
    }

    public NativeCardAd(@NonNull Context context, AdInfo3 adInfo) {
        super(context, adInfo);
        // The ad info is appended by string concatenation, so its toString is what gets logged.
        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 226), StringDecoder.decodeString(new byte[]{}, 119) + adInfo);
    }

    @Override
    public void setupViews() {
        imageContainer = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        labelView = new TextView(getContext());
        wrapper = new FrameLayout(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Add order sets drawing order: labelView is drawn above backgroundView, which is drawn
        // above imageContainer.
        wrapper.addView(imageContainer);    // Add image
        wrapper.addView(backgroundView);     // Add background
        wrapper.addView(labelView);
        // -2 is WRAP_CONTENT on both axes, so wrapper takes its size from its children.
        addView(wrapper, new FrameLayout.LayoutParams(-2, -2));
        imageContainer.setId(R.id.g5l);
        backgroundView.setId(R.id.p94);
        labelView.setId(R.id.fls);
        // Both start transparent (color 0), so only a color supplied by the config ever shows.
        backgroundView.setBackgroundColor(0);
        labelView.setBackgroundColor(0);
        logoLayout.setId(R.id.a6h);
        // Media is bound to labelView (fls), the call-to-action to imageContainer (g5l) and close
        // to logoLayout (a6h); logoLayout is not yet in the hierarchy, and isReady places it
        // inside imageContainer.
        adLayout = new AdViewBinder.Builder(wrapper).setMediaId(R.id.fls).setCtaId(R.id.g5l).setCloseId(R.id.a6h);
    }

    @Override
    public boolean isReady() {
        // A JSONException, such as unparsable config, skips all sizing below, but the logo is
        // still attached and true is still returned.
        try {
            String DECODE_STRING = DeviceConfig2.getConfig(NativeStringDecoder.decodeString(new byte[]{}, 251));
            JSONObject jSONObject = new JSONObject(DECODE_STRING);
            LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 20), StringDecoder.decodeString(new byte[]{}, 183) + DECODE_STRING);
            JSONObject rootObj = jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 186));
            JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 169));
            // Sizing runs only with a non-empty items array and a root object; otherwise the
            // children keep the params they got in setupViews.
            if (jSONArray != null && jSONArray.length() > 0 && rootObj != null) {
                JSONObject jSONObjectItem1 = jSONArray.optJSONObject(0);

                JSONObject itemObj2 = null;

                // The second item is optional; when present, its color tints labelView and its
                // rect places labelView.
                if (jSONArray.length() > 1) {
                    itemObj2 = jSONArray.optJSONObject(1);
                    if (itemObj2 != null) {
                        String textColor = itemObj2.optString(StringDecoder.decodeString(new byte[]{}, 125));
                        // A color is applied only when it is non-empty and contains the marker
                        // substring, and it is then handed to Color.parseColor.
                        if (!TextUtils.isEmpty(textColor) && textColor.contains(NativeStringDecoder.decodeString(new byte[]{}, 155))) {
                            labelView.setBackgroundColor(Color.parseColor(textColor));
                        }
                    }
                }

                // Item 0's color goes to backgroundView, under the same non-empty and marker
                // check.
                String bgColor = jSONObjectItem1.optString(StringDecoder.decodeString(new byte[]{}, 63));
                if (!TextUtils.isEmpty(bgColor) && bgColor.contains(NativeStringDecoder.decodeString(new byte[]{}, 134))) {
                    backgroundView.setBackgroundColor(Color.parseColor(bgColor));
                }

                // Extract position and size data
                int mediaX = jSONObjectItem1.optInt(StringDecoder.decodeString(new byte[]{}, 126));
                int mediaY = jSONObjectItem1.optInt(NativeStringDecoder.decodeString(new byte[]{}, 252));
                int mediaWidth = jSONObjectItem1.optInt(StringDecoder.decodeString(new byte[]{}, 227));
                int mediaHeight = jSONObjectItem1.optInt(StringDecoder.decodeString(new byte[]{}, 92));
                // optInt yields 0 for a missing key, so an absent field puts that edge at 0.
                // labelX1 and labelY1 are item 0's right and bottom edges, e.g. x 10 + width 100 =
                // 110.
                int labelX1 = mediaX + mediaWidth;
                int labelY1 = mediaY + mediaHeight;

                // Parse data from second item if available
                int bgX2;
                int bgY2;
                int bgX1;
                int bgY1;
                int bgWidth;
                int bgHeight;
                // Despite the names, bgY2 and bgX2 hold item 1's left and top, and bgX1 and bgY1
                // its right and bottom edges.
                if (itemObj2 != null) {
                    bgY2 = itemObj2.optInt(StringDecoder.decodeString(new byte[]{}, 132));
                    bgX2 = itemObj2.optInt(StringDecoder.decodeString(new byte[]{}, 253));
                    bgWidth = itemObj2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 48));
                    bgHeight = itemObj2.optInt(StringDecoder.decodeString(new byte[]{}, 88));
                    bgX1 = bgY2 + bgWidth;
                    bgY1 = bgX2 + bgHeight;
                } else {
                    // Without a second item, labelView reuses item 0's rect exactly.
                    bgX1 = labelX1;
                    bgY1 = labelY1;
                    bgY2 = mediaX;
                    bgX2 = mediaY;
                    bgWidth = mediaWidth;
                    bgHeight = mediaHeight;
                }

                // Parse root object data for main dimensions
                int rootX1 = rootObj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 140));
                // In the root rect, rootX1 and rootY1 are left and top and rootX2 and rootY2 are
                // width and height; this rect sizes imageContainer.
                int rootY1 = rootObj.optInt(StringDecoder.decodeString(new byte[]{}, 127));
                int rootX2 = rootObj.optInt(StringDecoder.decodeString(new byte[]{}, 80));
                int rootY2 = rootObj.optInt(NativeStringDecoder.decodeString(new byte[]{}, 153));

                // Calculate overall bounding box to accommodate all elements
                int minX = Math.min(Math.min(mediaX, bgY2), rootX1);
                // The box is the union of the three rects. Example: item 0 at (10,20) size 100x50,
                // no item 1, root at (0,60) size 200x40 give minX 0, minY 20, width
                // max(110,110,200)-0 = 200 and height max(70,70,100)-20 = 80.
                int minY = Math.min(Math.min(mediaY, bgX2), rootY1);
                int totalWidth = Math.max(Math.max(labelX1, bgX1), rootX1 + rootX2) - minX;
                int totalHeight = Math.max(Math.max(labelY1, bgY1), rootY1 + rootY2) - minY;

                // Size and place this ad view
                FrameLayout.LayoutParams wrapperLayoutParams = new FrameLayout.LayoutParams(totalWidth, totalHeight);
                wrapperLayoutParams.topMargin = minY;    // Set vertical offset
                wrapperLayoutParams.leftMargin = minX;   // Set horizontal offset
                // With the example, this view becomes 200x80 placed at left 0, top 20 in its
                // parent.
                setLayoutParams(wrapperLayoutParams);

                // Position background view inside the bounding box
                FrameLayout.LayoutParams bgLayoutParams = new FrameLayout.LayoutParams(mediaWidth, mediaHeight);
                // Children subtract the box origin to turn absolute coordinates into offsets
                // inside it; in the example backgroundView lands at left 10, top 0 and
                // imageContainer at left 0, top 40.
                bgLayoutParams.topMargin = mediaY - minY;    // Account for parent offset
                bgLayoutParams.leftMargin = mediaX - minX;    // Account for parent offset
                backgroundView.setLayoutParams(bgLayoutParams);

                // Position label view accounting for global offset
                FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(bgWidth, bgHeight);
                contentLayoutParams.topMargin = bgX2 - minY;  // Account for parent offset
                contentLayoutParams.leftMargin = bgY2 - minX; // Account for parent offset
                labelView.setLayoutParams(contentLayoutParams);

                // Position image container accounting for global offset
                FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(rootX2, rootY2);
                labelLayoutParams.topMargin = rootY1 - minY;   // Account for parent offset
                labelLayoutParams.leftMargin = rootX1 - minX;  // Account for parent offset
                imageContainer.setLayoutParams(labelLayoutParams);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs whether or not the JSON step succeeded. CENTER's bits are contained in BOTTOM
        // and RIGHT, so the combined gravity resolves to the bottom-right corner of
        // imageContainer.
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        logoLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM | Gravity.RIGHT;
        imageContainer.addView(logoLayout, logoLayoutParams);

        setGGLogo(logoLayout);
        // Registers the three regions in the inherited childViews list; the logo layout is not
        // added.
        childViews.add(backgroundView);
        childViews.add(imageContainer);
        childViews.add(labelView);
        // Every path that reaches this point returns true, including one after a JSON failure.
        return true;
    }


    @Override
    public String getAdType() {
        return NativeStringDecoder.decodeString(new byte[]{}, 16);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The image fills imageContainer, scaled to fit without cropping and centered; children
        // added after the logo layout are drawn above it.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.zoc);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;
        imageContainer.addView(imageView, lp);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The media view fills the same container that images use, centered at full size.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;
        imageContainer.addView(mediaView, lp);
    }
}
