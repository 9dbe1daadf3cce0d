/*
 * Builds the pages of an invitation pager from an InviteBean. setInvitationViewData inflates one
 * page per entry in imgs and sizes it to the screen width minus one ninth. On each page it can
 * layer a background image, the doctor's head image, name and level text, and a QR code, at
 * positions scaled from the background's own pixel size. The create helpers read ProportionOne,
 * which is recomputed for each page just before they are called, so they only make sense inside
 * that loop. Overlays are placed through setLayout as left and top margins, and the finished pages
 * are handed to the ViewPager's adapter.
 */
package com.example.doctorclient.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.doctorclient.R
import com.example.doctorclient.adapter.InvitationsViewAdapter
import com.example.doctorclient.event.InvitationPos
import com.example.doctorclient.event.InvitationPosInfo
import com.example.doctorclient.event.InvitationViewBean
import com.example.doctorclient.event.InviteBean
import com.example.doctorclient.util.impl.OnMessagePageChangeListener

class InvitationKtUtils {

    /**
     * Converts background-image pixels to on-screen pixels for the page being built; the create
     * helpers read it, and it is overwritten on each loop pass.
     */
    private var ProportionOne = 0f
    /**
     * Height-to-width ratio of the current page's background, used only to derive itemHeight.
     */
    private var Proportion = 0f

    /**
     * Appends to the caller's pages list rather than replacing it. The download/share bar is made
     * visible only when imgs is non-empty, but the listener and adapter are attached either way.
     */
    fun setInvitationViewData(
        context: Context, dataBean: InviteBean,
        pages: ArrayList<View>,
        layoutInflater: LayoutInflater,
        invitation_viewpage: ViewPager,
        ll_invitations_dowladshare: LinearLayout, invitation_viewGroup: ViewGroup
    ) {
        if (dataBean.imgs != null && dataBean.imgs.size > 0) {
            ll_invitations_dowladshare.visibility = View.VISIBLE
            for (i in dataBean.imgs.indices) {
                val view = layoutInflater.inflate(R.layout.layout_invitation_view, null)
                val rl_invitation_item: RelativeLayout =
                    view.findViewById(R.id.rl_invitation_item)!!
                // Leaves one ninth of the screen as side margin, using integer division: on a 1080
                // px screen 1080*1/9 = 120, so itemWidth = 960.
                val itemWidth = ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth() * 1 / 9
                // Keeps the background's aspect ratio: a 1080x1920 background gives 1920/1080 ≈
                // 1.778, and itemHeight = (960*1.778).toInt() = 1706.
                Proportion =
                    (dataBean.imgs[i] as InvitationViewBean).pos.back_img.h / (dataBean.imgs[i] as InvitationViewBean).pos.back_img.w.toFloat()
                val itemHeight = (itemWidth * Proportion).toInt()
                // Screen pixels per background pixel, here 1706/1920 ≈ 0.889; each overlay's x, w
                // and h are multiplied by it.
                ProportionOne =
                    itemHeight.toFloat() / (dataBean.imgs[i] as InvitationViewBean).pos.back_img.h
                // An x of -1 means the element is absent from this template; the same check gates
                // every overlay below.
                if ((dataBean.imgs[i] as InvitationViewBean).pos.back_img.x != -1) {

                    rl_invitation_item.addView(
                        createImageView(
                            context,
                            itemWidth,
                            itemHeight,
                            (dataBean.imgs[i] as InvitationViewBean).the_img,
                            true,
                            (dataBean.imgs[i] as InvitationViewBean).pos.head_img,
                            (dataBean.imgs[i] as InvitationViewBean).pos
                        )
                    )
                }
                // Head image, name and level are drawn only when name_head_flag is 1; the QR code
                // does not depend on it.
                if ((dataBean.imgs[i] as InvitationViewBean).name_head_flag == 1) {
                    if ((dataBean.imgs[i] as InvitationViewBean).pos.head_img.x != -1) {
                        rl_invitation_item.addView(
                            createImageView(
                                context,
                                itemWidth,
                                itemHeight,
                                dataBean.doctor.head_img,
                                false,
                                (dataBean.imgs[i] as InvitationViewBean).pos.head_img,
                                (dataBean.imgs[i] as InvitationViewBean).pos
                            )
                        )
                    }
                    if ((dataBean.imgs[i] as InvitationViewBean).pos.name.x != -1) {

                        rl_invitation_item.addView(
                            createTextView(
                                context,
                                dataBean.doctor.name,
                                itemHeight,
                                (dataBean.imgs[i] as InvitationViewBean).pos,
                                (dataBean.imgs[i] as InvitationViewBean).pos.name,
                                false
                            )
                        )
                    }
                    if ((dataBean.imgs[i] as InvitationViewBean).pos.level.x != -1) {

                        rl_invitation_item.addView(
                            createTextView(
                                context,
                                dataBean.doctor.level,
                                itemHeight,
                                (dataBean.imgs[i] as InvitationViewBean).pos,
                                (dataBean.imgs[i] as InvitationViewBean).pos.level,
                                true
                            )
                        )
                    }
                }
                if ((dataBean.imgs[i] as InvitationViewBean).pos.qr.x != -1) {

                    rl_invitation_item.addView(
                        creatQrImage(
                            context,
                            itemHeight,
                            dataBean.doctor.qr,
                            (dataBean.imgs[i] as InvitationViewBean).pos.qr,
                            (dataBean.imgs[i] as InvitationViewBean).pos
                        )
                    )
                }
                // The page is added even when every element was skipped, so each entry in imgs
                // yields one page.
                pages.add(view)
            }
        }
        // Runs after the loop whatever imgs held, so the indicator and adapter see the whole pages
        // list, including pages the caller added earlier.
        val onPageChangeListener = OnMessagePageChangeListener()
        //实现初始化显示
        onPageChangeListener.initPointer(pages, context, invitation_viewGroup)
        invitation_viewpage.addOnPageChangeListener(onPageChangeListener)
        invitation_viewpage.adapter = InvitationsViewAdapter(pages)

    }


    /**
     * For the background, it returns a plain ImageView that fills the item and is centred.
     * Otherwise it returns a RoundImageView sized by the template's w and h times ProportionOne
     * and positioned by setLayout. Both kinds are loaded through Utilt.getImageUrl with 80 px
     * rounded corners.
     */
    private fun createImageView(
        context: Context,
        itemWidth: Int,
        itemHeight: Int,
        imageUrl: String,
        isBackImg: Boolean,
        invitationPosInfo: InvitationPosInfo,
        pos: InvitationPos
    ): ImageView {
        var imageView: ImageView
        if (isBackImg) {
            imageView = ImageView(context)
            val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            imageView.layoutParams = layoutParams
        } else {
            imageView = RoundImageView(context)
            val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.width = (invitationPosInfo.w * ProportionOne).toInt()
            layoutParams.height = (invitationPosInfo.h * ProportionOne).toInt()

            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            imageView.layoutParams = layoutParams
            // Adds half the side margin (120/2 = 60 on a 1080 px screen) to the scaled x, so x =
            // 200 lands at (200*0.889).toInt() + 60 = 237.
            val mleft = invitationPosInfo.x * ProportionOne
            // Top is a fraction of the background height applied to itemHeight: y = 960 of 1920
            // gives 0.5*1706 = 853.
            val topProportion =
                invitationPosInfo.y / pos.back_img.h.toFloat()

            setLayout(
                imageView, mleft.toInt() + ScreenUtils.getScreenWidth() * 1 / 9 / 2,
                (itemHeight * topProportion).toInt()
            )
        }
        Glide.with(context).load(Utilt.getImageUrl(imageUrl))
            .apply(RequestOptions().transform(RoundedCorners(80)))
            .into(imageView)
        return imageView
    }

    /**
     * 画二维码
     */
    private fun creatQrImage(
        context: Context,
        itemHeight: Int,
        imageUrl: String,
        invitationPosInfo: InvitationPosInfo,
        pos: InvitationPos
    ): ImageView {
        var imageView: RoundImageView = RoundImageView(context)
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // At x of 400 or less, the view is 10 px narrower than the scaled width: with w = 300 the
        // width is 266 above 400 and 256 otherwise.
        if (invitationPosInfo.x > 400) {
            layoutParams.width = (invitationPosInfo.w * ProportionOne).toInt()
            layoutParams.height = (invitationPosInfo.h * ProportionOne).toInt()
        } else {
            layoutParams.width = (invitationPosInfo.w * ProportionOne).toInt() - 10
            layoutParams.height = (invitationPosInfo.h * ProportionOne).toInt()
        }
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

        imageView.layoutParams = layoutParams

        val mleft = invitationPosInfo.x * ProportionOne
        val topProportion =
            invitationPosInfo.y / pos.back_img.h.toFloat()
        setLayout(
            imageView, mleft.toInt() + ScreenUtils.getScreenWidth() * 1 / 9 / 2,
            (itemHeight * topProportion).toInt()
        )
        // The bitmap is requested at the full scaled w and h, without the 10 px reduction.
        val bitmapQr = QRCodeUtil.createQRCodeBitmap(
            imageUrl,
            (invitationPosInfo.w * ProportionOne).toInt(),
            (invitationPosInfo.h * ProportionOne).toInt()
        )
        imageView.setType(1)
        imageView.setImageBitmap(bitmapQr)
        return imageView
    }

    /**
     * Returns a black, wrap-content label placed by the same scaled-x-plus-half-margin and
     * fractional-top rule as the images. invitationPosInfo supplies the background height, and
     * tagLevel supplies the element's own x and y.
     */
    private fun createTextView(
        context: Context,
        content: String,
        itemHeight: Int,
        invitationPosInfo: InvitationPos,
        tagLevel: InvitationPosInfo,
        isLevel: Boolean

    ): TextView {
        val textView = TextView(context)
        val layoutParams: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        textView.text = content
        val mleft = tagLevel.x * ProportionOne
        val topProportion = tagLevel.y / invitationPosInfo.back_img.h.toFloat()

        // setTextSize(float) uses sp, so level text is 12sp while name text keeps the TextView
        // default.
        if (isLevel) {
            textView.setTextSize(12f)
        }

        textView.setTextColor(context.resources.getColor(R.color.black))
        setLayout(
            textView, mleft.toInt() + ScreenUtils.getScreenWidth() * 1 / 9 / 2,
            (itemHeight * topProportion).toInt()
        )
        return textView
    }

    /**
     * Copies the view's current width and height into new RelativeLayout params with x and y as
     * left and top margins, so it must run after the size is set.
     */
    fun setLayout(view: View, x: Int, y: Int) {
        val margin = ViewGroup.MarginLayoutParams(view.layoutParams)
        margin.setMargins(x, y, 0, 0)
        val layoutParams = RelativeLayout.LayoutParams(margin)
        view.layoutParams = layoutParams
    }
}
