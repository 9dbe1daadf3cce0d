/*
 * Handles picking an address. locationAddress ensures both location permissions are held, asking
 * for them if needed, then opens the map route with request code 100. setAddressData packs the
 * lat, lng, title and addr extras of an Intent, plus the session id, into a SubmitAddress and
 * serializes it to JSON with fastjson.
 */
package com.example.doctorclient.util

import android.Manifest
import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.doctorclient.event.SubmitAddress

class KtUtils {
    /**
     * 获取经纬度地址信息
     */
    fun locationAddress(activity: Activity) {
        // isGranted requires both permissions, so missing either one triggers a request for both.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION
                ,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            PermissionUtils.permission(
                Manifest.permission.ACCESS_COARSE_LOCATION
                ,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String?>) {
                        ARouter.getInstance().build("/app/MapActivity")
                            .navigation(activity, 100)
                    }

                    // Any denial, permanent or not, only shows a toast, and the map is not opened.
                    override fun onDenied(
                        permissionsDeniedForever: List<String?>,
                        permissionsDenied: List<String?>
                    ) {
                        ToastUtils.showShort("没有相应权限，请手动开启权限")
                    }
                })
                .theme { activity -> ScreenUtils.setFullScreen(activity) }
                .request()
        } else {
            ARouter.getInstance().build("/app/MapActivity").navigation(activity, 100)

        }
    }

    /**
     * 封装地址信息并转换成JSON
     *
     */
    fun setAddressData(mSessionId: String, data: Intent): String {
        // Extras absent from the Intent come back null and stay null in the DTO.
        val lat = data.getStringExtra("lat")
        val lng = data.getStringExtra("lng")
        val title = data.getStringExtra("title")
        val addr = data.getStringExtra("addr")
        val submitAddress = SubmitAddress()
        submitAddress.session_id = mSessionId
        submitAddress.the_class = 70
        val mapDTO = SubmitAddress.MapDTO()
        mapDTO.title = title
        mapDTO.addr = addr
        mapDTO.lat = lat
        mapDTO.lng = lng
        submitAddress.map = mapDTO
        return JSON.toJSONString(submitAddress)
    }
}
