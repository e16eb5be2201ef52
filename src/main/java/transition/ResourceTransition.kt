package transition

/** The transition Glide passes to `onResourceReady` (Glide's own `Transition`). */
typealias ResourceTransition<R> = com.bumptech.glide.request.transition.Transition<R>
