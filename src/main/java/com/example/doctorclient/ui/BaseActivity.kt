/*
 * Gives every screen one setup order: onCreate injects routed fields, starts ImmersionBar, sets
 * the layout given to the constructor, then calls initTitle, initData and initEvent in that order.
 * A touch-down outside the focused EditText hides the soft keyboard and calls the hideExtend hook.
 * onDestroy clears Glide's memory cache and destroys the bar helper.
 */
package com.example.doctorclient.ui

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar

abstract class BaseActivity(val layoutResID: Int) : AppCompatActivity() {
    abstract fun initTitle()
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initEvent()
    /**
     * Assigned in onCreate before initTitle runs, so subclasses can chain more settings onto it
     * there.
     */
    lateinit var mImmersionBar: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(null)
        // Runs before the init hooks, so fields filled from intent extras are already set when
        // initData reads them.
        ARouter.getInstance().inject(this) //每个页面统一注入
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.init() //所有子类都将继承这些相同的属性
        setContentView(layoutResID)
        initTitle()
        initData(savedInstanceState)
        initEvent()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so the tap still
        // reaches its target view.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isShouldHideKeyboard(view, ev)) {
                view?.let {
                    hideKeyboard(it.windowToken)
                    hideExtend()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Should hide keyboard boolean.
     *
     * @param v     the focused view
     * @param event the touch event
     * @return true if the touch lies outside the focused EditText
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // The EditText's rectangle comes from its window position plus its size. With strict
        // comparisons a touch exactly on an edge counts as outside. Example: a field at (20,100)
        // that is 200x50 keeps the keyboard for a tap at (50,120) and hides it for one at
        // (50,160). A focused view that is not an EditText, or no focused view, never hides it.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            //点击的是输入框区域，不需要隐藏
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }


    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(token: IBinder?) {
        // A view that is not attached has no window token, so nothing is hidden.
        if (token != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    override fun onDestroy() {
        Glide.get(this@BaseActivity).clearMemory()
        mImmersionBar.destroy()
        super.onDestroy()
    }

    /**
     * Empty by default; subclasses override it to close their own panels along with the keyboard.
     */
    open fun hideExtend() {}
}
