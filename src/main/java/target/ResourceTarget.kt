package target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * A Glide target that only hands over the loaded resource: subclasses implement
 * `onResourceReady`; nothing is held, so clearing the load has nothing to release.
 */
abstract class ResourceTarget<T : Any> : CustomTarget<T>() {

    /**
     * Nothing to release here: this target keeps no view or bitmap reference.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
