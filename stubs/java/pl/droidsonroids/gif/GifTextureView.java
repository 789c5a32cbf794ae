// Stand-in for android-gif-drawable's GifTextureView (the library is served, but its native GIF decoder
// can't load here: a GifTextureView dies in its constructor). This class takes the library's place in
// the build output: the view lays out and takes taps like the real one; it draws no GIF frames.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GifTextureView extends TextureView {

    public GifTextureView(Context context) {
        super(context);
    }

    public GifTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
