package com.beltavik.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import org.apache.log4j.Logger

/** Sends the user to where this app's permissions are switched on by hand. */
object PermissionManagerUtil {
    private val logger = Logger.getLogger(PermissionManagerUtil::class.java)

    /**
     * Opens the permission page of this app: the maker's own permission manager on phones that
     * have one (Huawei/Honor, Xiaomi, OPPO, vivo, Meizu), else the system's app details page,
     * else the system settings. Each step falls to the next when its screen is missing.
     */
    @JvmStatic
    fun GoToEditSetting(activity: Activity) {
        val pkg = activity.packageName
        for (intent in vendorIntents(pkg) + appDetailsIntent(pkg) + Intent(Settings.ACTION_SETTINGS)) {
            try {
                activity.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                logger.info("no ${intent.component ?: intent.action}, trying the next settings page")
            } catch (e: SecurityException) {
                // Some maker pages are not exported to other apps.
                logger.info("${intent.component} refused, trying the next settings page")
            }
        }
        logger.warn("no settings page could be opened")
    }

    private fun appDetailsIntent(pkg: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null))

    private fun vendorIntents(pkg: String): List<Intent> {
        val maker = Build.MANUFACTURER.orEmpty().lowercase()
        return when {
            maker.contains("huawei") || maker.contains("honor") -> listOf(
                component("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity").putExtra("packageName", pkg)
            )
            maker.contains("xiaomi") || maker.contains("redmi") -> listOf(
                Intent("miui.intent.action.APP_PERM_EDITOR")
                    .setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    .putExtra("extra_pkgname", pkg),
                Intent("miui.intent.action.APP_PERM_EDITOR")
                    .setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                    .putExtra("extra_pkgname", pkg)
            )
            maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus") -> listOf(
                component("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.PermissionManagerActivity").putExtra("packageName", pkg)
            )
            maker.contains("vivo") -> listOf(
                component("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                    .putExtra("packagename", pkg)
            )
            maker.contains("meizu") -> listOf(
                Intent("com.meizu.safe.security.SHOW_APPSEC")
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .putExtra("packageName", pkg)
            )
            else -> emptyList()
        }
    }

    private fun component(pkg: String, cls: String): Intent =
        Intent().setComponent(ComponentName(pkg, cls))
}
