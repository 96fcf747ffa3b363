/*
 * Wraps Glide in two loading styles. loadImage loads a path at its original size, with a white
 * placeholder and an error drawable, and uses the white drawable when the path is null. loadUrl
 * center-crops a URL and does nothing when the URL, view or context is missing.
 */
package app.common

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.brarelor.lib_base.R

object ImageLoader {
    /**
     * 加载图片
     * @param path，图片路径，可以是网络路径
     * @param imageView，加载目标ImageView
     * @param id,错误图片id
     */
    fun loadImage(context: Context, imageView: ImageView, path: String?, id: Int = R.mipmap.loading_error) {
        val colorDrawable = AppCompatResources.getDrawable(context, R.color.background_white)

        // 设置加载错误的图片占位
        val options = RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) // 强制原始尺寸
            .placeholder(colorDrawable).error(id)

        if (path == null) {
            // A null path still starts a Glide request, which loads the white drawable itself into
            // the view.
            Glide.with(context).load(colorDrawable).apply(options).into(imageView)
        } else {
            Glide.with(context).load(path).apply(options).into(imageView)
        }
    }

    /**
     * 加载图片
     * @param url，图片路径，可以是网络路径
     * @param imageView，加载目标ImageView
     */
    fun loadUrl(context: Context?, imageView: ImageView?, url: String?) {
        if(!url.isNullOrEmpty()){
            imageView?.let { view ->
                context?.let {
                    Glide.with(it).load(url).apply(RequestOptions.centerCropTransform()).into(view)
                }
            }
        }
    }
}
