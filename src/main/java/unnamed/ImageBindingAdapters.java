package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image binding: loads a url or file path into an ImageView with Glide.
 */
public class ImageBindingAdapters {

    @BindingAdapter(value = {"url", "placeholderRes"}, requireAll = false)
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            // Nothing to load: show the placeholder if one is given, else keep the layout's image.
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            }
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url);
        if (placeholderRes != 0) {
            request = request.apply(new RequestOptions().placeholder(placeholderRes));
        }
        request.into(imageView);
    }
}
