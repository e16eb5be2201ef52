package util

/** Kotlin form of [FileExtensionUtil.getExtension]: ".jpg" for "a/b.jpg", "" when there is none. */
fun String?.getExtension(): String = FileExtensionUtil.getExtension(this)
