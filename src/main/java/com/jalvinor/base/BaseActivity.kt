package com.jalvinor.base

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar

/**
 * The base of the app's screens: sets the content view from initContentView, then calls
 * initPresenter, initViews and initData in that order.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var mLoadingDialog: ProgressDialog? = null

    abstract fun initContentView(): Int

    abstract fun initPresenter(): Any?

    abstract fun initViews()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initContentView())
        initPresenter()
        initViews()
        initData()
    }

    /**
     * Makes the toolbar the screen's action bar, so it shows the screen's title.
     */
    fun initToorBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    fun showLoading(message: String) {
        mLoadingDialog = ProgressDialog.show(this, null, message)
    }

    fun hideLoading() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }
}
