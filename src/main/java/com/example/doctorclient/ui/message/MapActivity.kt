package com.example.doctorclient.ui.message

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.doctorclient.R
import com.example.doctorclient.ui.BaseActivity
import com.example.doctorclient.util.LocationUtils
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.tools.net.http.HttpResponseListener
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class MapActivity : BaseActivity(R.layout.activity_map) {

    /**
     * Must stay a plain field so the generated injector can assign it. It is set from the
     * "address" extra before initData reads it, and it becomes null when that extra is absent.
     */
    @JvmField
    var mAddress: String? = ""

    override fun initTitle() {
        // Reconfigures the bar created in BaseActivity, so init() is called again to apply the new
        // settings.
        mImmersionBar
            .statusBarView(R.id.top_view)
            .keyboardEnable(true)
            .statusBarDarkFont(true, 0.2f)
            .addTag("MapActivity")
            .navigationBarWithKitkatEnable(false)
            .init()
        // Going back finishes without calling setResult, so the caller receives RESULT_CANCELED.
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { _ -> finish() }
        findViewById<TextView>(R.id.f_title_tv)!!.text = "地图"

    }

    override fun initData(savedInstanceState: Bundle?) {
        val webView = findViewById<WebView>(R.id.web_view)!!
        val settings = webView.settings
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.setSupportMultipleWindows(true) //多窗口
        settings.javaScriptEnabled = true //启用js
        settings.savePassword = false //不保存密码
        settings.javaScriptCanOpenWindowsAutomatically = true //运行js开启新的视窗
        // Raises the minimum font by 8 over the WebView's own default rather than setting a fixed
        // size.
        settings.minimumFontSize = settings.minimumFontSize + 8 //设置字体最小尺寸 + 8
        settings.allowFileAccess = false //禁止访问文件
        settings.textSize = WebSettings.TextSize.NORMAL //设置默认文本缩放100%
        findViewById<WebView>(R.id.web_view)!!.setVerticalScrollbarOverlay(true)
        findViewById<WebView>(R.id.web_view)!!.webViewClient = object : WebViewClient() {
            // Every URL handled here returns true, and ordinary links are loaded explicitly
            // further down. The one path that returns false lets the WebView try the qqmap URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Once the URL is handed to the app, the WebView does not load the qqmap scheme
                // itself.
                if (url.startsWith("qqmap://map")) {  //检测地图APP是否安装，掉起第三方地图APP规范。
                    if (!isInstalled()) {
                        ToastUtils.showShort("请先安装腾讯地图客户端")
                        return false
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                } else if (url.startsWith("http://callback")) {
                    try {
                        // Decoding first turns the query values back into plain text for Uri
                        // parsing. Example: latng=39.9,116.3 splits into lat "39.9" (first) and
                        // lng "116.3" (second).
                        val str = URLDecoder.decode(url, "UTF-8")
                        LogUtils.e(JSON.toJSONString(str))
                        val uri = Uri.parse(str)
                        val latlng = uri.getQueryParameter("latng")!!.split(",".toRegex()).toTypedArray()
                        val address = uri.getQueryParameter("addr")
                        val title = uri.getQueryParameter("name")
                        val lat = latlng[0]
                        val longi = latlng[1]
                        var newAddress = ""
                        var province = ""
                        var city = ""
                        var district = ""
                        // Example: "A省B市C区D街" gives province "A省", city "B市" and district "C区",
                        // with newAddress "D街". The returned address is then "A省 B市 C区".
                        if (address!!.contains("省")) {
                            val array = address.split("省")
                            province = array[0] + "省"
                            val other1 = array[1]
                            if (other1.contains("市")) {
                                val array1 = other1.split("市")
                                city = array1[0] + "市"
                                val other2 = array1[1]
                                district = other2
                                if (other2.contains("区")) {
                                    // limit = 2 keeps any later 区 inside the remainder instead of
                                    // splitting on it again.
                                    val array2 = other2.split("区", limit = 2)
                                    district = array2[0] + "区"
                                    newAddress = array2[1]
                                } else if (other2.contains("市")) {
                                    val array2 = other2.split("市")
                                    district = array2[0] + "市"
                                    newAddress = array2[1]
                                }
                            }
                            // With no district found, the picked address itself is returned,
                            // and lat, lng and addr still hold the picked values.
                            var finalAddress: String?
                            if (district.isNotEmpty()) {
                                finalAddress = "$province $city $district"
                            } else {
                                finalAddress = address
                            }
                            // Inside the WebViewClient, intent is the activity's launching intent.
                            // The result therefore carries the caller's original extras as well,
                            // with "address" overwritten.
                            setResult(RESULT_OK, intent.putExtra("address", finalAddress)
                                .putExtra("other", newAddress)
                                .putExtra("lat", lat)
                                .putExtra("lng", longi)
                                .putExtra("title", title)
                                .putExtra("addr", address))
                            finish()
                        } else {
                            // Addresses without 省 are resolved from the picked coordinates and
                            // name instead. The page stays open until reGeoCode's callback sets
                            // the result.
                            reGeoCode(lat, longi, title)
                        }
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                } else {
                    // Ordinary links are loaded in the same WebView, so navigation stays inside
                    // the picker.
                    view.loadUrl(url)
                }
                return true
            }
        }
        // With no URL passed in, the location fix must arrive before anything is shown.
        if (mAddress.isNullOrEmpty()) {
            setLocation()
        } else {
            findViewById<WebView>(R.id.web_view)!!.loadUrl(mAddress!!)
        }

    }

    override fun initEvent() {

    }


    /**
     * Asks the package manager for the map app; the manifest declares it among its queries.
     */
    fun isInstalled(): Boolean {
        return try {
            packageManager.getPackageInfo("com.tencent.map", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 设置定位
     */
    private fun setLocation() {
        // This asks for a single fix rather than updates. Its callback runs on the main looper, so
        // it can touch the WebView directly.
        TencentLocationManager.getInstance(this).requestSingleFreshLocation(
            null,
            object : TencentLocationListener {
                override fun onLocationChanged(
                    tencentLocation: TencentLocation?,
                    error: Int,
                    s: String?
                ) {
                    val lat = tencentLocation?.latitude
                    val lng = tencentLocation?.longitude
                    // The toast is only a hint: the picker URL is loaded in every case.
                    if (lat == 0.0 && lng == 0.0) ToastUtils.showShort("请打开位置权限，以便获取当前位置")
                    val addressUrl =
                        "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback&key=YOUR_TENCENT_MAP_KEY&referer=sample_app&coord=" + lng + "," + lat
                    findViewById<WebView>(R.id.web_view)?.loadUrl(addressUrl)
                }

                override fun onStatusUpdate(s: String?, i: Int, s1: String?) {

                }

            }, Looper.getMainLooper()
        )
    }

    private fun reGeoCode(lat: String, lng: String, title: String?) {
        //创建LBS服务中的逆地址解析请求参数对象:
        val geo2AddressParam = Geo2AddressParam(LatLng(lat.toDouble(), lng.toDouble()))
        //创建逆地址解析回调接口:
        val httpResponseListener: com.tencent.lbssearch.httpresponse.HttpResponseListener<*> =
            object : com.tencent.lbssearch.httpresponse.HttpResponseListener<BaseObject?> {
                override fun onSuccess(arg0: Int, arg1: BaseObject?) {
                    // An empty response sets no result and leaves the page open.
                    if (arg1 == null) {
                        return
                    }
                    val geo2AddressResultObject = arg1 as Geo2AddressResultObject?
                    val address = geo2AddressResultObject?.result?.address
                    var street: String? = ""
                    var province: String? = ""
                    var city: String? = ""
                    var district: String? = ""
                    // The same split as in the callback path, with names shifted. Here street
                    // holds the district-level part, district holds what follows it, and city
                    // keeps the whole remainder when there is no 市. Example: "A省B市C区D街" returns
                    // address "A省 B市 C区" with other "D街". An address without 省 leaves street
                    // empty, so it is returned unchanged with other "".
                    if (address!!.contains("省")) {
                        val array = address.split("省")
                        province = array[0] + "省"
                        val other1 = array[1]
                        city = other1
                        if (other1.contains("市")) {
                            val array1 = other1.split("市")
                            city = array1[0] + "市"
                            val other2 = array1[1]
                            street = other2
                            if (other2.contains("区")) {
                                val array2 = other2.split("区", limit = 2)
                                street = array2[0] + "区"
                                district = array2[1]
                            } else if (other2.contains("市")) {
                                val array2 = other2.split("市")
                                street = array2[0] + "市"
                                district = array2[1]
                            }
                        }
                    }
                    var finalAddress: String?
                    if (street!!.isNotEmpty()) {
                        finalAddress = "$province $city $street"
                    } else {
                        finalAddress = address
                    }
                    // Uses the same extras as the callback path, so the caller reads one format
                    // whichever branch produced it.
                    setResult(RESULT_OK, intent.putExtra("address", finalAddress)
                        .putExtra("other", district)
                        .putExtra("lat", lat)
                        .putExtra("lng", lng)
                        .putExtra("title", title)
                        .putExtra("addr", address))
                    finish()
                }

                // On failure the page stays open with a message and no result is set.
                override fun onFailure(arg0: Int, arg1: String, arg2: Throwable?) {
                    ToastUtils.showShort("获取地址失败，请重试")
                }
            }
        //调用searchApi发起请求
        TencentSearch(this).geo2address(geo2AddressParam, httpResponseListener as HttpResponseListener<BaseObject>?)
    }

    override fun onPause() {
        super.onPause()
        // Forwards the activity's lifecycle so the page pauses and resumes along with the screen.
        findViewById<WebView>(R.id.web_view)!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.web_view)!!.onResume()
    }

    override fun onDestroy() {
        val mWebView = findViewById<WebView>(R.id.web_view)
        if (mWebView != null) {
            // The page is blanked, its history and cache are cleared, and the view is detached
            // from its parent before destroy() is called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mWebView.clearHistory()
            mWebView.clearCache(true)
            (mWebView.parent as ViewGroup).removeView(mWebView)
            mWebView.destroy()
        }
        LocationUtils.getInstance(this).removeLocationUpdatesListener()
        // super comes last, so BaseActivity's Glide and status-bar cleanup runs after the WebView
        // has been released.
        super.onDestroy()
    }
}
