/*
 * Builds sixteen invite posters, each a bundled image with a QR code of the passed URL and a line
 * of text carrying UserHelper.instances.mUserID drawn on it, shows them in a swipeable ViewPager,
 * and shares the poster on the current page through one of two buttons. Control runs from
 * newInstance, which puts the URL extra, to initData, which reads it into mUrl and calls
 * initImage. initImage builds the QR codes and posters on an io thread, stores them in the bitmap_
 * fields, and then calls setImage on the main thread, which installs MainPagerAdapter. Those
 * fields are the shared state read by the adapter and by both share buttons. Each of these maps a
 * page index to a poster with the same table, so the three tables must stay in step.
 */
package com.jalvinor.ui.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jalvinor.base.BaseActivity
import com.jalvinor.share.wc.WcShareUtils
import com.jalvinor.ui.helper.UserHelper
import com.jalvinor.ui.view.GalleryTransformer
import com.jalvinor.utils.image.ImageUtils
import com.jalvinor.utils.image.QRCodeUtil
import com.jalvinor.utils.image.SizeUtils
import com.jalvinor.utils.log.LogUtlis
import com.jalvinor.utils.wc.WcUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

class InviteFaceActivity : BaseActivity() {
    /**
     * Set only in initData. It is the content of every QR code, so the map body in initImage must
     * not run before initData assigns it, or the lateinit access throws.
     */
    private lateinit var mUrl: String
    /**
     * Holds the poster-building subscription so that onDestroy can dispose of it. It stays null
     * until initImage runs.
     */
    private var mDisposable: Disposable? = null
    /**
     * Layout resource that the base class inflates. It must contain the toolbar, share1Button,
     * share2Button and mainViewPager ids that this class looks up.
     */
    override fun initContentView(): Int = com.jalvinor.ui.R.layout.activity_invite_face

    companion object {
        /**
         * Starts this screen from the given activity. The "URL" key must match the one initData
         * reads. inviteExplain may be null and is put as it is.
         */
        fun newInstance(activity: Activity, url: String, inviteExplain: String?) {
            val intent = Intent(activity, InviteFaceActivity::class.java)
            intent.apply {
                putExtra("URL", url)
                putExtra("INVITEEXPLAIN", inviteExplain)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Poster chosen by the most recent share tap. Each tap overwrites it before saving, so it
     * never carries a choice from one tap to the next.
     */
    var mBitmap: Bitmap? = null
    /**
     * bitmap_1 to bitmap_16 hold the finished posters, numbered by the mipmap image and text
     * layout they were built from. They are written on the io thread in initImage and stay null
     * until then, or if mergeBitmap returns null. They are read on the main thread only after
     * setImage runs, which observeOn orders after the writes.
     */
    var bitmap_1: Bitmap? = null
    var bitmap_2: Bitmap? = null
    var bitmap_3: Bitmap? = null
    var bitmap_4: Bitmap? = null

    var bitmap_5: Bitmap? = null
    var bitmap_6: Bitmap? = null

    var bitmap_7: Bitmap? = null
    var bitmap_8: Bitmap? = null
    var bitmap_9: Bitmap? = null
    var bitmap_10: Bitmap? = null
    var bitmap_11: Bitmap? = null
    var bitmap_12: Bitmap? = null
    var bitmap_13: Bitmap? = null
    var bitmap_14: Bitmap? = null
    var bitmap_15: Bitmap? = null
    var bitmap_16: Bitmap? = null

    /**
     * Sends one saved image file as a multiple-image send intent to the fixed package and activity
     * named in the ComponentName. If WcUtils.isWeixinAvilible reports the app absent, the file is
     * not sent and WcUtils.checkWcInstall is called instead.
     */
    fun shareImages(file: File) {
        if (!WcUtils.isWeixinAvilible(this)) {
            WcUtils.checkWcInstall(this)
        } else {
            try {
                val intent = Intent()
                intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.type = "image/*"
                var imageUris: ArrayList<Uri> = ArrayList()
                // Below API 28 the raw file Uri goes into the intent. From API 28 on, the file is
                // first inserted into MediaStore images, and the content Uri string it returns is
                // parsed instead. This gives the receiving app a Uri it can read without file
                // access.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    imageUris.add(Uri.fromFile(file))
                } else {
                    imageUris.add(
                        Uri.parse(
                            MediaStore.Images.Media.insertImage(
                                contentResolver, file.absolutePath, file.name, null
                            )
                        )
                    )
                }

                // EXTRA_STREAM carries a list even for one image, because the action is
                // ACTION_SEND_MULTIPLE.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                // The intent is started with FLAG_ACTIVITY_NEW_TASK, so the target activity opens
                // in its own task and not on this screen's back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                LogUtlis.e(e.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Wires the toolbar and two share buttons. Both buttons pick the poster for the current page
     * in the same way and save it under the same file name, "invite_face.jpg". They differ only in
     * where the file goes.
     */
    override fun initViews() {
        val mToolbar = findViewById<Toolbar>(com.jalvinor.ui.R.id.toolbar)
        initToorBar(mToolbar)

        findViewById<TextView>(com.jalvinor.ui.R.id.share1Button).setOnClickListener {
            try {
                // Page-to-poster table, also used by the second button and by
                // MainPagerAdapter.instantiateItem. Page 0 shows bitmap_1, pages 1 to 8 show
                // bitmap_3 to bitmap_10, page 9 shows bitmap_2, and pages 10 to 15 show bitmap_11
                // to bitmap_16. For example, currentItem 9 selects bitmap_2, the poster built with
                // text layout 2 and the 60-dip QR code.
                when (findViewById<ViewPager>(com.jalvinor.ui.R.id.mainViewPager).currentItem) {
                    0 -> {
                        mBitmap = bitmap_1
                    }
                    1 -> {
                        mBitmap = bitmap_3
                    }
                    2 -> {
                        mBitmap = bitmap_4
                    }
                    3 -> {
                        mBitmap = bitmap_5
                    }
                    4 -> {
                        mBitmap = bitmap_6
                    }
                    5 -> {
                        mBitmap = bitmap_7
                    }
                    6 -> {
                        mBitmap = bitmap_8
                    }
                    7 -> {
                        mBitmap = bitmap_9
                    }
                    8 -> {
                        mBitmap = bitmap_10
                    }
                    9 -> {
                        mBitmap = bitmap_2
                    }
                    10 -> {
                        mBitmap = bitmap_11
                    }
                    11 -> {
                        mBitmap = bitmap_12
                    }
                    12 -> {
                        mBitmap = bitmap_13
                    }
                    13 -> {
                        mBitmap = bitmap_14
                    }
                    14 -> {
                        mBitmap = bitmap_15
                    }
                    15 -> {
                        mBitmap = bitmap_16
                    }
                    else -> {
                        mBitmap = bitmap_1
                    }
                }
                // If the posters are not built yet, or saveImageToFile returns null, a !! throws.
                // The catch logs it and the tap does nothing.
                WcShareUtils.sharePictureToTimeLine(
                    this,
                    (ImageUtils.saveImageToFile(this, mBitmap!!, "invite_face.jpg"))!!
                )
            } catch (e: Exception) {
                LogUtlis.e(e.toString())
                e.printStackTrace()
            }
        }
        // Same selection as the first button. The saved file is passed to shareImages and not to
        // WcShareUtils.sharePictureToTimeLine.
        findViewById<TextView>(com.jalvinor.ui.R.id.share2Button).setOnClickListener {
            try {
                when (findViewById<ViewPager>(com.jalvinor.ui.R.id.mainViewPager).currentItem) {
                    0 -> {
                        mBitmap = bitmap_1
                    }
                    1 -> {
                        mBitmap = bitmap_3
                    }
                    2 -> {
                        mBitmap = bitmap_4
                    }
                    3 -> {
                        mBitmap = bitmap_5
                    }
                    4 -> {
                        mBitmap = bitmap_6
                    }
                    5 -> {
                        mBitmap = bitmap_7
                    }
                    6 -> {
                        mBitmap = bitmap_8
                    }
                    7 -> {
                        mBitmap = bitmap_9
                    }
                    8 -> {
                        mBitmap = bitmap_10
                    }
                    9 -> {
                        mBitmap = bitmap_2
                    }
                    10 -> {
                        mBitmap = bitmap_11
                    }
                    11 -> {
                        mBitmap = bitmap_12
                    }
                    12 -> {
                        mBitmap = bitmap_13
                    }
                    13 -> {
                        mBitmap = bitmap_14
                    }
                    14 -> {
                        mBitmap = bitmap_15
                    }
                    15 -> {
                        mBitmap = bitmap_16
                    }
                    else -> {
                        mBitmap = bitmap_1
                    }
                }
                // Same null risk as the first button: a missing poster or a null return from
                // saveImageToFile throws at a !!, the catch below logs it, and nothing is shared.
                shareImages(
                    (ImageUtils.saveImageToFile(this, mBitmap!!, "invite_face.jpg"))!!
                )
            } catch (e: Exception) {
                LogUtlis.e(e.toString())
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initData() {
        // Must run before initImage, since the background map reads mUrl as soon as it is
        // subscribed.
        mUrl = intent.getStringExtra("URL")
        initImage()
    }

    @SuppressLint("CheckResult")
    private fun initImage() {
        // The matching hideLoading call is in setImage, which runs only after the map below
        // completes, or in onDestroy when the screen is left first.
        showLoading("初始化")
        // Observable.just emits a single item. The map body therefore runs once on an io thread,
        // and setImage runs once on the main thread, unless onDestroy has disposed of it.
        mDisposable = Observable.just("")
            .map {

                // Four QR bitmaps are built once and shared by all sixteen posters. bitmap_qr_1 is
                // 100 dip square and serves posters 1, 3, 5, 12 and 16.
                var bitmap_qr_1 = QRCodeUtil.createQRCodeBitmap(
                    mUrl,
                    SizeUtils.dip2px(this, 100f).toInt(),
                    SizeUtils.dip2px(this, 100f).toInt()
                )
                // 60 dip square. It serves posters 2, 10, 11, 13 and 14.
                var bitmap_qr_2 = QRCodeUtil.createQRCodeBitmap(
                    mUrl,
                    SizeUtils.dip2px(this, 60f).toInt(),
                    SizeUtils.dip2px(this, 60f).toInt()
                )
                // Also 100 dip square, but a separate bitmap from bitmap_qr_1. It serves posters
                // 4, 6, 7, 8 and 9.
                var bitmap_qr_4 = QRCodeUtil.createQRCodeBitmap(
                    mUrl,
                    SizeUtils.dip2px(this, 100f).toInt(),
                    SizeUtils.dip2px(this, 100f).toInt()
                )
                // 120 dip square, the largest. Only poster 15 uses it.
                var bitmap_qr_5 = QRCodeUtil.createQRCodeBitmap(
                    mUrl,
                    SizeUtils.dip2px(this, 120f).toInt(),
                    SizeUtils.dip2px(this, 120f).toInt()
                )
                // The cast requires each mipmap resource to decode as a BitmapDrawable. Any other
                // drawable type throws here, on the io thread.
                var mOriginal_1 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p1)) as BitmapDrawable).bitmap
                // For every poster n, the base image is mipmap p n and the last argument is n.
                // That argument picks which text position, colour and size mergeBitmap draws. The
                // two dip values are the left and top offsets of the QR code on that poster.
                bitmap_1 = mergeBitmap(
                    mOriginal_1, bitmap_qr_1, SizeUtils.dip2px(
                        this,
                        105f
                    ), SizeUtils.dip2px(
                        this,
                        330f
                    ), 1
                )

                var mOriginal_2 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p2)) as BitmapDrawable).bitmap
                bitmap_2 = mergeBitmap(
                    mOriginal_2, bitmap_qr_2, SizeUtils.dip2px(
                        this,
                        65f
                    ), SizeUtils.dip2px(
                        this,
                        325f
                    ), 2
                )

                var mOriginal_3 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p3)) as BitmapDrawable).bitmap
                bitmap_3 = mergeBitmap(
                    mOriginal_3, bitmap_qr_1, SizeUtils.dip2px(
                        this,
                        107f
                    ), SizeUtils.dip2px(
                        this,
                        252f
                    ), 3
                )
                var mOriginal_4 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p4)) as BitmapDrawable).bitmap
                bitmap_4 = mergeBitmap(
                    mOriginal_4,
                    bitmap_qr_4,
                    SizeUtils.dip2px(this, 107f),
                    SizeUtils.dip2px(this, 330f),
                    4
                )

                var mOriginal_5 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p5)) as BitmapDrawable).bitmap
                bitmap_5 = mergeBitmap(
                    mOriginal_5, bitmap_qr_1, SizeUtils.dip2px(
                        this,
                        100f
                    ), SizeUtils.dip2px(
                        this,
                        330f
                    ), 5
                )
                var mOriginal_6 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p6)) as BitmapDrawable).bitmap
                bitmap_6 = mergeBitmap(
                    mOriginal_6, bitmap_qr_4, SizeUtils.dip2px(
                        this,
                        55f
                    ), SizeUtils.dip2px(
                        this,
                        260f
                    ), 6
                )

                var mOriginal_7 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p7)) as BitmapDrawable).bitmap
                bitmap_7 = mergeBitmap(
                    mOriginal_7, bitmap_qr_4, SizeUtils.dip2px(
                        this,
                        50f
                    ), SizeUtils.dip2px(
                        this,
                        260f
                    ), 7
                )
                var mOriginal_8 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p8)) as BitmapDrawable).bitmap
                bitmap_8 = mergeBitmap(
                    mOriginal_8, bitmap_qr_4, SizeUtils.dip2px(
                        this,
                        55f
                    ), SizeUtils.dip2px(
                        this,
                        260f
                    ), 8
                )

                var mOriginal_9 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p9)) as BitmapDrawable).bitmap
                bitmap_9 = mergeBitmap(
                    mOriginal_9, bitmap_qr_4, SizeUtils.dip2px(
                        this,
                        105f
                    ), SizeUtils.dip2px(
                        this,
                        330f
                    ), 9
                )

                var mOriginal_10 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p10)) as BitmapDrawable).bitmap
                // Posters 10 and 13 use the same QR placement, 85 by 455 dip, with the 60-dip
                // code, but their text sits at different heights.
                bitmap_10 = mergeBitmap(
                    mOriginal_10, bitmap_qr_2, SizeUtils.dip2px(
                        this,
                        85f
                    ), SizeUtils.dip2px(
                        this,
                        455f
                    ), 10
                )
                var mOriginal_11 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p11)) as BitmapDrawable).bitmap
                bitmap_11 = mergeBitmap(
                    mOriginal_11, bitmap_qr_2, SizeUtils.dip2px(
                        this,
                        86f
                    ), SizeUtils.dip2px(
                        this,
                        452f
                    ), 11
                )
                var mOriginal_12 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p12)) as BitmapDrawable).bitmap
                bitmap_12 = mergeBitmap(
                    mOriginal_12, bitmap_qr_1, SizeUtils.dip2px(
                        this,
                        105f
                    ), SizeUtils.dip2px(
                        this,
                        252f
                    ), 12
                )
                var mOriginal_13 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p13)) as BitmapDrawable).bitmap
                bitmap_13 = mergeBitmap(
                    mOriginal_13, bitmap_qr_2, SizeUtils.dip2px(
                        this,
                        85f
                    ), SizeUtils.dip2px(
                        this,
                        455f
                    ), 13
                )
                var mOriginal_14 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p14)) as BitmapDrawable).bitmap
                bitmap_14 = mergeBitmap(
                    mOriginal_14, bitmap_qr_2, SizeUtils.dip2px(
                        this,
                        62f
                    ), SizeUtils.dip2px(
                        this,
                        325f
                    ), 14
                )
                var mOriginal_15 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p15)) as BitmapDrawable).bitmap
                // Poster 15 combines the 120-dip QR code, placed low at 580 dip, with the 30-dip
                // text of layout 15.
                bitmap_15 = mergeBitmap(
                    mOriginal_15, bitmap_qr_5, SizeUtils.dip2px(
                        this,
                        70f
                    ), SizeUtils.dip2px(
                        this,
                        580f
                    ), 15
                )
                var mOriginal_16 =
                    ((this.resources.getDrawable(com.jalvinor.ui.R.mipmap.p16)) as BitmapDrawable).bitmap
                bitmap_16 = mergeBitmap(
                    mOriginal_16, bitmap_qr_1, SizeUtils.dip2px(
                        this,
                        108f
                    ), SizeUtils.dip2px(
                        this,
                        330f
                    ), 16
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs once on the main thread after all sixteen fields are assigned. Any poster
                // that mergeBitmap returned as null is simply shown empty by the adapter.
                setImage()
            }
    }

    /**
     * Disposing before super.onDestroy stops setImage from running after the screen is gone.
     * hideLoading pairs with the showLoading in initImage for the case where posters were never
     * finished.
     */
    override fun onDestroy() {
        mDisposable?.dispose()
        hideLoading()
        super.onDestroy()
    }

    /**
     * Called only from the subscription in initImage, so the adapter is attached only once every
     * poster field has been written. With the adapter's table, the starting page 1 shows bitmap_3.
     */
    private fun setImage() {
        hideLoading()

        //预加载前后各3个页面
        this.findViewById<ViewPager>(com.jalvinor.ui.R.id.mainViewPager).offscreenPageLimit = 3
        //设置Viewpager的gap
        findViewById<ViewPager>(com.jalvinor.ui.R.id.mainViewPager).pageMargin = 10

        //设置适配器
        findViewById<ViewPager>(com.jalvinor.ui.R.id.mainViewPager).adapter =
            MainPagerAdapter()

        //设置画廊变换
        findViewById<ViewPager>(com.jalvinor.ui.R.id.mainViewPager).setPageTransformer(
            true,
            GalleryTransformer()
        )

        //默认定位到第二页
        findViewById<ViewPager>(com.jalvinor.ui.R.id.mainViewPager).currentItem = 1
    }

    /**
     * Supplies one ImageView per page, using the view itself as the page key. isViewFromObject is
     * therefore a plain identity check, and destroyItem can cast the key back to View.
     */
    inner class MainPagerAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        @SuppressLint("CheckResult")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A new ImageView is built for each call. Pages rebuilt after leaving the offscreen
            // limit get a new view on the same shared bitmap.
            val imageView = ImageView(this@InviteFaceActivity)
            // FIT_XY stretches the poster to the page bounds without keeping its aspect ratio.
            imageView.scaleType = ImageView.ScaleType.FIT_XY

            var bitmap: Bitmap? = null
            when (position) {
                0 -> {
                    bitmap = bitmap_1
                }
                1 -> {
                    bitmap = bitmap_3
                }
                2 -> {
                    bitmap = bitmap_4
                }
                3 -> {
                    bitmap = bitmap_5
                }
                4 -> {
                    bitmap = bitmap_6
                }
                5 -> {
                    bitmap = bitmap_7
                }
                6 -> {
                    bitmap = bitmap_8
                }
                7 -> {
                    bitmap = bitmap_9
                }
                8 -> {
                    bitmap = bitmap_10
                }
                9 -> {
                    bitmap = bitmap_2
                }
                10 -> {
                    bitmap = bitmap_11
                }
                11 -> {
                    bitmap = bitmap_12
                }
                12 -> {
                    bitmap = bitmap_13
                }
                13 -> {
                    bitmap = bitmap_14
                }
                14 -> {
                    bitmap = bitmap_15
                }
                15 -> {
                    bitmap = bitmap_16
                }
                else -> {
                    bitmap = bitmap_1
                }

            }
            // A null bitmap is set as it is, leaving that page blank rather than failing.
            imageView.setImageBitmap(bitmap)


            //点击图片事件
            imageView.setOnClickListener {
            }
            // The view must be added to the container before it is returned, because the pager
            // finds it by the returned object through isViewFromObject.
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            // Removes exactly the view that instantiateItem added for this position.
            container.removeView(`object` as View)
        }

        /**
         * Must equal the number of positions handled in instantiateItem and the share buttons, 0
         * to 15. A larger count would show bitmap_1 on the extra pages through the else branch.
         */
        override fun getCount(): Int {
            return 16
        }
    }

    /**
     * Returns a new bitmap the size of firstBitmap, or null if either input is null. left and top
     * are the pixel offsets of secondBitmap. Drawing order is base image, then ID text, then QR
     * code, so the QR covers any text it overlaps. A type outside 1 to 16 draws no text.
     */
    fun mergeBitmap(
        firstBitmap: Bitmap?,
        secondBitmap: Bitmap?,
        left: Float,
        top: Float,
        type: Int
    ): Bitmap? {

        if (firstBitmap == null || secondBitmap == null) {
            return null
        }
        // The result is a new ARGB_8888 bitmap, so the resource bitmap passed as firstBitmap is
        // only read and never drawn on.
        val bitmap = Bitmap.createBitmap(
            firstBitmap.width,
            firstBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(firstBitmap, 0f, 0f, null)
        // Each type draws the same label, followed by UserHelper.instances.mUserID, at its own
        // spot. Types 1 and 10 use red text and all others use white. Types 4 and 15 use 30-dip
        // text and the rest 20 dip. Positions are in dip converted through SizeUtils.dip2px. For
        // example, type 5 puts the text 20 dip from the left with its baseline 20 dip from the
        // top.
        when (type) {
            1 -> {

                var paint: Paint = Paint()
                paint.color = Color.RED
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 85f).toFloat(),
                    SizeUtils.dip2px(this, 540f).toFloat(),
                    paint
                )
            }
            2 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 450f).toFloat(),
                    paint
                )
            }
            3 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 15f).toFloat(),
                    SizeUtils.dip2px(this, 381f).toFloat(),
                    paint
                )
            }
            4 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 30f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 15f).toFloat(),
                    SizeUtils.dip2px(this, 30f).toFloat(),
                    paint
                )
            }
            5 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 20f).toFloat(),
                    SizeUtils.dip2px(this, 20f).toFloat(),
                    paint
                )
            }
            6 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 530f).toFloat(),
                    paint
                )
            }
            7 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 90f).toFloat(),
                    paint
                )
            }
            8 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 530f).toFloat(),
                    paint
                )
            }
            9 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 530f).toFloat(),
                    paint
                )
            }
            10 -> {
                var paint: Paint = Paint()
                paint.color = Color.RED
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 20f).toFloat(),
                    SizeUtils.dip2px(this, 20f).toFloat(),
                    paint
                )
            }
            11 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 140f).toFloat(),
                    paint
                )
            }
            12 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 380f).toFloat(),
                    paint
                )
            }
            13 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 210f).toFloat(),
                    paint
                )
            }
            14 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 50f).toFloat(),
                    SizeUtils.dip2px(this, 130f).toFloat(),
                    paint
                )
            }
            15 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 30f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 90f).toFloat(),
                    SizeUtils.dip2px(this, 265f).toFloat(),
                    paint
                )
            }
            16 -> {
                var paint: Paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 12.0f
                paint.textSize = SizeUtils.dip2px(this, 20f).toFloat()
                canvas.drawText(
                    "邀请码ID:" + UserHelper.instances.mUserID,
                    SizeUtils.dip2px(this, 80f).toFloat(),
                    SizeUtils.dip2px(this, 520f).toFloat(),
                    paint
                )
            }
        }

        canvas.save()
        // left and top are already pixel values from the caller, so they are used without
        // conversion. The QR code is drawn at its own size with no scaling.
        canvas.drawBitmap(secondBitmap, left, top, null)
        canvas.restore()
        // The caller stores this in a bitmap_ field. Neither input bitmap is kept or recycled
        // here.
        return bitmap
    }

    /**
     * The Nothing? return type allows only null, so this screen never creates a presenter.
     */
    override fun initPresenter(): Nothing? {
        return null
    }
}
