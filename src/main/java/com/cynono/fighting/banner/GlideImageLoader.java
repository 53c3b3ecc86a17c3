/*
 * Adapts the banner library's ImageLoader hook so each banner image goes to Tools.loadImage with
 * R.mipmap.new_default; the context argument is not used.
 */
package com.cynono.fighting.banner;

import android.content.Context;
import android.widget.ImageView;

import com.cynono.fighting.R;
import com.cynono.fighting.utils.Tools;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Tools.loadImage(path, imageView, R.mipmap.new_default);
    }
}
