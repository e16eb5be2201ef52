/*
 * Carries a storage region, bucket name, access key pair and security token together.
 */
package com.beltavik.interfaces.beans.oss

data class OssInfoData(
    val region: String,
    val accessKeyId: String,
    val accessKeySecret: String,
    val bucket: String,
    val securityToken: String
) {

}
