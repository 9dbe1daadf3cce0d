/*
 * Holds two path strings and one integer flag as compile-time constants for shared use.
 */
package com.example.doctorclient.util.constantquantity

object ARouterPath {

    const val AROUTER_PAYSUCCESS = "/app/PaySuccessActivity"

    const val AROUTER_OBJECT_SERVICE = "/service/json"

    //标记为需要登录
    const val NEED_LOGIN_EXTRA = 100

}
